/*
 * Posts URL-encoded form requests from a single shared instance and reports each outcome on the
 * main thread. post hands the work to a cached thread pool. On the worker thread, execute builds
 * the form body, sends it, rejects any non-2xx status and reads the reply as UTF-8 text, and the
 * callback's prepare turns that text into the result. A main-looper Handler then carries onSuccess
 * or onError back to the UI thread. Failures in the request or in prepare reach onError with
 * false, and an exception thrown by onSuccess reaches it with true.
 */
package com.ixtalor.sdk.ui.data.api;

import android.os.Handler;
import android.os.Looper;

import com.ixtalor.sdk.core.callback.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the SDK's requests to its server.
 */
public class ClientRequest {
    /**
     * The one instance that with() returns, so every caller shares the same pool and Handler.
     */
    private static final ClientRequest INSTANCE = new ClientRequest();
    /**
     * Used for both connecting and reading, so a stalled server fails the request after at most 15
     * seconds in each phase instead of holding a worker thread.
     */
    private static final int TIMEOUT_MILLIS = 15000;
    /**
     * Each concurrent post gets its own thread and idle threads are reused; the pool is never shut
     * down here.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever worker finished
     * the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ClientRequest with() {
        return INSTANCE;
    }

    /**
     * POSTs params as form fields to url off the main thread, where prepare also turns the
     * response body into the result. onSuccess, or onError for a failed request or prepare, then
     * runs on the main thread.
     */
    public <T> void post(final String url, final Map<String, String> params,
                         final Callback.PrepareCallback<String, T> callback) {
        // post returns at once; the network call, prepare and the hand-off below all run later on
        // a pool thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // prepare runs here on the worker, so parsing never blocks the UI. An
                    // exception from execute or prepare skips onSuccess and goes to the catch
                    // below.
                    final T result = callback.prepare(execute(url, params));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Catching here keeps an exception from onSuccess off the main looper
                            // and routes it to onError, flagged true to set it apart from request
                            // failures.
                            try {
                                callback.onSuccess(result);
                            } catch (Throwable ex) {
                                callback.onError(ex, true);
                            }
                        }
                    });
                } catch (final Throwable ex) {
                    // ex is final so that this Runnable can carry it to the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ex, false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Blocking call that only post invokes from a pool thread. It returns the response body or
     * throws IOException for network errors and non-2xx statuses.
     */
    private static String execute(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The '&' goes only between pairs. For example, {a=1, b="x y"} becomes "a=1&b=x+y",
            // since URLEncoder writes a space as '+'. The pair order is the map's iteration order.
            if (form.length() > 0) {
                form.append('&');
            }
            // String.valueOf turns a null value into the text "null" rather than failing the
            // encode.
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Needed before getOutputStream so the connection carries a request body.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The stream is closed in finally, so it is released even if the write throws.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            // Reading the status is what completes the request and waits for the server's reply.
            int status = connection.getResponseCode();
            // Integer division keeps only the hundreds digit. 204 gives 2 and passes, 302 gives 3
            // and 404 gives 4, and both of those throw, which post turns into onError(ex, false).
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                // The 4096-byte chunks are collected first and decoded once at the end, so a
                // multi-byte UTF-8 character split across two reads still decodes correctly.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            // Runs on every path, including the HTTP-status exception, so the connection is always
            // released.
            connection.disconnect();
        }
    }
}
