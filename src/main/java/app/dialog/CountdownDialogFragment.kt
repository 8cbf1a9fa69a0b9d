/*
 * Shows a title and content, counts down five seconds on its button, then posts an empty
 * "countdown" result to the parent fragment manager and closes itself. Callers build it through
 * newInstance, which packs the title and the optional content into arguments. onViewCreated reads
 * those lazily and dismisses at once if they are unusable. Tapping the button closes the dialog
 * without posting the result.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import base.BaseDialogFragment
import com.norritix.zp.databinding.DialogCountdownBinding
import com.norritix.zp.R
import kotlinx.coroutines.delay

class CountdownDialogFragment : BaseDialogFragment() {
    private var binding: DialogCountdownBinding? = null
    private val titleRes = lazy { arguments?.getInt("title") }
    private val contentRes = lazy { arguments?.getInt("content") }
    private val contentText = lazy { arguments?.getString("content_text") }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogCountdownBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog spans 80% of the screen width, e.g. 1080 px gives 864 px; the height wraps
        // the content.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.8F)
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        this.dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleId = titleRes.value
        val contentId = contentRes.value
        val content = contentText.value
        // Bundle.getInt gives 0 for a missing key, so these nulls only occur when there are no
        // arguments at all; a missing content resource shows up as 0 instead.
        if(titleId == null || (contentId == null && content == null)){
            dismiss()
            return
        }
        binding!!.title.setText(titleId)
        // 0 (DEFAULT_VALUE) means no content resource was supplied; when both are given, the text
        // set just below wins.
        if(contentId != null && contentId != DEFAULT_VALUE){
            binding!!.content.setText(contentId)
        }
        if(content != null){
            binding!!.content.text = content
        }
        // Count down five seconds on the button, then report "countdown" and close
        lifecycleScope.launchWhenCreated {
            // it runs 0 to 4, so the button reads 5, 4, 3, 2, 1, one second each, before the
            // result is posted.
            repeat(5){
                binding!!.button.text = getString(R.string.confirm_seconds, 5 - it)
                delay(1000)
            }
            parentFragmentManager.setFragmentResult("countdown", Bundle())
            dismissAllowingStateLoss()
        }
        binding!!.button.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object Factory{
        const val DEFAULT_VALUE = 0
        const val DEFAULT_STATE = 0

        /**
         * title is always stored, while content and contentText are stored only when non-null, so
         * a missing one later reads as 0 or null.
         */
        fun newInstance(title:Int,content:Int? = null,contentText:String? = null): CountdownDialogFragment {
            val fragment = CountdownDialogFragment()
            val bundle = Bundle()
            bundle.putInt("title",title)
            if(content != null){
                bundle.putInt("content",content)
            }
            if(contentText != null){
                bundle.putString("content_text",contentText)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The form Java callers use: defaults holds Kotlin's default-argument bits, 2 for no
         * content resource and 4 for no content text.
         */
        fun newInstance(title: Int, content: Int?, contentText: String?, defaults: Int): CountdownDialogFragment =
            newInstance(title, if (defaults and 2 != 0) null else content, if (defaults and 4 != 0) null else contentText)
    }
}
