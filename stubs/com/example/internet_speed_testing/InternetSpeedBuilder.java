// Stand-in for the internet speed testing library (com.example.internet_speed_testing): on a
// background thread it really downloads the URL, then really POSTs a buffer to it, and reports
// the measured bytes per second. The listener is called from that thread.
package com.example.internet_speed_testing;

import android.app.Activity;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

public class InternetSpeedBuilder {

    public interface OnEventInternetSpeedListener {
        void onDownloadProgress(int count, ProgressionModel progressModel);

        void onUploadProgress(int count, ProgressionModel progressModel);

        void onTotalProgress(int count, ProgressionModel progressModel);
    }

    private static final int UPLOAD_BYTES = 256 * 1024;
    private OnEventInternetSpeedListener listener;

    public InternetSpeedBuilder(Activity activity) {
    }

    public void setOnEventInternetSpeedListener(OnEventInternetSpeedListener listener) {
        this.listener = listener;
    }

    public void start(final String url, final int times) {
        Thread thread = new Thread(() -> {
            ProgressionModel model = new ProgressionModel();
            try {
                for (int count = 0; count < times; count++) {
                    // Download: the speed so far, reported every 100 ms and at the end.
                    HttpURLConnection connection = open(target(url));
                    long start = System.nanoTime(), bytes = 0, reported = start;
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[16 * 1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            bytes += read;
                            if (System.nanoTime() - reported > 100000000L) {
                                reported = System.nanoTime();
                                model.downloadSpeed = rate(bytes, start);
                                if (listener != null) listener.onDownloadProgress(count, model);
                            }
                        }
                        model.downloadSpeed = rate(bytes, start);
                        if (listener != null) listener.onDownloadProgress(count, model);
                    } finally {
                        connection.disconnect();
                    }
                    // Upload: the time to send the buffer and get the answer.
                    connection = open(target(url));
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
                    start = System.nanoTime();
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(new byte[UPLOAD_BYTES]);
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                    model.uploadSpeed = rate(UPLOAD_BYTES, start);
                    if (listener != null) {
                        listener.onUploadProgress(count, model);
                        listener.onTotalProgress(count, model);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** The setting internet_speed_testing.url (a system property) points the test at another host. */
    private static String target(String url) {
        // The library reads no such system property; in this stub, whenever it is set, it replaces
        // the URL passed to `start`.
        return System.getProperty("internet_speed_testing.url", url);
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static BigDecimal rate(long bytes, long startNanos) {
        long nanos = Math.max(1, System.nanoTime() - startNanos);
        return BigDecimal.valueOf(bytes * 1e9 / nanos);
    }
}
