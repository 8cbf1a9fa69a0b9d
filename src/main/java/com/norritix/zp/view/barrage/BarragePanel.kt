/*
 * Plays goods barrages one at a time across a horizontal scroll view, tied to a lifecycle.
 * enqueueBarrages fills the queue, and showNextBarrage takes its head once no barrage view is on
 * screen and asks the view model to check its state. The observer registered in onStart reacts to
 * that check: an updating result skips straight to the next item, otherwise a view is added and
 * animated across, and when the animation ends the next item is shown. Lifecycle callbacks pause,
 * resume and cancel the animator, and reset clears everything.
 */
package com.norritix.zp.view.barrage

import android.animation.ObjectAnimator
import android.widget.HorizontalScrollView
import androidx.core.animation.doOnEnd
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.norritix.zp.data.model.GoodsBarrage
import com.norritix.zp.ui.goods.GoodsBarrageViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BarragePanel(
    val activity: FragmentActivity,
    private val viewModel: GoodsBarrageViewModel,
    val scrollView: HorizontalScrollView,
    val lanes: Int,
) : DefaultLifecycleObserver {

    /**
     * Pending barrages of the current batch, taken one at a time from the front by
     * showNextBarrage.
     */
    private val queue = ArrayDeque<GoodsBarrage>()

    private var job: Job? = null
    var animator: ObjectAnimator? = null

    /**
     * Key of the batch now in the queue, sent along with each barrage to the state check.
     */
    private var currentKey = ""

    /**
     * Stops a second observer from being registered when onStart runs again. It is cleared in
     * onDestroy.
     */
    private var observing = false

    override fun onStart(owner: LifecycleOwner) {
        if (observing) return
        observing = true
        viewModel.barrageLiveData.observe(owner) { response ->
            val event = response?.checkGoodsBarrageState
            if (event != null && !event.hasBeenHandled) {
                // The event is consumed once, so a value delivered again does not replay a
                // barrage.
                val checkState = event.getContentIfNotHandled() ?: return@observe
                val (barrage, key, updating) = checkState
                // An updating result means this barrage is skipped and the next one is tried at
                // once.
                if (updating) {
                    showNextBarrage()
                } else {
                    job = activity.lifecycleScope.launchWhenStarted {
                        val barrageView = GoodsBarrageView(activity)
                        barrageView.setData(barrage)
                        scrollView.addView(barrageView)
                        // Moves the barrage across the panel, then makes room for the next one
                        animator = ObjectAnimator.ofFloat(
                            barrageView,
                            "translationX",
                            scrollView.width.toFloat(),
                            -scrollView.width.toFloat()
                        ).apply {
                            doOnEnd {
                                // Emptying the panel lets the childCount check in showNextBarrage
                                // pass, so the chain moves on.
                                scrollView.removeAllViews()
                                showNextBarrage()
                            }
                            start()
                        }
                    }
                    viewModel.viewModelScope.launch { app.goods.ui.UpdateBarrageStateCoroutine(viewModel, barrage, key)(this) }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        animator?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        animator?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        observing = false
        animator?.cancel()
        animator = null
    }

    /**
     * Drops queued and on-screen barrages and stops any pending launch and animation. The queue is
     * then empty, so the next enqueueBarrages call is accepted.
     */
    fun reset() {
        queue.clear()
        scrollView.removeAllViews()
        job?.cancel()
        animator?.cancel()
        animator = null
    }

    /**
     * A batch is taken only when the queue is empty. If 2 items are still queued, a new batch of 5
     * and its key are ignored.
     */
    fun enqueueBarrages(key: String, data: List<GoodsBarrage>) {
        if (queue.isEmpty()) {
            currentKey = key
            queue.addAll(data)
            showNextBarrage()
        }
    }

    fun showNextBarrage() {
        // Only one barrage shows at a time. While a view is on screen, the call does nothing, and
        // the animation's end handler calls it again.
        if (scrollView.childCount == 0) {
            // An empty queue ends the chain until new data is enqueued.
            val goodsBarrage = (if (queue.isEmpty()) null else queue.removeFirst()) ?: return
            val key = currentKey
            viewModel.viewModelScope.launch { viewModel.checkGoodsBarrageState(goodsBarrage, key) }
        }
    }
}
