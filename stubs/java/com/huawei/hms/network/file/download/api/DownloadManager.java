/*
 * Stand-in for the HMS network kit's file DownloadManager (Huawei's HMS network kit is served only
 * from Huawei's own repository and needs HMS Core on the phone). This one really downloads:
 * start() fetches the request's URL with OkHttp on a background thread and writes it to the
 * request's file path, calling the callback's onStart, then onProgress (whole percents, when the
 * server gives a length), then onSuccess with the file, or onException: a NetWorkErrorException
 * when the server can't be reached or the transfer breaks, a NetworkException for an HTTP error
 * status or a file that can't be written. The app's caller is app/di/AppViewModel.kt
 * (downloadApkWithNotification) with app/di/DownloadCallback.kt.
 */
package com.huawei.hms.network.file.download.api;

import android.content.Context;

import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.Result;
import com.huawei.hms.network.file.api.exception.NetWorkErrorException;
import com.huawei.hms.network.file.api.exception.NetworkException;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class DownloadManager {

    private static volatile DownloadManager instance;

    private final OkHttpClient client = new OkHttpClient();

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "DownloadManager");
        thread.setDaemon(true);
        return thread;
    });

    private DownloadManager() {
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public static GetRequest.Builder newGetRequestBuilder() {
        return new GetRequest.Builder();
    }

    /**
     * Queues the download and answers Result.SUCCESS; a request without a URL or file path is
     * refused with another code, and the callback is then never called.
     */
    public Result start(GetRequest request, FileRequestCallback callback) {
        if (request == null || callback == null || request.getUrl() == null || request.getFilePath() == null) {
            return new Result(Result.INVALID_REQUEST);
        }
        executor.execute(() -> download(request, callback));
        return new Result(Result.SUCCESS);
    }

    private void download(GetRequest original, FileRequestCallback callback) {
        GetRequest request = callback.onStart(original);
        if (request == null) {
            request = original;
        }
        File file = new File(request.getFilePath());
        try {
            fetch(request, file, callback);
        } catch (NetworkException e) {
            file.delete();
            callback.onException(request, e, null);
            return;
        }
        callback.onSuccess(new Response<GetRequest, File, Closeable>(file));
    }

    private void fetch(GetRequest request, File file, FileRequestCallback callback) throws NetworkException {
        okhttp3.Response response;
        try {
            response = client.newCall(new Request.Builder().url(request.getUrl()).get().build()).execute();
        } catch (IOException | IllegalArgumentException e) {
            throw new NetWorkErrorException("cannot reach " + request.getUrl() + ": " + e, e);
        }
        try (okhttp3.Response r = response) {
            ResponseBody body = r.body();
            if (!r.isSuccessful() || body == null) {
                throw new NetworkException("HTTP " + r.code() + " for " + request.getUrl());
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                throw new NetworkException("cannot write " + file + ": " + e, e);
            }
            long total = body.contentLength();
            long done = 0;
            int percent = -1;
            try (InputStream in = body.byteStream(); OutputStream o = out) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    o.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int now = (int) (done * 100 / total);
                        if (now != percent) {
                            percent = now;
                            callback.onProgress(request, new Progress(now));
                        }
                    }
                }
            } catch (IOException e) {
                throw new NetWorkErrorException("download of " + request.getUrl() + " broke: " + e, e);
            }
        }
    }
}
