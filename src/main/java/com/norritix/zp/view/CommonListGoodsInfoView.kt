/*
 * Fills a row with a goods thumbnail and a text line, and opens the goods detail on tap. Each of
 * the three bind methods turns a different model into the same arguments for bindInfo: a goods id,
 * an image URL, a name prefix, the text and a completed flag. bindInfo loads the image with Coil
 * after passing the URL through resizeImageUrlForScreen. It picks the corner shape and the text
 * background from the completed flag and sets a click listener that hands the id to the caller.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import coil.load
import com.google.android.material.shape.ShapeAppearanceModel
import com.norritix.zp.R
import com.norritix.zp.data.model.ComplaintGoods
import com.norritix.zp.data.model.Goods
import com.norritix.zp.data.model.PostGoods
import ui.binding.AvatarItemBinding
import ext.dp
import app.util3.resizeImageUrlForScreen

class CommonListGoodsInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AvatarItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindPostGoods(
        goods: PostGoods,
        isCompleted: Boolean,
        listener: (String) -> Unit,
    ) {
        // The prefix is the nickname followed by a colon and two spaces, or empty when the user is
        // null or the nickname is blank; for example, nickname Ann and content Hi show "Ann:  Hi".
        val name = goods.user?.run {
            nickname.takeIf { it.isNotBlank() }?.let { "$nickname:  " } ?: ""
        } ?: ""
        bindInfo(goods.goodsId, goods.cover, name, goods.content, isCompleted, listener)
    }

    fun bindGoods(goods: Goods, listener: (String) -> Unit) {
        val cover = if (!goods.imageList.isNullOrEmpty()) goods.imageList.first().fileUrl else ""
        // A non-empty video cover wins; otherwise the first image's URL is used, or an empty
        // string when there are no images.
        val thumbUrl = goods.video?.coverUrl?.takeIf { it.isNotEmpty() } ?: cover
        val name = goods.user?.run {
            nickname.takeIf { it.isNotBlank() }?.let { "$nickname:  " } ?: ""
        } ?: ""
        // Always passed as completed, so the rounded corners and the gray rounded background
        // apply.
        bindInfo(goods.goodsId, thumbUrl, name, goods.content, true, listener)
    }

    fun bindComplaintGoods(goods: ComplaintGoods, listener: (String) -> Unit) {
        // A null id becomes an empty string, which the click callback then receives; complaint
        // goods show no name prefix.
        val goodsId = goods.goodsId ?: ""
        bindInfo(goodsId, goods.goodsImage, "", goods.goodsDesc, false, listener)
    }

    fun bindInfo(
        goodsId: String,
        imageUrl: String?,
        name: String,
        content: String?,
        isCompleted: Boolean,
        gotoGoodsDetail: (String) -> Unit
    ) {
        binding.avatarView.load(resizeImageUrlForScreen(1, imageUrl)) {
            placeholder(R.drawable.ic_image_placeholder)
            error(R.drawable.ic_image_placeholder)
        }
        // Only the left corners are rounded, 4.dp each; when isCompleted is false the shape is
        // left as it was.
        if (isCompleted) {
            binding.avatarView.shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setTopLeftCornerSize(4.dp.toFloat())
                .setBottomLeftCornerSize(4.dp.toFloat())
                .build()
        }
        binding.nameView.text = name + content
        if (isCompleted) {
            binding.nameView.setBackgroundResource(R.drawable.shape_gray_solid_r_6)
        } else {
            binding.nameView.setBackgroundColor(ContextCompat.getColor(binding.nameView.context, R.color.gray2))
        }
        // Setting the listener on each bind replaces the earlier one, so the callback gets the
        // goodsId of the latest bind.
        binding.root.setOnClickListener {
            gotoGoodsDetail(goodsId)
        }
    }
}
