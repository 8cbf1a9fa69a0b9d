package app.ui.adapter2

import android.content.Context
import app.paging.BaseDiffListAdapter

/** The attached RecyclerView's context, under the property name the rows of these adapters read. */
internal val BaseDiffListAdapter<*>.context2: Context get() = getContext2()
