/*
 * Shows a bottom-sheet dialog for writing a comment or a reply to toComment, optionally with one
 * picked image. Arguments are read lazily to prefill the text and image, the keyboard opens
 * shortly after the view is created, and send is enabled only while the text is non-empty.
 * Pressing send sets isSend and dismisses; every dismissal, sent or not, publishes the text,
 * target comment, send flag and any still-existing image as a fragment result under
 * "comment_input_request_key". The picked image lives in CommentViewModel2's LiveData, which
 * drives the preview and is also filled from onActivityResult.
 */
package app.comment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.util2.MaxLengthInputFilter
import app.util3.setDebouncedClickListener
import app.util3.setTextKeepCursor
import listener.ActivityResultListener
import base.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norritix.zp.R
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.Comment
import compat.ContextServices
import imageload.ImageLoaders
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import coil.request.ImageRequest
import com.norritix.zp.databinding.DialogCommentInputBinding as CommentItemBinding

class CommentInputDialogFragment : BaseDialogFragment(), ActivityResultListener {

    companion object {
        const val DEFAULT_STYLE_INDEX = 0
    }

    private var _binding: CommentItemBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding get() = _binding!!

    private val viewModel: CommentViewModel2 by viewModels()

    /**
     * Stays false on a plain dismissal; the send button sets it so onDismiss can report is_send as
     * true.
     */
    @JvmField var isSend: Boolean = false

    private val inputMethodManager by lazy {
        ContextServices.getSystemService(requireContext(), InputMethodManager::class.java)
    }

    private val toComment: Comment? by lazy {
        arguments?.getParcelable("to_comment")
    }

    private val initialContent: String? by lazy {
        arguments?.getString("content")
    }

    private val initialImage: ResourceBean? by lazy {
        arguments?.getParcelable("image")
    }

    /**
     * Defaults to true when the argument or the whole arguments bundle is absent; true always
     * hides the image picker.
     */
    private val isCommentDialog: Boolean by lazy {
        arguments?.getBoolean("comment_dialog", true) ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951906)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws unless the base class builds a BottomSheetDialog; the callback added
        // here is removed again in onDestroyView.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.addBottomSheetCallback(bottomSheetCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CommentItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every dismissal, so the result carries the draft even when nothing was sent; the
     * image is only included if its file still exists on disk.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val content = binding.edit.text.toString()
        val image = viewModel.imageResource.value
        val bundle = Bundle().apply {
            putString("comment_content", content)
            putParcelable("to_comment", toComment)
            putBoolean("is_send", isSend)
            if (image != null && File(image.imagePath).exists()) {
                putParcelable("comment_image", image)
            }
        }
        parentFragmentManager.setFragmentResult("comment_input_request_key", bundle)
    }

    /**
     * The callback is detached before super, then the keyboard and text watcher are cleaned up
     * while binding is still set, since it is nulled last.
     */
    override fun onDestroyView() {
        (dialog as BottomSheetDialog).behavior.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
        inputMethodManager?.hideSoftInputFromWindow(binding.edit.windowToken, 0)
        binding.edit.removeTextChangedListener(textWatcher)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With isCommentDialog true the picker is always hidden; otherwise it is hidden only when
        // replying, so false with no toComment shows it.
        binding.imagePicker.isGone = if (isCommentDialog) true else toComment != null
        val content = initialContent
        // Whitespace-only content is not prefilled; prefilled text enables send at once, since the
        // watcher only reacts to later edits.
        if (!content.isNullOrBlank()) {
            binding.edit.setTextKeepCursor(content)
            binding.send.isEnabled = true
        }
        toComment?.let {
            binding.edit.hint = "回复 @${it.user.nickname}："
        }
        // Replaces any filters from the layout with a single 200-character limit.
        binding.edit.filters = arrayOf(MaxLengthInputFilter(200))
        // Focus and keyboard wait for the posted run plus 100 ms, inside the fragment's
        // lifecycleScope.
        binding.edit.post {
            lifecycleScope.launch {
                delay(100)
                binding.edit.requestFocus()
                inputMethodManager?.showSoftInput(binding.edit, 0)
            }
        }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Only emptiness is checked, so text of just spaces still enables send, unlike the
                // blank check used when prefilling.
                binding.send.isEnabled = editable?.toString()?.isEmpty() == false
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        binding.edit.addTextChangedListener(watcher)
        // Kept so onDestroyView can remove this same listener instance.
        textWatcher = watcher
        binding.send.setDebouncedClickListener {
            // isSend must be set before dismiss, because onDismiss reads it to fill is_send.
            isSend = true
            dismiss()
        }
        initialImage?.let {
            if (File(it.imagePath).exists()) {
                viewModel.imageResource.value = it
            }
        }
        binding.imagePicker.setOnClickListener {
            CommentImageFragment().showAllowingStateLoss(
                parentFragmentManager,
                "show_comment_image_dialog"
            )
        }
        binding.avatarView.setOnClickListener {
            val content = binding.edit.text.toString()
            val image = viewModel.imageResource.value
            val bundle = Bundle().apply {
                putString("comment_content", content)
                putParcelable("to_comment", toComment)
                if (image != null && File(image.imagePath).exists()) {
                    putParcelable("image", image)
                }
            }
            // No navigation graph is built here: the picture picker opens directly, as from the
            // image button, so the bundle above is not handed on.
            CommentImageFragment().showAllowingStateLoss(parentFragmentManager, "show_comment_image_dialog")
        }
        // A null value hides the preview; otherwise the file is loaded into imageView with the
        // shared Coil loader.
        viewModel.imageResource.observe(viewLifecycleOwner) { resource ->
            if (resource == null) {
                binding.imageLayout.isGone = true
            } else {
                binding.imageLayout.isVisible = true
                val imageView = binding.imageView
                val file = File(resource.imagePath)
                val imageLoader = ImageLoaders.imageLoader(imageView.context)
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(file)
                builder.target(imageView)
                imageLoader.enqueue(builder.build())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, intent: Intent?) {
        if (requestCode == 2) {
            // Only request code 2 is handled, and only the first ResourceBean of the image_path
            // list is used; a missing or empty list changes nothing.
            intent?.getParcelableArrayListExtra<ResourceBean>("image_path")?.firstOrNull()?.let {
                viewModel.imageResource.value = it
                binding.edit.requestFocus()
            }
        }
    }

    private var textWatcher: TextWatcher? = null

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
        }

        override fun onStateChanged(view: View, newState: Int) {
            // Whenever a drag starts, the sheet is set back to collapsed.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
