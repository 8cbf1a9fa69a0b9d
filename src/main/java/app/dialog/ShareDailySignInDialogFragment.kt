/*
 * Shows a daily sign-in card in a bottom sheet, with its cover image and a QR code of its share
 * URL, and offers save and share actions. Saving first asks for storage permission through
 * PermissionResultCallback. Each share button launches one coroutine class. Every one of them
 * renders the root view to a cache file via SaveQRCodeSuspend, then hands the file to mShareUtils.
 * On success it calls notifyShareSucceeded, which posts a fragment result and dismisses the sheet.
 * Binding is created in onCreateView, and every later step depends on it.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import device.DeviceUtils
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.norritix.zp.R
import com.norritix.zp.data.model.DailySign
import com.norritix.zp.utils.share.ShareUtils
import dagger.hilt.android.AndroidEntryPoint
import java.nio.charset.StandardCharsets
import java.util.HashMap
import javax.inject.Inject
import ui.binding.GoodsOrderItemBinding

@AndroidEntryPoint
class ShareDailySignInDialogFragment : HiltShareDailySignInDialogFragment() {

    /**
     * Read from the arguments on first access; if the argument is absent the value is null.
     */
    private val dailySign = lazy { arguments?.getParcelable<DailySign>("daily_sign") }

    @Inject
    lateinit var mShareUtils: ShareUtils

    /**
     * Set in onCreateView; later code dereferences it with !!, so it must not be touched before
     * the view exists.
     */
    internal var binding: GoodsOrderItemBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateShareDailySignIn(inflater, container)
        return binding!!.root
    }

    override fun onStart() {
        // skipCollapsed makes the sheet hide straight away when dragged down, instead of stopping
        // at its collapsed height.
        super.onStart()
        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a DailySign argument, nothing is bound: no images, no QR code and no click
        // listeners.
        val sign = dailySign.value ?: return
        binding!!.coverImage.load(sign.img) {
            // Hardware bitmaps are disabled so that drawToBitmap can later draw the loaded cover
            // into a software bitmap.
            allowHardware(false)
            placeholder(R.drawable.placeholder_cover)
            error(R.drawable.placeholder_cover)
        }
        // Produces a 100 by 100 pixel code; if encoding returns null, the image view is left
        // unchanged.
        createQrCode(sign.shareUrl, size = 100)?.let {
            (binding!!.arrowImage as android.widget.ImageView).setImageBitmap(it)
        }
        binding!!.thumbnailImage.setOnClickListener { dismiss() }
        binding!!.iconImage.setOnClickListener {
            // The save itself waits for the permission answer, which PermissionResultCallback
            // handles.
            requestStoragePermission(PermissionResultCallback(this))
        }
        // The three share buttons differ only in the coroutine class they launch.
        binding!!.separatorView.setOnClickListener { DeviceUtils.lifecycleScope(this).launchWhenCreated { WechatShareCoroutine(this@ShareDailySignInDialogFragment)() } }
        binding!!.titleView.setOnClickListener { DeviceUtils.lifecycleScope(this).launchWhenCreated { WechatCircleShareCoroutine(this@ShareDailySignInDialogFragment)() } }
        binding!!.badgeView.setOnClickListener { DeviceUtils.lifecycleScope(this).launchWhenCreated { QqShareCoroutine(this@ShareDailySignInDialogFragment)() } }
    }

    // Renders the content as a black-on-white QR code bitmap, or null when encoding fails
    private fun createQrCode(content: String, size: Int): Bitmap? {
        return try {
            val hints = HashMap<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
            // Level H error correction tolerates the most damage, and MARGIN 1 limits the quiet
            // zone around the code to one module.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = 1
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            // Row-major buffer: pixel (x, y) is at y * size + x. For example, x 3 and y 2 with
            // size 100 gives index 203.
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    pixels[y * size + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            // The stride equals size because each row in the buffer is exactly size entries long.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
            bitmap
        } catch (e: WriterException) {
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Renders the entire root view, buttons included, and writes it under the cache directory. It
     * returns the path that the share coroutines test for emptiness.
     */
    internal suspend fun SaveQRCodeSuspend(): String {
        return saveBitmapToAppCache(getRelativeShareFilePath(requireContext().cacheDir), binding!!.root.drawToBitmap())
    }


    /** Asks the host activity for the storage permissions; the callback gets the answer. */
    private fun requestStoragePermission(callback: (Boolean) -> Unit) {
        (requireActivity() as app.paging.BaseActivity).requestPermissions(callback, app.paging.BaseActivity.storagePermissions)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Sends an empty bundle under the key share_daily_sign_in to the parent fragment manager,
         * so a listener there can react. dismissAllowingStateLoss avoids an exception if state was
         * already saved when this runs.
         */
        fun notifyShareSucceeded(f: ShareDailySignInDialogFragment) {
            val bundle = Bundle()
            f.parentFragmentManager.setFragmentResult("share_daily_sign_in", bundle)
            f.dismissAllowingStateLoss()
        }

    }

}
