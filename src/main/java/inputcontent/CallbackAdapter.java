package inputcontent;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yalantis.ucrop.UCrop;
import com.norritix.zp.ui.flow.complaint.NegotiationHistoryActivity;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.EventListener;

import androidx.core.view.ViewCompat;


import app.goods.ui.HomeFragment;
import app.dialog.ChoosePhotoDialogFragment;
import app.auth.task.AppConstants;
import viewinflate.BuilderAppender;

/**
 * One adapter serving several callback interfaces. Each method casts target to the type it needs,
 * so an instance only works through the interface matching its target. Only b() reads kind.
 */
public final class CallbackAdapter implements androidx.activity.result.ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, EventListener.Factory {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The HMS network kit's call factory and androidx's commit-content callback that R8 merged in
    // here are library internals that nothing in the app reaches.
    /*
    @Override // com.huawei.hms.network.embedded.m9_2.b_2
    public m9_2 create(z8_2 call) {
        return m9_2.a((m9_2) this.target, call);
    }
    */

    /**
     * Permission result. When granted, it either starts cropping pendingUri or returns the
     * captured image path. When denied, nothing happens.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        Object target = this.target;
        Boolean granted = (Boolean) result;
        ChoosePhotoDialogFragment choosePhotoDialog = (ChoosePhotoDialogFragment) target;
        Intrinsics.checkNotNull(granted);
        if (granted.booleanValue()) {
            if (choosePhotoDialog.getCropEnabled()) {
                Uri uri = choosePhotoDialog.pendingUri;
                // The crop output is "<fileName>-crop.png" in the pictures directory, and it is
                // created first if it does not exist yet.
                File file = new File(choosePhotoDialog.getPicturesDir(), BuilderAppender.concat(choosePhotoDialog.fileName, "-crop.png"));
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        // The IOException is rethrown as-is, neither wrapped nor declared.
                        throw sneakyThrow(e);
                    }
                }
                Uri destination = Uri.fromFile(file);
                // Without a pending source uri, no crop starts and no result is returned.
                if (uri != null && destination != null) {
                    UCrop.Options options = new UCrop.Options();
                    options.setShowCropFrame(true);
                    options.setShowCropGrid(true);
                    options.setFreeStyleCropEnabled(true);
                    // The crop starts from a square 1:1 frame, and free-style cropping is also
                    // enabled.
                    float ratio = 1;
                    options.withAspectRatio(ratio, ratio);
                    options.setHideBottomControls(true);
                    Intent intent = UCrop.of(uri, destination).withOptions(options).getIntent(choosePhotoDialog.requireContext());
                    choosePhotoDialog.pickLauncher.launch(intent);
                    return;
                }
                return;
            }
            // Without cropping, the image is taken from "<fileName>.png"; its existence is not
            // checked here.
            File imageFile = new File(choosePhotoDialog.getPicturesDir(), BuilderAppender.concat(choosePhotoDialog.fileName, ".png"));
            // When dimensions are needed, the path goes through resolve(); otherwise it is
            // returned directly as a one-element array.
            if (choosePhotoDialog.isNeedDimension()) {
                String path = imageFile.getPath();
                choosePhotoDialog.resolve(java.util.Collections.singletonList(path));
                return;
            }
            String imagePath = imageFile.getPath();
            Intrinsics.checkNotNullExpressionValue(imagePath, "getPath(...)");
            choosePhotoDialog.callback(new String[]{imagePath});
        }
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        return (EventListener) this.target;
    }

    /**
     * Returns true when the view accepted the committed content, and false when the permission
     * request failed or the content was left over.
     */
    /*
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        i_2.b_2 builder;
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag bit 1 asks for read permission on the content URI, and only API 25 and later
        // support it. If the request fails, the content is rejected.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfoCompat.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContentInfoCompat.impl.getInputContentInfo();
            // Copies the caller's bundle instead of changing it, then adds the platform object
            // under the androidx extras key.
            Bundle extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = extras;
        }
        ClipDescription clipDescription = inputContentInfoCompat.impl.getDescription();
        InputContentInfoCompat.InputContentInfoImpl inputContentInfoImpl = inputContentInfoCompat.impl;
        ClipData clipData = new ClipData(clipDescription, new ClipData.Item(inputContentInfoImpl.getContentUri()));
        // The builder class depends on API 31. Both get the same clip, link URI and extras.
        if (sdkInt >= 31) {
            builder = new i_2.a_2(clipData, 2);
        } else {
            builder = new i_2.c_2(clipData, 2);
        }
        builder.a(inputContentInfoImpl.getLinkUri());
        builder.setExtras(bundle);
        // Success only when this call returns null.
        return ViewCompat.performReceiveContent(view, builder.S()) == null;
    }
    */

    /**
     * Pull-to-refresh handler. Kind 3 refreshes the negotiation history view model; any other kind
     * treats target as HomeFragment.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3: {
                NegotiationHistoryActivity activity = (NegotiationHistoryActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getAdapter().refresh();
                return;
            }
            default: {
                HomeFragment fragment = (HomeFragment) target;
                fragment.requestData();
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates. The return
        // type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
