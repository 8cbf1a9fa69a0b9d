/*
 * A vertical list for sub-comments: a RecyclerView that sets a fixed background colour and a
 * LinearLayoutManager in init.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.R

class SubCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Optional callback, but nothing in this class invokes it.
     */
    var mListener: ((Unit) -> Unit)? = null

    init {
        setBackgroundResource(R.color.sub_comment_bg)
        layoutManager = LinearLayoutManager(context)
    }
}
