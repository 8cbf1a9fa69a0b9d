package com.norritix.zp.jobs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * BitmapFactory.decodeFile as Android's reads a picked photo: with its type in outMimeType, which
 * the photo picker's check reads. Robolectric's legacy decodeFile leaves the type out; its
 * decodeStream reads it.
 */
@Implements(BitmapFactory.class)
public class DecodeFileShadow extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(pathName)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
