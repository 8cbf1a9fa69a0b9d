/*
 * Shows a three-button photo chooser that takes a camera shot, picks images from storage, or
 * cancels, and hands the chosen paths back to whoever opened it. newInstance packs the options
 * into the arguments, and lazy properties read them back on first use. The camera path asks for
 * permission, writes to a timestamp-named file in the app's external "Picture" directory, and on
 * success passes through cropPicture. The pick path asks for storage permission, hands off to
 * ImagePickLauncher, and drops files whose decoded type is not a supported suffix. Both paths end
 * in resolve, which measures each image first, or in callback; each sends request code 2 to the
 * parent fragment or activity and then dismisses.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.paging.BaseActivity
import app.util2.ImagePickLauncher
import app.util2.PreviewHelper
import listener.ActivityResultListener
import base.BaseDialogFragment
import com.norritix.zp.R
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.view.ActionButton
import ui.binding.ReceiveResultBinding
import app.ext.showToast as show
import app.ext.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ChoosePhotoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object Factory {
        const val DEFAULT_INDEX = 0

        /**
         * The defaults give a single image with no crop, no dimension lookup and direct return.
         * "gif" is always written as false, so gifEnabled can never be true.
         */
        fun newInstance(
            crop: Boolean = false,
            count: Int = 1,
            needDimension: Boolean = false,
            singleDirectReturn: Boolean = true
        ): ChoosePhotoDialogFragment = ChoosePhotoDialogFragment().apply {
            arguments = bundleOf(
                "crop" to crop,
                "gif" to false,
                "count" to count,
                "need_dimension" to needDimension,
                "single_direct_return" to singleDirectReturn
            )
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: ReceiveResultBinding? = null

    val cropEnabled: Boolean by lazy {
        arguments?.getBoolean("crop", false) ?: false
    }

    private val gifEnabled: Boolean by lazy {
        arguments?.getBoolean("gif", false) ?: false
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there are
     * no arguments at all.
     */
    private val count: Int by lazy {
        arguments?.getInt("count") ?: 1
    }

    val isNeedDimension: Boolean
        get() = needDimension

    private val needDimension: Boolean by lazy {
        arguments?.getBoolean("need_dimension", false) ?: false
    }

    private val singleDirectReturn: Boolean by lazy {
        arguments?.getBoolean("single_direct_return", true) ?: true
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and then this path is
     * null too.
     */
    val picturesDir: String? by lazy {
        requireContext().getExternalFilesDir("Picture")?.path
    }
    /**
     * Holds the timestamp name of the current capture. The camera result and cropPicture both
     * rebuild the file path from it.
     */
    @JvmField var fileName = ""

    private val authority: String by lazy {
        requireContext().packageName + ".fileprovider"
    }

    /**
     * Registered at construction, because activity-result launchers must be registered before the
     * fragment is created. The path is rebuilt from picturesDir and fileName, so it matches the
     * file handed to the camera in onClick.
     */
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        if (pendingUri != null) if (isSuccess) cropPicture("$picturesDir/$fileName.png")
    }

    @JvmField var pendingUri: Uri? = null

    /**
     * When cropping is enabled, only the first selected path goes on to cropPicture; otherwise all
     * paths are delivered.
     */
    @JvmField val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val images: Array<String> = data.getStringArrayExtra(ImageSelector.SELECT_RESULT) ?: return@registerForActivityResult
            if (cropEnabled) cropPicture(images[0]) else {
                if (isNeedDimension) resolve(images.toList()) else callback(images)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_choose_photo, container, false)
        // Records which lookup failed. For example, if take_photo is found but cancel_action is
        // not, the exception names cancel_action.
        var missingId = R.id.take_photo
        val takePhoto = view.findViewById<ActionButton>(R.id.take_photo)
        if (takePhoto != null) {
            missingId = R.id.cancel_action
            val cancelAction = view.findViewById<TextView>(R.id.cancel_action)
            if (cancelAction != null) {
                missingId = R.id.pick_photo
                val pickPhoto = view.findViewById<ActionButton>(R.id.pick_photo)
                if (pickPhoto != null) {
                    val root = view as LinearLayout
                    binding = ReceiveResultBinding(root, takePhoto, cancelAction, pickPhoto, 1)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having built the binding; that function throws rather than
        // returning without one.
        with(binding!!) {
            takePhoto.setOnClickListener(this@ChoosePhotoDialogFragment)
            pickPhoto.setOnClickListener(this@ChoosePhotoDialogFragment)
            cancelAction.setOnClickListener(this@ChoosePhotoDialogFragment)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.take_photo -> {
                val hostActivity = requireActivity()
                askPermissions(hostActivity, BaseActivity.cameraPermissions) { isGranted ->
                    if (isGranted) {
                        // The name is the current time in milliseconds, so each capture gets a new
                        // file.
                        fileName = System.currentTimeMillis().toString()
                        val file = File(picturesDir, "$fileName.png")
                        // The authority is the package name plus ".fileprovider".
                        val uri = FileProvider.getUriForFile(requireContext(), authority, file)
                        pendingUri = uri
                        takePhotoLauncher.launch(uri)
                    } else {
                        show(R.string.camera_permission_denied, hostActivity)
                    }
                }
            }
            R.id.pick_photo -> {
                val filters = PreviewHelper.imageSuffixes
                val hostActivity = requireActivity()
                val onPicked: (Array<String>) -> Unit = { images ->
                    if (images.isNotEmpty()) {
                        // Keep only files whose decoded image type is a supported suffix
                        val validImages = images.filter { image ->
                            val type = try {
                                // With inJustDecodeBounds set, only the header is read, so no
                                // pixels are allocated. An outMimeType of "image/jpeg" becomes
                                // "jpeg" and is compared in lowercase against
                                // PreviewHelper.imageSuffixes.
                                val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                                BitmapFactory.decodeFile(image, opts)
                                opts.outMimeType?.replace("image/", "")
                            } catch (_: Exception) { null }
                            (type?.lowercase() ?: "") in filters
                        }
                        // For example, 5 picked with 3 valid shows the toast with 2, and the 3
                        // valid paths are still delivered. If none are valid, resolve delivers
                        // nothing, but callback still sends an empty array and dismisses.
                        val invalidCount = images.size - validImages.size
                        if (invalidCount > 0) showToast(getString(R.string.invalid_image, invalidCount))
                        if (isNeedDimension) resolve(validImages.toList()) else callback(validImages.toTypedArray())
                    }
                }
                // The ImagePickLauncher serves as the grant callback, so the picker opens only
                // after the storage permission answer arrives.
                askPermissions(hostActivity, arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
                    ImagePickLauncher(hostActivity, count, cropEnabled, gifEnabled, singleDirectReturn, onPicked))
            }
            R.id.cancel_action -> dismiss()
        }
    }

    /**
     * Reads each existing file's bounds on the IO dispatcher. Orientation is 2 when the image is
     * taller than wide and 1 otherwise: 1080x1920 gives 2, and a square image gives 1. Missing or
     * undecodable files get size 0x0 and are left out. Delivery and dismissal happen only when at
     * least one image survives.
     */
    fun resolve(list: List<String>) {
        lifecycleScope.launch {
            val submitList = mutableListOf<ResourceBean>()
            withContext(Dispatchers.IO) {
                list.forEach {
                    val src = if (File(it).exists()) run {
                        try {
                            val opt = BitmapFactory.Options()
                            opt.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(it, opt)
                            opt.inSampleSize = 1
                            opt.inJustDecodeBounds = false
                            Pair(opt.outWidth, opt.outHeight)
                        } catch (e: Exception) {
                            Pair(0, 0)
                        }
                    } else Pair(0, 0)
                    val w = src.first
                    val h = src.second
                    if (w > 0 && h > 0) {
                        submitList.add(ResourceBean(it, if (h > w) 2 else 1, w, h))
                    }
                }
            }
            if (submitList.isNotEmpty()) {
                val intent = Intent().apply {
                    putExtra("image_path", ArrayList(submitList))
                }
                // The parent fragment takes priority over the activity. If neither implements
                // ActivityResultListener, nothing is delivered, but the dialog is still dismissed.
                val host = (parentFragment ?: activity) as? ActivityResultListener
                // 2 is the request code of a chosen image result
                host?.onActivityResult(2, intent)
                lifecycleScope.launch { dismiss() }
            }
        }
    }

    /**
     * Uses the same request code 2 and "image_path" key as resolve, but the value is a String
     * array here, while resolve sends a list of ResourceBean.
     */
    fun callback(urls: Array<String>) {
        val intent = Intent().apply { putExtra("image_path", urls) }
        val host = (parentFragment ?: activity) as? ActivityResultListener
        host?.onActivityResult(2, intent)
        lifecycleScope.launch { dismiss() }
    }

    fun cropPicture(imagePath: String) {
        // Points at the latest capture file. It is deleted only when it is not the image being
        // delivered, so a camera shot survives while a leftover one is removed after a gallery
        // pick.
        val outputUri = File(picturesDir, "${fileName}.png")
        if (outputUri.exists() && outputUri.absolutePath != File(imagePath).absolutePath) outputUri.delete()

        if (needDimension) {
            resolve(listOf(imagePath))
            return
        }
        callback(arrayOf(imagePath))
    }

    /**
     * A cropped picture's path (the crop result, through CallbackDispatcher), delivered as
     * cropPicture delivers a picked one.
     */
    suspend fun deliverCroppedPicture(path: String) =
        if (needDimension) resolve(listOf(path)) else callback(arrayOf(path))

    /**
     * After this, onViewCreated's binding!! would fail until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/**
 * Asks the host screen for [permissions], then tells [granted]. Screens derive from either base
 * activity: this one's answers whether they were granted, the ui.base one's whether they were
 * refused.
 */
private fun askPermissions(host: Activity, permissions: Array<String>, granted: (Boolean) -> Unit) {
    // A host that extends neither base activity gets no permission request, and granted is never
    // called, so the tap does nothing.
    when (host) {
        is BaseActivity -> host.requestPermissions(granted, permissions)
        is com.norritix.zp.ui.base.BaseActivity -> host.checkAndRequestPermissions({ refused -> granted(!refused) }, *permissions)
    }
}

/** The result key of the image selector's picked paths (a String array extra). */
private object ImageSelector {
    const val SELECT_RESULT = "select_result"
}
