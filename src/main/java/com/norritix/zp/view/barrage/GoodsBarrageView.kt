/*
 * Fills one barrage card from a GoodsBarrage: the avatar image, the nickname and the message text.
 * Blank fields fall back to default resources, and long text is shortened before display.
 */
package com.norritix.zp.view.barrage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.databinding.GoodsBarrageBinding
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsBarrage

class GoodsBarrageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STATE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = GoodsBarrageBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        private const val DEFAULT_STATE = 0
    }

    fun setData(data: GoodsBarrage) {
        // A blank avatar uses a fixed resource. Otherwise the URL is loaded with the default
        // avatar as placeholder and error image.
        if (data.avatar.isBlank()) {
            binding.avatar.load(2131231144)
        } else {
            binding.avatar.load(data.avatar) {
                placeholder(R.drawable.default_avatar)
                error(R.drawable.default_avatar)
            }
        }

        // A blank nickname falls back to a string resource.
        if (data.nickname.isBlank()) {
            binding.nickname.setText(R.string.user_nickname)
        } else {
            binding.nickname.text = data.nickname
        }
        // Text longer than 20 chars is cut to its first 20 plus an ellipsis, so 25 chars become
        // 21. The cut counts UTF-16 units.
        val content = if (data.content.length > 20) {
            data.content.substring(0, 20) + "\u2026"
        } else {
            data.content
        }
        binding.content.text = content
        // Setting a click listener makes the card clickable, so taps on it are consumed here.
        binding.card.setOnClickListener { }
    }
}
