/*
 * Singleton wrapper around one shared OkHttpClient with fixed timeouts, plus buildRequestBody,
 * which AES-encrypts a payload through CryptoUtils before wrapping it in a request body.
 */
package com.elsalia.dualaccou.network;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpClient {
    private static HttpClient instance;
    private OkHttpClient client;

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private HttpClient() {
        // 15 s to connect and 20 s for each read or write.
        client = new OkHttpClient().newBuilder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).build();
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public RequestBody buildRequestBody(byte[] body) {
        // Null or empty input yields null rather than an empty body.
        if (body != null && body.length > 0) {
            try {
                body = CryptoUtils.encryptAes(body);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return RequestBody.create(JSON_MEDIA_TYPE, body);
        }

        return null;
    }

    public void post(String url, RequestBody body, Callback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        // enqueue returns at once, and the outcome reaches callback later on an OkHttp worker
        // thread.
        client.newCall(request).enqueue(callback);
    }

    public void get(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(callback);
    }
}
