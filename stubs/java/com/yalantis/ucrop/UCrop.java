// Stand-in for uCrop as forked by PictureSelector (com.yalantis.ucrop, io.github.lucksiege:ucrop),
// which no registry serves; upstream com.yalantis:ucrop lacks UCropImageEngine. Written from the
// app's calls (app/util2/ImageCropper.kt, inputcontent/CallbackAdapter.java,
// app/click2/CallbackDispatcher.java). No cropping UI is rebuilt: the crop activity copies the
// source image to the destination and returns the destination, in the extra that
// UCrop.getOutput and PictureSelector's Crop.getOutput read.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/** Builds the Intent of a crop from source to destination, and reads its result. */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private static UCropImageEngine imageEngine;

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination, new ArrayList<>());
    }

    /** dataSource: the paths of every picked image; only source is cropped here. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /** The loader a crop screen would show images with; kept, since no crop screen is shown. */
    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public static UCropImageEngine getImageEngine() {
        return imageEngine;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        return intent;
    }

    /** Starts the crop; its result comes to fragment's onActivityResult under requestCode. */
    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    /** The cropped image of a crop result, or null. */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** How the crop screen looks; kept only, since no crop screen is shown. */
    public static class Options {
        private boolean showCropFrame = true;
        private boolean showCropGrid = true;
        private boolean freeStyleCropEnabled;
        private boolean hideBottomControls;
        private float aspectRatioX;
        private float aspectRatioY;

        public void setShowCropFrame(boolean show) {
            showCropFrame = show;
        }

        public void setShowCropGrid(boolean show) {
            showCropGrid = show;
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            freeStyleCropEnabled = enabled;
        }

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }
    }
}
