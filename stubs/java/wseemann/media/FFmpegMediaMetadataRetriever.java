// Stand-in for FFmpegMediaMetadataRetriever (wseemann.media), which no registry serves and which
// needs native FFmpeg libraries. app/util2/VideoToGif.kt takes video frames with it; this one
// asks Android's own MediaMetadataRetriever instead.
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class FFmpegMediaMetadataRetriever {
    /** The frame closest to the given time, key frame or not. */
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    /** path: a local file path or a URL. */
    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    /** The frame at timeUs microseconds, or null when none can be decoded. */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    /** Frees the decoder; a retriever already released throws nothing. */
    public void release() {
        try {
            retriever.release();
        } catch (Exception e) {
            // already released
        }
    }
}
