/*
 * Offers a choice between recording a new video and picking one from the album, each behind a
 * permission request made through the hosting BaseActivity. Either launcher reports a path and a
 * number, and when both are non-null, resolveVideoCoroutine runs once the fragment is resumed.
 * That coroutine hides the dialog while it extracts metadata and previews, then hands the result
 * back. The binding exists only between onCreateView and onDestroyView, so every binding!! access
 * relies on a live view.
 */
package app.dialog

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BaseDialogFragment
import app.paging.BaseActivity
import app.util2.CameraVideoLauncher
import app.util2.VideoPickLauncher
import com.norritix.zp.R
import com.norritix.zp.view.ActionButton
import ui.binding.ChooseVideoBinding

class ChooseVideoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Bundle.getInt yields 0 for a missing key, so the 30 fallback applies only when the fragment
     * has no arguments at all; the same holds for the size fallback below.
     */
    private val maxSecond = lazy { arguments?.getInt("video_max_second") ?: 30 }
    private val maxSize = lazy { arguments?.getLong("file_max_size") ?: 20 * 1024L }
    internal var binding: ChooseVideoBinding? = null

    override fun onClick(view: View) {
        val maxSecond = maxSecond.value
        when(view.id) {
            R.id.record_button -> {
                val activity = requireActivity()
                (activity as BaseActivity).requestPermissions(
                    CameraVideoLauncher(activity, maxSecond) { path, size ->
                        if (path != null && size != null) {
                            // The callback can fire while the fragment is still paused after the
                            // camera screen returns; waiting for the resumed state keeps the
                            // dialog's view and loading UI usable.
                            lifecycleScope.launchWhenResumed {
                                resolveVideoCoroutine(size, this@ChooseVideoDialogFragment, path)
                            }
                        }
                    }, BaseActivity.cameraAudioPermissions
                )
            }
            R.id.album_button -> {
                val activity = requireActivity()
                (activity as BaseActivity).requestPermissions(
                    VideoPickLauncher(activity, maxSecond, maxSize.value) { path, size ->
                        if (path != null && size != null) {
                            lifecycleScope.launchWhenResumed {
                                resolveVideoCoroutine(size, this@ChooseVideoDialogFragment, path)
                            }
                        }
                    }, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
            R.id.cancel_text -> dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_choose_video, container, false)
        // id always holds the last ID looked up, so the exception below names the first missing
        // view; for example, a layout lacking cancel_text throws with that resource name.
        var id = R.id.record_button
        val recordButton = ViewBindings.findChildViewById<ActionButton>(view, id)
        if (recordButton != null) {
            id = R.id.cancel_text
            val cancelText = ViewBindings.findChildViewById<TextView>(view, id)
            if (cancelText != null) {
                id = R.id.album_button
                val albumButton = ViewBindings.findChildViewById<ActionButton>(view, id)
                if (albumButton != null) {
                    val layout = view as LinearLayout
                    binding = ChooseVideoBinding(layout, recordButton, cancelText, albumButton, 2)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners are attached here rather than in onCreateView, once the binding is known
        // to be set.
        binding!!.apply {
            (recordButton as ActionButton).setOnClickListener(this@ChooseVideoDialogFragment)
            (albumButton as ActionButton).setOnClickListener(this@ChooseVideoDialogFragment)
            (cancelText as TextView).setOnClickListener(this@ChooseVideoDialogFragment)
        }
    }
}
