/*
 * Shows a full-width drawer of book sub types that the user can pick from or clear, and reports
 * the chosen id as a string to a select listener. Construction inflates the layout, finds the
 * required children, sizes the status spacer and wires the list to a lazily created
 * ReasonSelectAdapter. bindBooks must then supply the items and the listener; until it does, picks
 * go to a listener that does nothing. The selection is held both here and in the adapter, and
 * every change redraws the whole list.
 */
package com.norritix.zp.view.bookdrawer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.R
import com.norritix.zp.data.model.BookSubTypeInfo
import com.norritix.zp.ui.main.GoodsTypeSelectAction
import reason.BookDrawerTitleSetter
import reason.ReasonSelectAdapter

@SuppressLint("ClickableViewAccessibility")
class BookDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /** A drawer listener told the picked type id. */
    interface ItemSelectListener : GoodsTypeSelectAction {
        fun onSelect(id: String?)
        /**
         * Lets a Kotlin-style listener serve where a GoodsTypeSelectAction is expected, by sending
         * each invoke(id) on to onSelect.
         */
        override fun invoke(id: String) = onSelect(id)
    }

    private val adapter by lazy {
        ReasonSelectAdapter()
    }

    init {
        // The layout is inflated against this view without attaching, so it gets FrameLayout
        // params, and is then added by hand. bindViews runs here, so every lateinit view is set
        // before any public method can run.
        LayoutInflater.from(context).inflate(R.layout.layout_book_drawer, this, false).also {
            addView(it)
            bindViews(it)
        }
    }

    private lateinit var closeBtn: TextView
    private lateinit var rv: RecyclerView
    private lateinit var status: View
    /**
     * Returns the same lazy adapter instance, so the list and every selection call share one
     * adapter.
     */
    private val mAdapter get() = adapter

    private var selectedId: String? = null

    /** The sub type picked in the list: marked selected and told to the listener. */
    var selectedBook: String? = null
        set(value) {
            field = value
            setSelected(value)
            // A null value only clears the mark; only a non-null id reaches the listener.
            value?.let { selectListener(it) }
        }
    /**
     * Declared after the init block, so this default is assigned after bindViews runs; the clear
     * button reads it only at click time.
     */
    var selectListener: (String) -> Unit = NoOpSelectListener

    private fun bindViews(view: View) {
        view.requireView<TextView>(R.id.btnClearBooks).also {
            closeBtn = it
        }
        view.requireView<RecyclerView>(R.id.rvBooks).also {
            rv = it
        }
        view.requireView<View>(R.id.status).also { status = it }
        // Only has to be present in the layout
        view.requireView<TextView>(R.id.tvSelectedBook)
        view as ConstraintLayout
        status.apply {
            val params = layoutParams
            val res = context.resources
            // Makes the spacer as tall as the platform status bar, so the drawer content starts
            // below it. If the platform dimen is absent, the lookup returns 0 and the size call
            // throws.
            params.height = res.getDimensionPixelSize(
                res.getIdentifier("status_bar_height", "dimen", "android")
            )
            layoutParams = params
        }
        // Consumes every touch on the drawer root, so touches do not fall through to views behind
        // it.
        view.setOnTouchListener { v, event -> true }

        rv.adapter = mAdapter
        closeBtn.setOnClickListener {
            mAdapter.selectedId = null
            mAdapter.notifyDataSetChanged()
            // Clearing reports INITIAL_POSITION as the string "0" rather than null.
            selectListener(INITIAL_POSITION.toString())
        }
    }

    // Looks up a required child view and fails the same way a view binding does when it is missing
    private fun <T : View> View.requireView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(id))
        )

    /**
     * Each call replaces the items and the listener. Later list picks go through the title setter
     * built around this view.
     */
    fun bindBooks(books: List<BookSubTypeInfo>, selectListener: GoodsTypeSelectAction) {
        mAdapter.replaceItems(books)
        mAdapter.onReasonSelected = BookDrawerTitleSetter(this@BookDrawerView)
        this@BookDrawerView.selectListener = selectListener
    }

    /**
     * Unlike assigning selectedBook, this only marks the row and never notifies the listener.
     */
    fun setSelected(id: String?) {
        this.selectedId = id
        mAdapter.selectedId = id
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Default listener, so picks or clears made before bindBooks are ignored without a null check.
     */
    private object NoOpSelectListener : (String) -> Unit {
        override fun invoke(selected: String) {
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
