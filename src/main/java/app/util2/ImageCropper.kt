package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

/**
 * Starts a uCrop session for the picture selector when it asks for a crop, and supplies the
 * Glide-based image loading that uCrop calls back into. The options open a square crop frame with
 * grid lines. Free-style resizing lets the user change that ratio, and the bottom control bar is
 * hidden. Results go back to the calling fragment under the given request code.
 */
class ImageCropper : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val options: UCrop.Options = UCrop.Options()
        options.setShowCropFrame(true)
        options.setShowCropGrid(true)
        options.setFreeStyleCropEnabled(true)
        // Sets the starting ratio to 1:1; free-style mode above still lets the user drag it to
        // another shape.
        options.withAspectRatio(1f, 1f)
        options.setHideBottomControls(true)
        // dataSource carries the list of paths the selector passed, so uCrop can handle more than
        // one image in a session.
        val uCrop: UCrop = UCrop.of(srcUri, destinationUri, dataSource)
        uCrop.withOptions(options)
        uCrop.setImageEngine(object : UCropImageEngine {
            override fun loadImage(context: Context, url: String, imageView: ImageView) {
                // Skips loading when the context's activity is no longer usable, which avoids
                // Glide errors on a destroyed activity.
                if (!ActivityCompatHelper.assertValidRequest(context)) {
                    return
                }
                // Loads fixed 180x180 thumbnails, the small previews uCrop shows for the images in
                // the session.
                Glide.with(context).load(url).override(180, 180).into(imageView)
            }

            override fun loadImage(
                context: Context,
                url: Uri,
                maxWidth: Int,
                maxHeight: Int,
                call: UCropImageEngine.OnCallbackListener<Bitmap>
            ) {
                // Decodes the image as a bitmap no larger than uCrop's requested bounds and hands
                // it over through the listener.
                Glide.with(context).asBitmap().load(url)
                    .override(maxWidth, maxHeight)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            call.onCall(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Reports null when the load is cleared, so uCrop learns no bitmap
                            // will arrive.
                            call.onCall(null)
                        }
                    })
            }
        })
        // Starting through both the activity and the fragment routes the crop result to the
        // fragment's result handling under requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
