/*
 * Downloads a URL into a file in the background through one shared OkHttp client. execute enqueues
 * the request and returns, and the callback either streams the body to disk and reports the file,
 * or reports an error. The second onError argument separates a request that never got an answer
 * (true, from onFailure) from a bad status or failed write (false); in the false case the partial
 * file is deleted first.
 */
package cn.dradanor.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.ralravik.listener.OnDownLoadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a URL into a file. The call returns at once; the listener hears the outcome on
 * OkHttp's thread.
 */
public class DownloadFileUtil {
    /**
     * One client for all downloads, so they share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** filePath is the whole target path; missing folders are made and an old file is replaced. */
    public static void execute(String url, String filePath, OnDownLoadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e, true);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(filePath);
                // Try-with-resources closes the response on every path, including the HTTP error
                // thrown below.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status, for example 404, goes through the same catch as a
                        // write failure, so it also deletes the file and reports false.
                        throw new IOException("HTTP " + r.code() + " for " + url);
                    }
                    file.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks; only the n bytes actually read are written each
                        // time.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    file.delete();
                    listener.onError(e, false);
                    return;
                }
                listener.onSuccess(file);
            }
        });
    }
}
