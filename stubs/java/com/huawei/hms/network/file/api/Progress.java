/*
 * Stand-in for the HMS network kit's file Progress (Huawei's HMS network kit is served only from
 * Huawei's own repository and needs HMS Core on the phone): how far a download is, in whole
 * percents (0 to 100).
 */
package com.huawei.hms.network.file.api;

public class Progress {

    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
