/*
 * Row with a title in contentView and a value shown in one of three ways, picked by an XML mode:
 * an image in pictureView, an editable ClearEditText (bottomView), or a plain TextView
 * (headerView). Construction inflates the layout, looks up five children (throwing if any is
 * missing) and sets visibilities from the attributes. Setters called later always write to their
 * own fixed view, whichever mode is showing. setAvatar fills pictureView through Coil: strings
 * that start with "http" go through toSmallImageUrl, and anything else is treated as a file path.
 * Text read back from either value view is trimmed.
 */
package com.norritix.zp.ui.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import coil.load
import com.norritix.zp.R
import com.norritix.zp.view.ClearEditText
import app.util3.ViewScreenUtils.toSmallImageUrl
import java.io.File

/**
 * 包含图片的Item 以及独立的字数判定
 */
class InfoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: Views

    init {
        val root = LayoutInflater.from(context).inflate(2131493243, this, false)
        addView(root)
        // 逐个查找布局中的子 View，缺失时抛出异常
        val headerView = ViewBindings.findChildViewById(root, 2131296526) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296526))
        val bottomView = ViewBindings.findChildViewById(root, 2131296527) as ClearEditText?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296527))
        val pictureView = ViewBindings.findChildViewById(root, 2131296800) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296800))
        val contentView = ViewBindings.findChildViewById(root, 2131296870) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296870))
        val dividerView = ViewBindings.findChildViewById(root, 2131297017) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131297017))
        binding = Views(root as ConstraintLayout, headerView, bottomView, pictureView, contentView, dividerView)
        context.obtainStyledAttributes(attrs, R.styleable.attrIdsFourC).apply {
            val title = getText(2)
            val hint = getText(0)
            val padding = getInteger(1, 0)
            // A missing mode attribute falls back to 3, the plain text mode.
            val hiatusMode = getInteger(3, 3)
            recycle()
            contentView.text = title
            // Mode 1 shows only the picture, 2 only the edit field with its hint, and 3 only the
            // text view with its hint. Any other value changes none of the three, so they keep
            // their layout visibility.
            when (hiatusMode) {
                1 -> {
                    pictureView.visibility = View.VISIBLE
                    headerView.visibility = View.GONE
                    bottomView.visibility = View.GONE
                }
                2 -> {
                    pictureView.visibility = View.GONE
                    headerView.visibility = View.GONE
                    bottomView.visibility = View.VISIBLE
                    bottomView.setHint(hint!!)
                }
                3 -> {
                    pictureView.visibility = View.GONE
                    bottomView.visibility = View.GONE
                    headerView.visibility = View.VISIBLE
                    headerView.hint = hint
                }
            }
            // dividerView is shown only when the padding attribute is exactly 1; the default 0
            // hides it.
            dividerView.visibility = if (padding == 1) View.VISIBLE else View.GONE
        }
    }

    fun setContent(text: String) {
        binding.headerView.text = text
    }

    fun setContentEdit(text: String) {
        binding.bottomView.setText(text)
    }

    fun setContentMaxLength(length: Int) {
        binding.bottomView.setMaxLength(length)
    }

    fun setTitle(title: String) {
        binding.contentView.text = title
    }

    /**
     * Trimmed, so "  Tom " comes back as "Tom".
     */
    fun getContent(): String = binding.headerView.text.toString().trim()

    val contentEdit: String get() = binding.bottomView.text.toString().trim()

    fun setContent(resId: Int) {
        binding.headerView.setText(resId)
    }

    fun setContentBackground(resId: Int) {
        binding.headerView.setBackgroundResource(resId)
    }

    fun setTitle(resId: Int) {
        binding.contentView.setText(resId)
    }

    fun setAvatar(url: String) {
        // 网络地址与本地文件分别加载
        if (url.startsWith("http")) {
            val icon = binding.pictureView
            val smallUrl = url.toSmallImageUrl()
            icon.load(smallUrl) { placeholder(2131231188); error(2131231188) }
        } else {
            val icon = binding.pictureView
            val file = File(url)
            icon.load(file) { placeholder(2131231188); error(2131231188) }
        }
    }

    fun setContentMaxLine(maxLine: Int) {
        binding.bottomView.setMaxLine(maxLine)
    }

    /**
     * Counted after trimming, so "  ab " gives 2; this can differ from the raw length used by the
     * max-length setter.
     */
    val contentEditLength: Int get() = binding.bottomView.text.toString().trim().length

    /** The views of the item layout, typed */
    private class Views(
        val root: ConstraintLayout, val headerView: TextView, val bottomView: ClearEditText,
        val pictureView: ShapeableImageView, val contentView: TextView, val dividerView: ImageView
    )
}
