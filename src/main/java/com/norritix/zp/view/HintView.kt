/*
 * Shows a hint made of an optional image and a text, makes the whole view visible, and binds a tap
 * handler to the inner hint layout. The text can come from a string resource, a plain string, or a
 * fixed default pair, and nothing in this class hides the view again.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norritix.zp.R
import com.norritix.zp.databinding.ViewHintLayoutBinding

class HintView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	
	private val binding = ViewHintLayoutBinding.inflate(LayoutInflater.from(context), this, true)
	
	/**
	 * A null imageId hides the image; any other value shows it with that drawable. A null listener
	 * clears any earlier tap handler on hintLayout.
	 */
	fun showHintResource(@StringRes textId: Int, @DrawableRes imageId: Int?, listener: OnClickListener?) {
		if (imageId == null) {
			binding.imageView.visibility = View.GONE
		} else {
			binding.imageView.visibility = View.VISIBLE
			binding.imageView.setImageResource(imageId)
		}
		binding.hintText.text = resources.getText(textId)
		visibility = VISIBLE
		binding.hintLayout.setOnClickListener(listener)
	}
	
	/** The same hint, as the list pages call it: a tap runs clickListener. */
	fun showHintResource(@StringRes text: Int, @DrawableRes src: Int?, clickListener: () -> Unit = {}) =
		showHintResource(text, src, OnClickListener { clickListener() })

	/**
	 * Follows the same steps as showHintResource, but takes the text as a ready string, so nothing
	 * is looked up in resources.
	 */
	fun showHintText(hintText: String, @DrawableRes imageId: Int?, listener: OnClickListener?) {
		if (imageId == null) {
			binding.imageView.visibility = View.GONE
		} else {
			binding.imageView.visibility = View.VISIBLE
			binding.imageView.setImageResource(imageId)
		}
		binding.hintText.text = hintText
		visibility = VISIBLE
		binding.hintLayout.setOnClickListener(listener)
	}

	/**
	 * Uses a fixed text and image resource pair and passes listener through unchanged.
	 */
	fun showDefaultHint(listener: OnClickListener?) {
		showHintResource(R.string.str_1861, R.drawable.ic_hint_record, listener)
	}
}
