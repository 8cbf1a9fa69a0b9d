/*
 * Stand-in for the HMS network kit's file GetRequest (Huawei's HMS network kit is served only from
 * Huawei's own repository and needs HMS Core on the phone): the URL to download and the file path
 * to write it to, made by DownloadManager.newGetRequestBuilder().filePath(..).url(..).build().
 */
package com.huawei.hms.network.file.download.api;

public class GetRequest {

    private final String url;
    private final String filePath;

    private GetRequest(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {
        private String url;
        private String filePath;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public GetRequest build() {
            return new GetRequest(url, filePath);
        }
    }
}
