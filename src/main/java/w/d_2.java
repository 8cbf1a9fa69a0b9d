/*
 * Plays one of several unrelated roles chosen at construction: a Glide transcoder holding
 * Resources, a view binding whose root is a FrameLayout or TextView, a Glide encoder holding an
 * ArrayPool, or a nested HashMap of float arrays read by e. Every method casts b to the type its
 * own role needs without checking a, so only the method matching the constructor call can be used
 * on an instance.
 */
package w;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import com.bumptech.glide.load.engine.Resource;

public final class d_2 implements com.bumptech.glide.load.resource.transcode.ResourceTranscoder, com.bumptech.glide.load.Encoder, androidx.viewbinding.ViewBinding {
    public final int a;
    public final Object b;

    public d_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Resource transcode(Resource resource, com.bumptech.glide.load.Options options) {
        Resources resources = (Resources) this.b;
        // Wraps the decoded resource as a lazily created bitmap drawable bound to the held
        // Resources.
        return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(resources, resource);
    }

    @Override
    public final View getRoot() {
        int kind = this.a;
        Object view = this.b;
        // Kind 3 holds a FrameLayout root; every other kind is treated as a TextView.
        switch (kind) {
            case 3:
                return (FrameLayout) view;
            default:
                return (TextView) view;
        }
    }

    @Override
    public final boolean encode(Object data, File file, com.bumptech.glide.load.Options options) {
        InputStream inputStream = (InputStream) data;
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.b;
        // A 64 KiB buffer is borrowed from the pool and given back in finally, so each call
        // returns it even when writing fails.
        byte[] buffer = arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside try lets a failure while closing count as failure; the second close
            // in finally then has its error ignored.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so failures are logged only when debug logging is on for this
            // tag, and the method returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.put(buffer);
        }
        return success;
    }

    public final float e(String name, Object key) {
        HashMap values = (HashMap) this.b;
        // Returns the first float stored under key and then name; a missing key, inner map or
        // name, a null array or an empty one all give NaN.
        if (!values.containsKey(key)) {
            return Float.NaN;
        }
        HashMap map = (HashMap) values.get(key);
        if (map != null && map.containsKey(name)) {
            float[] floats = (float[]) map.get(name);
            if (floats == null) {
                return Float.NaN;
            }
            if (floats.length > 0) {
                return floats[0];
            }
        }
        return Float.NaN;
    }

    /**
     * Kind 0: an empty map for e to read.
     */
    public d_2() {
        this.a = 0;
        this.b = new HashMap<>();
    }

    public d_2(Resources resources) {
        // Kind 2: the Resources that transcode uses.
        this.a = 2;
        this.b = resources;
    }
}
