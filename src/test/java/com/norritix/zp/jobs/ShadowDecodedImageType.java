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
 * Robolectric's (legacy) BitmapFactory.decodeFile leaves Options.outMimeType unset, which a device
 * fills from the file; the pickers check picked images by it. This decodes a file as its
 * decodeStream does, which does fill it.
 */
@Implements(BitmapFactory.class)
public class ShadowDecodedImageType extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(pathName)) {
            return ShadowBitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return ShadowBitmapFactory.decodeFile(pathName, options);
        }
    }
}
