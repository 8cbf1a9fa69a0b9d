/*
 * Stand-in for the HMS network kit's FileRequestCallback (Huawei's HMS network kit is served only
 * from Huawei's own repository and needs HMS Core on the phone): what DownloadManager.start
 * reports to, on its background thread. onStart may hand back another request to run; the response
 * given to onSuccess holds the written file as its content.
 */
package com.huawei.hms.network.file.download.api;

import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;

import java.io.Closeable;
import java.io.File;

public abstract class FileRequestCallback {

    public abstract GetRequest onStart(GetRequest request);

    public abstract void onProgress(GetRequest request, Progress progress);

    public abstract void onSuccess(Response<GetRequest, File, Closeable> response);

    public abstract void onException(GetRequest request, NetworkException exception,
            Response<GetRequest, File, Closeable> response);
}
