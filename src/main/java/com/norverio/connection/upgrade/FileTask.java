/*
 * Downloads a URL to a file with OkHttp and reports start, byte progress, result and finish
 * through IDownloadCallback. onStart runs on the caller's thread before the request is queued. The
 * other callbacks run on OkHttp's callback thread, so UI work in them must be posted to the main
 * thread.
 */
package com.norverio.connection.upgrade;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class FileTask {

    public void downloadFile(File savedFile, String url, IDownloadCallback callback) {
        callback.onStart();

        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient client = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports only onResult(false, message); onFinish is not called
                // on this path.
                callback.onResult(false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    // A non-2xx status is reported as "HTTP " plus the code, for example "HTTP
                    // 404", and nothing is written to the file.
                    if (!response.isSuccessful()) {
                        callback.onResult(false, "HTTP " + response.code());
                        return;
                    }
                    sink = Okio.buffer(Okio.sink(savedFile));
                    // The body is streamed through the counting source, so progress fires on each
                    // read while writeAll copies into the file.
                    sink.writeAll(Okio.buffer(source(response, callback)));
                    sink.close();
                    callback.onResult(true, "");
                } catch (Exception e) {
                    callback.onResult(false, e.getMessage());
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                    // Runs after success, HTTP error or exception, so on this path onFinish always
                    // follows onResult.
                    callback.onFinish();
                }
            }
        });
    }

    private Source source(Response response, IDownloadCallback callback) {
        return new ForwardingSource(response.body().source()) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which must not be subtracted from the running total;
                // the final read still reports progress.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // contentLength is -1 when the server sends no length, so callers must handle an
                // unknown total.
                callback.onProgress(totalBytesRead, response.body().contentLength());

                return bytesRead;
            }
        };
    }

    public static OkHttpClient.Builder ignoreSSL(OkHttpClient.Builder builder) {
        return builder;
    }

}
