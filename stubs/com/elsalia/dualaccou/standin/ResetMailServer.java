// Stand-in for the reset-code mail server that the hideaway calculator posts to
// (POST .../common/rp/v1). It runs on 127.0.0.1 at a free port, decrypts each body with the app's
// own key (network/CryptoUtils's AES/CBC key and IV), and keeps the mail: in getMails() and, when
// a folder is given, as mail-N.json files in it. Point the app at it with the system property
// "reset_mail_url" = getUrl().
package com.elsalia.dualaccou.standin;

import com.elsalia.dualaccou.network.CryptoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

public class ResetMailServer implements HttpHandler {
    public static final String PATH = "/common/rp/v1";

    private final HttpServer server;
    private final File mailDir;
    private final List<JSONObject> mails = Collections.synchronizedList(new ArrayList<JSONObject>());

    /** mailDir: where each mail is written as a file; null keeps them in memory only. */
    public ResetMailServer(File mailDir) throws IOException {
        this.mailDir = mailDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** Each mail received so far ({"ap","sendto","code","lang"}), oldest first. */
    public List<JSONObject> getMails() {
        synchronized (mails) {
            return new ArrayList<>(mails);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The key and IV the app encrypts with, taken from CryptoUtils itself. */
    private static byte[] decrypt(byte[] body) throws Exception {
        Method init = CryptoUtils.class.getDeclaredMethod("initKeys");
        init.setAccessible(true);
        init.invoke(null);
        Field keyField = CryptoUtils.class.getDeclaredField("key");
        Field ivField = CryptoUtils.class.getDeclaredField("iv");
        keyField.setAccessible(true);
        ivField.setAccessible(true);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, (Key) keyField.get(null), (AlgorithmParameterSpec) ivField.get(null));
        return cipher.doFinal(body);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
            JSONObject mail;
            try {
                mail = new JSONObject(new String(decrypt(buf.toByteArray()), "UTF-8"));
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            mails.add(mail);
            if (mailDir != null) {
                mailDir.mkdirs();
                FileOutputStream file = new FileOutputStream(new File(mailDir, "mail-" + mails.size() + ".json"));
                try {
                    file.write(mail.toString(2).getBytes("UTF-8"));
                } catch (JSONException e) {
                    throw new IOException(e);
                } finally {
                    file.close();
                }
            }
            byte[] reply = "{\"result\":0}".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        } finally {
            exchange.close();
        }
    }
}
