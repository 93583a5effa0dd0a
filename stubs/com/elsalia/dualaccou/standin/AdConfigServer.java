// Stand-in for the ad switch config server that AdManager asks (GET .../common/adctl/v1). It runs
// on 127.0.0.1 at a free port and serves the config it is given, e.g. {"apm1":"on","apm2":"off"}.
// Point the app at it with the system property "ad_config_url" = getUrl().
package com.elsalia.dualaccou.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdConfigServer implements HttpHandler {
    public static final String PATH = "/common/adctl/v1";

    private final HttpServer server;
    private final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
    private volatile String config;

    public AdConfigServer(String config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this);
        server.start();
    }

    /** The URL the app formats its query onto (it ends in '?'). */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH + "?";
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /** The query string of each request so far, oldest first. */
    public List<String> getQueries() {
        synchronized (queries) {
            return new ArrayList<>(queries);
        }
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = config.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }
}
