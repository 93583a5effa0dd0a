package com.elsalia.dualaccou.network;

import java.util.concurrent.TimeUnit;

import okhttp3.a;
import okhttp3.d;
import okhttp3.e;
import okhttp3.f;
import okhttp3.n;
import okhttp3.y;

public class HttpClient {
    private static HttpClient instance;
    private n client;

    public static final e JSON_MEDIA_TYPE = e.a("application/json; charset=utf-8");

    private HttpClient() {
        client = new n().aa().a(15, TimeUnit.SECONDS).b(20, TimeUnit.SECONDS).c(20, TimeUnit.SECONDS).d();
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public d buildRequestBody(byte[] body) {
        if (body != null && body.length > 0) {
            try {
                body = CryptoUtils.encryptAes(body);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return d.d(JSON_MEDIA_TYPE, body);
        }

        return null;
    }

    public void post(String url, d body, a callback) {
        f request = new y().b(url).f(body).h();
        client.z(request).a(callback);
    }

    public void get(String url, a callback) {
        f request = new y().b(url).h();
        client.z(request).a(callback);
    }
}
