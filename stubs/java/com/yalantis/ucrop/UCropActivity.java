// Stand-in for uCrop's crop screen (com.yalantis.ucrop, PictureSelector's fork), which no
// registry serves. No cropping UI is rebuilt: the "crop" is the source image copied unchanged to
// the destination, returned with RESULT_OK and the destination in UCrop.EXTRA_OUTPUT_URI (the key
// PictureSelector's Crop.getOutput reads too); a failed copy returns UCrop.RESULT_ERROR with the
// exception in UCrop.EXTRA_ERROR. Needs an <activity> entry in the app's manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (source == null || destination == null) {
                throw new IOException("crop needs both a source and a destination uri");
            }
            copy(source, destination);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void copy(Uri source, Uri destination) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = getContentResolver().openOutputStream(destination)) {
            if (in == null || out == null) {
                throw new IOException("cannot open " + (in == null ? source : destination));
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
