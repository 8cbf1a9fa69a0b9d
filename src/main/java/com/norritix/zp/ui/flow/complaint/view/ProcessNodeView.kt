/*
 * Renders a process as a row of nodes, one per entry of CurrentProcess.list, and marks the entry
 * whose step equals data.current. The constructor inflates the row once; setData clears and
 * refills it, choosing each dot's background and hiding the outer connecting lines.
 */
package com.norritix.zp.ui.flow.complaint.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.norritix.zp.R
import com.norritix.zp.data.model.CurrentProcess

class ProcessNodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: Views

    init {
        // Inflated without attaching and then added by hand, so the inflated layout's own root
        // becomes this view's child.
        val rootView = LayoutInflater.from(context).inflate(2131493257, this, false)
        addView(rootView)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        // The root is used as both fields of Views, so nodes go straight into it.
        val layout = rootView as LinearLayout
        binding = Views(layout, layout)
    }

    fun setData(data: CurrentProcess) {
        val container = binding.container as LinearLayout
        // Cleared so that a repeated setData replaces the nodes instead of appending a second set.
        container.removeAllViews()
        // Stays -1 until a step matching data.current is met; if several steps match, the last one
        // wins.
        var currentNodePosition = -1
        val itemCount = data.list.size
        data.list.forEachIndexed { index, processInfo ->
            val node = inflate(context, R.layout.process_node, null)
            val preLine = node.requireViewById<Group>(R.id.preLine)
            val nextLine = node.requireViewById<Group>(R.id.nextLine)
            val dotPoint = node.requireViewById<View>(R.id.dotPoint)
            val nodeName = node.requireViewById<TextView>(R.id.nodeName)
            nodeName.text = processInfo.name
            // Example with four steps and index 1 current: index 0 keeps its layout's default dot,
            // 1 gets process_active, and 2 and 3 get process_wait. A current last step gets
            // success for "end", error for "check_failed", and otherwise the default.
            if (processInfo.step == data.current) {
                currentNodePosition = index
                if (index == itemCount - 1) {
                    if (processInfo.step == "end") {
                        dotPoint.setBackgroundResource(R.drawable.process_success)
                    }
                    if (processInfo.step == "check_failed") {
                        dotPoint.setBackgroundResource(R.drawable.process_error)
                    }
                } else {
                    dotPoint.setBackgroundResource(R.drawable.process_active)
                }
            }
            // The value -1 fails this test before any match, so only nodes after the current one
            // are set to wait.
            if (currentNodePosition in 0 until index) {
                dotPoint.setBackgroundResource(R.drawable.process_wait)
            }
            if (index == 0) {
                preLine.isVisible = false
            }
            // With a single step, that one node hides both lines.
            if (index == itemCount - 1) {
                nextLine.isVisible = false
            }
            container.addView(node)
        }
    }

    /** The inflated row: its root, which is also the container of the nodes */
    class Views(val root: LinearLayout, val container: LinearLayout)
}
