/*
 * Puts a shared toolbar layout on screen in onCreate, then places each screen's content below the
 * toolbar inside the root ConstraintLayout instead of replacing the window content. Subclasses
 * must call setContentView after super.onCreate, because both overloads use views found there.
 * setMenuIcon and setMenuText each show their own view and hide the other, while the back button
 * either runs backAction or finishes the activity.
 */
package app.paging

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AnyRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import statusbar.StatusBarUtils
import com.norritix.zp.R

open class ToolbarActivity : BaseActivity() {
    private lateinit var mRoot: ConstraintLayout
    lateinit var mBackIcon: ImageView
    lateinit var mTitleText: TextView
    lateinit var mMenuIcon: ImageView
    lateinit var mMenuText: TextView
    private lateinit var actionIcon: ImageView

    var backAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the Activity implementation directly, because the overrides below would add the
        // toolbar layout to mRoot, which is not assigned yet.
        super.setContentView(R.layout.activity_toolbar)
        StatusBarUtils.setStatusBar(this, true, false)
        mRoot = findViewById<ConstraintLayout>(R.id.layout)!!
        val toolbar: ConstraintLayout = findViewById<ConstraintLayout>(R.id.toolbar)!!
        mBackIcon = findViewById<ImageView>(R.id.button_back)!!
        mTitleText = findViewById<TextView>(R.id.text_title)!!
        mMenuIcon = findViewById<ImageView>(R.id.button_menu)!!
        mMenuText = findViewById<TextView>(R.id.text_menu)!!
        actionIcon = findViewById<ImageView>(R.id.button_action)!!

        mBackIcon.setOnClickListener {
            // invoke returns Unit, which is non-null, so finish runs only when no backAction is
            // set.
            backAction?.invoke() ?: finish()
        }
    }

    /**
     * Inflating with no parent drops the layout's own root layout params. The View overload then
     * gives the view constraint params instead.
     */
    final override fun setContentView(layoutResId: Int) {
        val view: View = layoutInflater.inflate(layoutResId, null)
        setContentView(view)
    }

    /**
     * Each call adds another child, and earlier content stays in mRoot.
     */
    override fun setContentView(view: View) {
        // The content fills the space between the toolbar and the bottom of the root.
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
        )
        params.topToBottom = R.id.toolbar
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        view.layoutParams = params
        mRoot.addView(view)
    }

    fun setTitleText(@StringRes textId: Int) {
        mTitleText.setText(textId)
    }

    fun setMenuIcon(@DrawableRes iconId: Int) {
        mMenuIcon.setImageResource(iconId)
        mMenuIcon.visibility = View.VISIBLE
        mMenuText.visibility = View.GONE
    }
    /**
     * Set on both views so a tap works whichever one is visible.
     */
    fun setMenuClickListener(listener: () -> Unit){
        mMenuIcon.setOnClickListener { listener() }
        mMenuText.setOnClickListener { listener() }

    }
    fun setMenuText(@StringRes textId: Int) {
        mMenuText.setText(textId)
        mMenuIcon.visibility = View.GONE
        mMenuText.visibility = View.VISIBLE
    }

    fun setMenuTextColor(@ColorRes colorId: Int) {
        mMenuText.setTextColor(ContextCompat.getColor(this, colorId))
    }

    /**
     * Changes only the text view; the icon keeps its visibility.
     */
    fun setMenuTextVisible(visible: Boolean) {
        mMenuText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        @AnyRes
        private const val NO_VALUE: Int = 0
    }

}
