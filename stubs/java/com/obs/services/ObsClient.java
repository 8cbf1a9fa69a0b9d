/*
 * Stand-in for OBS's ObsClient, from Huawei Cloud's OBS object-storage SDK
 * com.huaweicloud:esdk-obs-android, which no registry here serves. putObject stores the file's
 * bytes at the object key: with the backend stand-in when the system property zp.api.base names
 * one (a test's), which serves them again at that key (so the CDN URL built from the key loads),
 * otherwise at the endpoint given. A store that fails throws, as the SDK's ObsException does.
 */
package com.obs.services;

import com.obs.services.model.HeaderResponse;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class ObsClient implements Closeable {
    private final String endPoint;

    public ObsClient(String accessKey, String secretKey, String endPoint) {
        this.endPoint = endPoint;
    }

    /** Stores [file] under [objectKey] (an HTTP PUT of its bytes). */
    public HeaderResponse putObject(String bucketName, String objectKey, File file) {
        String base = System.getProperty("zp.api.base", endPoint);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL((base.endsWith("/") ? base : base + "/") + objectKey).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(Files.readAllBytes(file.toPath()));
            }
            int code = c.getResponseCode();
            c.disconnect();
            if (code / 100 != 2) throw new IllegalStateException("OBS answered HTTP " + code + " for " + objectKey);
            return new HeaderResponse();
        } catch (IOException e) {
            throw new IllegalStateException("OBS upload of " + objectKey + " failed", e);
        }
    }

    /** Closes the client; this stand-in opens a connection per call and holds none between. */
    @Override
    public void close() {
    }
}
