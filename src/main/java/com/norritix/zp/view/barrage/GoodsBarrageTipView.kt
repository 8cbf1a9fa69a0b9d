/*
 * A tip banner that stays hidden until setListener is called. Once shown, it hides itself after
 * five seconds, when the close icon is tapped, or after the settings button runs the stored
 * callback. The timer runs in the view tree's lifecycle scope while the owner is at least started.
 */
package com.norritix.zp.view.barrage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.norritix.zp.databinding.ViewGoodsBarrageTipBinding
import kotlinx.coroutines.delay

class GoodsBarrageTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STATE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewGoodsBarrageTipBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts as a no-op, so tapping the settings button before setListener only hides the tip.
     */
    private var listener: () -> Unit = {}

    init {
        visibility = View.GONE
        binding.ivClose.setOnClickListener {
            visibility = View.GONE
        }
        binding.btnToSetting.setOnClickListener {
            listener()
            visibility = View.GONE
        }
    }

    fun setListener(toSetting: () -> Unit) {
        visibility = View.VISIBLE
        this.listener = toSetting
        if (isVisible) {
            // With no lifecycle owner on the view tree, no timer starts and the tip stays until
            // one of its buttons is tapped.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                delay(DELAY_TIME)
                visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Five seconds, in milliseconds.
         */
        private const val DELAY_TIME = 5_000L
        private const val DEFAULT_STATE = 0
    }
}
