/*
 * Screen base that puts a fixed toolbar layout around each subclass's content. onCreate installs
 * base_title, binds the toolbar views and wires the back icon, so a subclass must call
 * super.onCreate before its own setContentView. Both setContentView overloads then add the content
 * view into mRoot below the toolbar. Menu helpers switch between an icon and a text item, and
 * backAction can replace the default finish on back.
 */
package com.norritix.zp.ui.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.R
import util.SystemBarUtil

open class BaseTitleActivity : BaseActivity() {
    /**
     * Root of base_title that holds both the toolbar and the content view; set in onCreate.
     */
    lateinit var mRoot: ConstraintLayout

    lateinit var mBackIcon: ImageView
    lateinit var mTitleText: TextView
    lateinit var mMenuIcon: ImageView
    lateinit var mMenuText: TextView
    lateinit var extraIcon: ImageView

    /**
     * 返回事件点击动作
     */
    var backAction: (() -> Unit)? = null

    /**
     * Icon and text menu items are mutually exclusive: showing one hides the other.
     */
    fun setMenuIcon(drawableId: Int) {
        mMenuIcon.setImageResource(drawableId)
        mMenuIcon.visibility = View.VISIBLE
        mMenuText.visibility = View.GONE
    }

    /**
     * The same handler is attached to both items, so it fires whichever one is visible.
     */
    fun setMenuClickListener(onClick: () -> Unit) {
        mMenuIcon.setOnClickListener { onClick() }
        mMenuText.setOnClickListener { onClick() }
    }

    fun setMenuText(stringId: Int) {
        mMenuText.setText(stringId)
        mMenuIcon.visibility = View.GONE
        mMenuText.visibility = View.VISIBLE
    }

    fun setMenuTextColor(colorId: Int) {
        mMenuText.setTextColor(androidx.core.content.ContextCompat.getColor(this, colorId))
    }

    fun setMenuTextVisible(visible: Boolean) {
        mMenuText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitleText(stringId: Int) {
        mTitleText.setText(stringId)
    }

    fun setTitleRes(stringId: Int) = setTitleText(stringId)

    /** The back control is an icon: the text names it for accessibility. */
    fun setBackTextRes(stringId: Int) {
        mBackIcon.contentDescription = getString(stringId)
    }

    fun setBackgroundRes(colorId: Int) {
        mRoot.setBackgroundResource(colorId)
    }

    fun setOnBackListener(action: () -> Unit) {
        backAction = action
    }

    override fun setContentView(view: View) {
        // Content fills the width and sits between the toolbar and the bottom of the parent.
        val layoutParams = ConstraintLayout.LayoutParams(
            -1,
            0
        )
        // A height of 0 with top and bottom constraints lets the view fill the space from the
        // toolbar down to the parent's bottom (0 is the parent id).
        layoutParams.topToBottom = R.id.toolbar
        layoutParams.bottomToBottom = 0
        view.layoutParams = layoutParams
        mRoot.addView(view)
    }

    final override fun setContentView(layoutResID: Int) {
        // No parent is passed, so the layout's root params are replaced by the constraints above.
        val view = layoutInflater.inflate(layoutResID, null)
        setContentView(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the inherited version, not the override here, so base_title becomes the window's
        // content.
        super.setContentView(R.layout.base_title)
        SystemBarUtil.setSystemBars(this, true, false)
        mRoot = findViewById<ConstraintLayout>(R.id.root)!!
        val toolbar: ConstraintLayout = findViewById<ConstraintLayout>(R.id.toolbar)!!
        mBackIcon = findViewById<ImageView>(R.id.back_icon)!!
        mTitleText = findViewById<TextView>(R.id.title_text)!!
        mMenuIcon = findViewById<ImageView>(R.id.menu_icon)!!
        mMenuText = findViewById<TextView>(R.id.menu_text)!!
        extraIcon = findViewById<ImageView>(R.id.extra_icon)!!
        mBackIcon.setOnClickListener {
            // invoke returns Unit, so finish runs only when no backAction is set.
            backAction?.invoke() ?: finish()
        }
    }

    companion object {
        const val NONE = 0
    }
}
