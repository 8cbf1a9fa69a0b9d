// Stand-in for uCrop's UCropImageEngine as forked by PictureSelector (com.yalantis.ucrop), which
// no registry serves. The app implements it in app/util2/ImageCropper.kt (with Glide).
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/** Loads images for a crop screen. */
public interface UCropImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
