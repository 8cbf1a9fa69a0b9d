/*
 * Shows a hint dialog with an icon, a bold title, optional sub-text and buttons, and reports the
 * tapped button to the parent fragment manager. newInstance packs the texts into arguments, which
 * lazy properties read during onViewCreated. onCreateView binds all required child views into a
 * PostItemBinding2, held until onDestroyView. Every button click posts one fragment result under a
 * fixed key, then dismisses the dialog.
 */
package app.dialog

import com.norritix.zp.R

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ui.binding.PostItemBinding2

class ImageMessageDialogFragment : HiltDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Always stores the hint icon and a bold title; sub_content is stored only when non-null,
         * and the commit, positive and cancel keys are never written.
         */
        fun newInstance(content: String?, subContent: String?): ImageMessageDialogFragment {
            val bundle = Bundle()
            bundle.putInt("icon", R.drawable.ic_hint)
            bundle.putString("content", content)
            if (subContent != null) {
                bundle.putString("sub_content", subContent)
            }
            bundle.putBoolean("content_bold", true)
            val fragment = ImageMessageDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * getInt returns 0 for an absent key; this is null only when arguments itself is null.
     */
    private val icon: Int? by lazy { arguments?.getInt("icon") }
    private val content: String? by lazy { arguments?.getString("content") }
    private val subContent: String? by lazy { arguments?.getString("sub_content") }
    private val contentBold: Boolean by lazy { arguments?.getBoolean("content_bold") ?: false }
    /**
     * Read by onViewCreated to relabel or show buttons; each stays null for a fragment built by
     * newInstance, leaving the layout's defaults.
     */
    private val commit: String? by lazy { arguments?.getString("commit") }
    private val positive: String? by lazy { arguments?.getString("positive") }
    private val cancel: String? by lazy { arguments?.getString("cancel") }
    /**
     * A tap on know adds no key, so the result carries is_positive only if a button was tapped
     * earlier on this instance.
     */
    private val resultBundle = Bundle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot dismiss the dialog; only onClick does.
        dialog?.setCancelable(false)
        val view = inflater.inflate(R.layout.dialog_messenger, null, false)
        // Looks up each required child view; the id of the first missing one is reported.
        var missingId = R.id.barrier
        val barrier = ViewBindings.findChildViewById(view, R.id.barrier) as Barrier?
        if (barrier != null) {
            missingId = R.id.titleText
            val titleText = ViewBindings.findChildViewById(view, R.id.titleText) as TextView?
            if (titleText != null) {
                missingId = R.id.imageView
                val imageView = ViewBindings.findChildViewById(view, R.id.imageView) as ImageView?
                if (imageView != null) {
                    missingId = R.id.know
                    val know = ViewBindings.findChildViewById(view, R.id.know) as TextView?
                    if (know != null) {
                        missingId = R.id.contentLayout
                        val contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout) as ConstraintLayout?
                        if (contentLayout != null) {
                            missingId = R.id.negativeButton
                            val negativeButton = ViewBindings.findChildViewById(view, R.id.negativeButton) as Button?
                            if (negativeButton != null) {
                                missingId = R.id.positiveButton
                                val positiveButton = ViewBindings.findChildViewById(view, R.id.positiveButton) as Button?
                                if (positiveButton != null) {
                                    missingId = R.id.subDescription
                                    val subDescription = ViewBindings.findChildViewById(view, R.id.subDescription) as TextView?
                                    if (subDescription != null) {
                                        // The root must be a ConstraintLayout or this cast throws
                                        // ClassCastException.
                                        binding = PostItemBinding2(view as ConstraintLayout, barrier, titleText,
                                            imageView, know, contentLayout, negativeButton, positiveButton, subDescription)
                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view, e.g. if know
        // is absent it holds R.id.know.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed hierarchy;
        // binding!! after this would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        icon?.let { binding!!.imageView.setImageResource(it) }
        content?.let { binding!!.titleText.text = it }
        // sub_content is stored only when non-null, so otherwise the sub-description keeps its
        // layout state.
        subContent?.let {
            binding!!.subDescription.isVisible = true
            binding!!.subDescription.text = it
        }
        commit?.let { binding!!.know.text = it }
        // A positive label swaps know for positiveButton, so the dialog then offers positive and,
        // if cancel is set, negative.
        positive?.let {
            binding!!.know.isVisible = false
            binding!!.positiveButton.isVisible = true
            binding!!.positiveButton.text = it
        }
        cancel?.let {
            binding!!.negativeButton.isVisible = true
            binding!!.negativeButton.text = it
        }
        binding!!.titleText.paint.isFakeBoldText = contentBold
        // All three buttons route to onClick, which tells them apart by view id.
        binding!!.know.setOnClickListener(this@ImageMessageDialogFragment)
        binding!!.negativeButton.setOnClickListener(this@ImageMessageDialogFragment)
        binding!!.positiveButton.setOnClickListener(this@ImageMessageDialogFragment)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.negativeButton -> resultBundle.putBoolean("is_positive", false)
            R.id.positiveButton -> resultBundle.putBoolean("is_positive", true)
        }

        // Posted for every click under the same key; a listener registered on
        // parentFragmentManager receives it.
        parentFragmentManager.setFragmentResult("img_msg_hint_request_key", resultBundle)

        // Allows state loss so dismissing after the host has saved its state does not throw.
        this.dismissAllowingStateLoss()
    }

    private var binding: PostItemBinding2? = null

}
