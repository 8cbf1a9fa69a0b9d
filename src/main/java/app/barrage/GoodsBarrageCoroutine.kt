/*
 * Plays one goods barrage item on the panel. It adds the item view, suspends until the view
 * reports its width, then suspends again while the slide animation runs. After that it clears the
 * panel, pauses and starts the next item. If the coroutine is cancelled while suspended, the
 * cleanup and the call to showNextBarrage do not run.
 */
package app.barrage

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.norritix.zp.data.model.GoodsBarrage
import com.norritix.zp.view.barrage.BarragePanel
import com.norritix.zp.view.barrage.GoodsBarrageView
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun goodsBarrageCoroutine(view: BarragePanel, barrage: GoodsBarrage) {
    // 新建物品弹幕视图并设置数据
    val goodsView = GoodsBarrageView(view.activity)
    goodsView.setData(barrage)
    // 为了拿到视图的宽度，先将view的可见性设为不可见，还要让父容器是测量出实际宽度，最后再设为可见
    view.scrollView.visibility = View.INVISIBLE
    view.scrollView.addView(goodsView)
    val viewWidth = suspendCancellableCoroutine<Int> { continuation ->
        goodsView.post(ViewWidthResumer(continuation, goodsView))
    }
    view.scrollView.visibility = View.VISIBLE
    val startX = view.lanes.toFloat()
    // Ending at minus the width moves the view fully past the left edge; a 300 px view ends at
    // -300.
    val endX = -viewWidth.toFloat()
    // 为物品弹幕添加平移动画
    suspendCancellableCoroutine<Unit> { continuation ->
        // 物品弹幕从屏幕右侧滑到左侧消失
        val animator = ObjectAnimator.ofFloat(goodsView, "translationX", startX, endX)
        // 匀速 8 s
        animator.interpolator = LinearInterpolator()
        animator.duration = 8000L
        animator.addListener(AnimatorEndResumer(continuation))
        view.animator = animator
        animator.start()
    }
    view.scrollView.removeAllViews()
    // 动画段将物品滑走了之后，等 2 s 再播放下一个
    delay(2000L)
    view.showNextBarrage()
}
