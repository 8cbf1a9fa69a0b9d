/*
 * Two children take turns. bind fills child 0 with the first item and starts flipping, and each
 * later switch fills the child about to appear with the next item. With items a, b and c, the
 * children show a, b, c, a and so on.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ViewFlipper
import androidx.core.view.isVisible

/**
 * 复用子view的ViewFlipper，切换时依次为即将显示的子view绑定数据
 */
class ReuseViewFlipper<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): ViewFlipper(context, attrs) {

    /**
     * 当前未显示的view对应的数据索引
     */
    private var currentIndex = 0

    private val dataList = mutableListOf<T>()

    /**
     * Because its parameters are View and Any?, the no-op fits a binder of any T until bind sets
     * one.
     */
    private var itemBinder: (View, T) -> Unit = ReuseViewFlipperNoOp.NO_OP

    init {
        isVisible = false
    }

    /** The item bound to the child shown now, or null before any is bound. */
    val currentItem: T?
        get() = dataList.getOrNull(currentIndex - 1)

    fun setData(list: List<T>) {
        dataList.clear()
        dataList.addAll(list)
        currentIndex = 0
    }

    private fun setListener(itemBinder: (View, T) -> Unit) {
        this.itemBinder = itemBinder
    }

    fun bind(list: List<T>, block: (view: View, data: T) -> Unit) {
        isVisible = list.isNotEmpty()
        if (list.isEmpty()) return
        setData(list)
        setListener(block)
        startFlipping()
        val view = getChildAt(0)

        view?.apply {
            itemBinder(this, dataList[currentIndex])
            currentIndex++
        }
    }

    override fun setDisplayedChild(currentIndex: Int) {
        val length = dataList.size
        // With three items, an index of 3 resets to 0, so a is bound again.
        if (this.currentIndex < 0 || this.currentIndex >= length) {
            this.currentIndex = 0
        }
        // An argument of 1 fills child 1, and any other argument fills child 0.
        val index = if (currentIndex - 1 == 0) 1 else 0
        getChildAt(index)?.apply {
            itemBinder(this, dataList[this@ReuseViewFlipper.currentIndex])
            this@ReuseViewFlipper.currentIndex++
        }
        super.setDisplayedChild(currentIndex)
    }
}
