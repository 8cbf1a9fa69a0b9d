/*
 * Renders a bottom bar with a like counter and its frame animation, a favorite toggle, a comment
 * entry, and up to three action buttons whose visibility, enabled state, background and text are
 * picked from a ViewState. All state lives in the inflated binding: callers push it in through the
 * set* methods, and the view keeps no model of its own. The three set*OnClickListener methods
 * reveal their group and then call updateIconSpacing, so spacing follows whichever groups have
 * been revealed so far. playLikeAnimation schedules finishLikeAnimation 600 ms later, which
 * re-enables the like group.
 */
package com.norritix.zp.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.norritix.zp.databinding.ViewGoodsDetailBottomBinding
import com.norritix.zp.R
import app.util3.dpToPx
import extensions.setMarginStartEnd
import app.util3.ViewUtils.setTextColorRes
import format.formatCount

/**
 * Callback type for the buttons below; the empty-lambda defaults make an omitted listener a no-op.
 */
private typealias EmptyUnitAction = () -> Unit

class GoodsDetailBottomView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	
	/**
	 * attachToRoot is true, so the layout's views become children of this FrameLayout during
	 * construction, and every method below works through this binding.
	 */
	private val binding = ViewGoodsDetailBottomBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * A positive count goes through formatCount, while zero or any negative value shows a fixed
	 * string resource instead; for example, 0 and -3 both show that resource.
	 */
	private fun setLikeNum(likeNum: Int) {
		val likeNumText = if (likeNum > 0) {
			likeNum.formatCount()
		} else {
			context.getString(R.string.str_0690)
		}
		binding.likeText.text = likeNumText
	}

	/**
	 * Does nothing at all unless likeAnim's background is an AnimationDrawable. Otherwise it
	 * starts that animation, shows likeNum in zp_90_0, and disables likeGroup so taps are ignored
	 * while it plays. The delayed call then shows finishLikeNum, so a caller can show one count
	 * during the animation and another afterwards, e.g. 10 and then 11.
	 */
	fun playLikeAnimation(likeNum: Int, finishLikeNum: Int) {
		val background = binding.likeAnim.background
		if (background is AnimationDrawable) {
			background.start()
			setLikeNum(likeNum)
			binding.likeText.setTextColorRes(R.color.zp_90_0)
			binding.likeGroup.isEnabled = false
			binding.likeAnim.visibility = View.VISIBLE
			// restore the like button once the animation has played
			binding.likeAnim.postDelayed({
				finishLikeAnimation(finishLikeNum)
			}, 600L)
		}
	}

	/**
	 * Shows likeNum in the zp_90_1 colour that setLikeState uses for a liked item, re-enables
	 * likeGroup and hides likeAnim. likeIcon is left as setLikeState last set it.
	 */
	fun finishLikeAnimation(likeNum: Int) {
		setLikeNum(likeNum)
		binding.likeText.setTextColorRes(R.color.zp_90_1)
		binding.likeGroup.isEnabled = true
		binding.likeAnim.visibility = View.GONE
	}

	/**
	 * Switches both the title text and the icon between their favorite and non-favorite resources;
	 * visibility and listeners are untouched.
	 */
	fun setFavoriteState(favorite: Boolean) {
		binding.titleText.setText(if (favorite) R.string.str_2550 else R.string.str_2499)
		binding.favoriteIcon.setImageResource(
			if (favorite) R.drawable.ic_collect_selected
			else R.drawable.ic_collect_unselected)
	}

	/**
	 * true gives zp_90_1 text with the selected icon; false gives zp_90_0 with the unselected
	 * icon.
	 */
	fun setLikeState(likeNum: Int, like: Boolean) {
		setLikeNum(likeNum)
		binding.likeText.setTextColorRes(if (like) R.color.zp_90_1 else R.color.zp_90_0)
		binding.likeIcon.setImageResource(
			if (like) R.drawable.ic_like_selected
			else R.drawable.ic_like_unselected)
	}

	/**
	 * Gives an icon a 16 dp start margin only when it and the icon before it (like then favorite,
	 * favorite then comment) are both VISIBLE. For example, like and favorite visible with comment
	 * gone gives favorite the margin and leaves comment as it was. Margins are only set, never
	 * cleared. The check reads the icons' own visibility, not their groups'.
	 */
	fun updateIconSpacing() {
		val iconView = binding.likeIcon
		val bottomImage = binding.favoriteIcon
		val coverImage = binding.commentIcon
		val likeViewVisible = iconView.visibility == View.VISIBLE
		val bottomVisible = bottomImage.visibility == View.VISIBLE
		val coverViewVisible = coverImage.visibility == View.VISIBLE
		if (likeViewVisible && bottomVisible) {
			bottomImage.setMarginStartEnd(16.dpToPx(), 0)
		}
		if (bottomVisible && coverViewVisible) {
			coverImage.setMarginStartEnd(16.dpToPx(), 0)
		}
	}

	/**
	 * Every button not chosen by a branch below ends up hidden and disabled, because all three are
	 * reset first. showDeliveryConfirmationView wins over viewState and shows only the single
	 * button. A null viewState, or one matching no branch, leaves all three hidden. Selling and
	 * Buying share one two-button layout, and ReportDialogType, ShareDialogType and Reviewing
	 * share another.
	 */
	fun setBottomButtons(
		showDeliveryConfirmationView: Boolean,
		viewState: ViewState?,
		leftButtonListener: EmptyUnitAction = {},
		rightButtonListener: EmptyUnitAction = {},
		singleButtonListener: EmptyUnitAction = {}
	) {
		val leftButton = binding.subtitleText
		val rightButton = binding.countText
		val bottomButton = binding.tagText
		// Listeners are bound even to hidden buttons, but a disabled view delivers no clicks, so
		// each listener fires only on a button that a branch below enables.
		leftButton.visibility = View.GONE
		leftButton.isEnabled = false
		leftButton.setOnClickListener {
			leftButtonListener()
		}
		rightButton.visibility = View.GONE
		rightButton.isEnabled = false
		rightButton.setOnClickListener {
			rightButtonListener()
		}
		bottomButton.visibility = View.GONE
		bottomButton.isEnabled = false
		bottomButton.setOnClickListener {
			singleButtonListener()
		}
		if (showDeliveryConfirmationView) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = true
			bottomButton.setBackgroundResource(R.drawable.btn_positive)
			bottomButton.setText(R.string.str_2194)
			bottomButton.setTextColorRes(R.color.zp_white)
		} else if (viewState == ViewState.Selling || viewState == ViewState.Buying) {
			leftButton.visibility = View.VISIBLE
			leftButton.isEnabled = true
			leftButton.setBackgroundResource(R.drawable.btn_container_negative)
			leftButton.setText(R.string.str_1362)
			leftButton.setTextColorRes(R.color.zp_white)
			
			rightButton.visibility = View.VISIBLE
			rightButton.isEnabled = true
			rightButton.setBackgroundResource(R.drawable.btn_positive)
			rightButton.setText(R.string.str_1462)
			rightButton.setTextColorRes(R.color.zp_white)
		} else if (viewState == ViewState.ReportDialogType) {
			leftButton.visibility = View.VISIBLE
			leftButton.isEnabled = true
			leftButton.setBackgroundResource(R.drawable.btn_container)
			leftButton.setText(R.string.str_1721)
			leftButton.setTextColorRes(R.color.zp_90_2)
			
			rightButton.visibility = View.VISIBLE
			rightButton.isEnabled = true
			rightButton.setBackgroundResource(R.drawable.btn_container_positive)
			rightButton.setText(R.string.str_1372)
			rightButton.setTextColorRes(R.color.zp_90_1)
		} else if (viewState == ViewState.ShareDialogType) {
			leftButton.visibility = View.VISIBLE
			leftButton.isEnabled = true
			leftButton.setBackgroundResource(R.drawable.btn_container)
			leftButton.setText(R.string.str_1721)
			leftButton.setTextColorRes(R.color.zp_90_2)
			
			rightButton.visibility = View.VISIBLE
			rightButton.isEnabled = true
			rightButton.setBackgroundResource(R.drawable.btn_container_positive)
			rightButton.setText(R.string.str_1372)
			rightButton.setTextColorRes(R.color.zp_90_1)
		} else if (viewState == ViewState.Reviewing) {
			leftButton.visibility = View.VISIBLE
			leftButton.isEnabled = true
			leftButton.setBackgroundResource(R.drawable.btn_container)
			leftButton.setText(R.string.str_1721)
			leftButton.setTextColorRes(R.color.zp_90_2)
			
			rightButton.visibility = View.VISIBLE
			rightButton.isEnabled = true
			rightButton.setBackgroundResource(R.drawable.btn_container_positive)
			rightButton.setText(R.string.str_1372)
			rightButton.setTextColorRes(R.color.zp_90_1)
		} else if (viewState == ViewState.Completed) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = true
			bottomButton.setBackgroundResource(R.drawable.btn_container_positive)
			bottomButton.setText(R.string.str_1372)
			bottomButton.setTextColorRes(R.color.zp_90_1)
		} else if (viewState == ViewState.Expired) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = false
			bottomButton.setBackgroundResource(R.drawable.btn_container_disabled)
			bottomButton.setText(R.string.str_1279)
			bottomButton.setTextColorRes(R.color.zp_90_0)
		} else if (viewState == ViewState.Cancelled) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = false
			bottomButton.setBackgroundResource(R.drawable.btn_container_disabled)
			bottomButton.setText(R.string.str_1354)
			bottomButton.setTextColorRes(R.color.zp_90_0)
		} else if (viewState == ViewState.Locked) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = false
			bottomButton.setBackgroundResource(R.drawable.btn_container_disabled)
			bottomButton.setText(R.string.str_2343)
			bottomButton.setTextColorRes(R.color.zp_90_0)
		} else if (viewState == ViewState.Frozen) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = false
			bottomButton.setBackgroundResource(R.drawable.btn_container_disabled)
			bottomButton.setText(R.string.str_2521)
			bottomButton.setTextColorRes(R.color.zp_90_0)
		} else if (viewState == ViewState.Removed) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = false
			bottomButton.setBackgroundResource(R.drawable.btn_container_disabled)
			bottomButton.setText(R.string.str_2466)
			bottomButton.setTextColorRes(R.color.zp_90_0)
		}
	}
	
	/**
	 * Uses the same reset-then-branch scheme as setBottomButtons, but status alone picks the
	 * layout. Here Selling and Buying each show the single enabled button instead of the pair, and
	 * Buying's text is formatted with heart. A status matching no branch leaves all three buttons
	 * hidden.
	 */
	fun setStatusButtons(
		status: ViewState,
		heart: Int = 0,
		leftListener: EmptyUnitAction = {},
		rightListener: EmptyUnitAction = {},
		listener: EmptyUnitAction = {}
	) {
		val leftButton = binding.subtitleText
		val rightButton = binding.countText
		val bottomButton = binding.tagText
		leftButton.visibility = View.GONE
		leftButton.isEnabled = false
		leftButton.setOnClickListener {
			leftListener()
		}
		rightButton.visibility = View.GONE
		rightButton.isEnabled = false
		rightButton.setOnClickListener {
			rightListener()
		}
		bottomButton.visibility = View.GONE
		bottomButton.isEnabled = false
		bottomButton.setOnClickListener {
			listener()
		}
		if (status == ViewState.Selling) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = true
			bottomButton.setBackgroundResource(R.drawable.btn_positive)
			bottomButton.setText(R.string.str_1733)
			bottomButton.setTextColorRes(R.color.zp_white)
		} else if (status == ViewState.Buying) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = true
			bottomButton.setBackgroundResource(R.drawable.btn_positive)
			// heart fills the string's format argument; it is 0 when the caller omits it.
			bottomButton.text = bottomButton.context.getString(R.string.str_1868, heart)
			bottomButton.setTextColorRes(R.color.zp_white)
		} else if (status == ViewState.ReportDialogType) {
			// These two-button branches set background and text but no text colour, so each button
			// keeps whatever colour was last applied to it.
			leftButton.visibility = View.VISIBLE
			leftButton.isEnabled = true
			leftButton.setBackgroundResource(R.drawable.btn_container)
			leftButton.setText(R.string.str_1721)

			rightButton.visibility = View.VISIBLE
			rightButton.isEnabled = true
			rightButton.setBackgroundResource(R.drawable.btn_container_positive)
			rightButton.setText(R.string.str_1372)
		} else if (status == ViewState.ShareDialogType) {
			leftButton.visibility = View.VISIBLE
			leftButton.isEnabled = true
			leftButton.setBackgroundResource(R.drawable.btn_container)
			leftButton.setText(R.string.str_1721)

			rightButton.visibility = View.VISIBLE
			rightButton.isEnabled = true
			rightButton.setBackgroundResource(R.drawable.btn_container_positive)
			rightButton.setText(R.string.str_1372)
		} else if (status == ViewState.Reviewing) {
			leftButton.visibility = View.VISIBLE
			leftButton.isEnabled = true
			leftButton.setBackgroundResource(R.drawable.btn_container)
			leftButton.setText(R.string.str_1721)
			
			rightButton.visibility = View.VISIBLE
			rightButton.isEnabled = true
			rightButton.setBackgroundResource(R.drawable.btn_container_positive)
			rightButton.setText(R.string.str_1372)
		} else if (status == ViewState.Completed) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = true
			bottomButton.setBackgroundResource(R.drawable.btn_container_positive)
			bottomButton.setText(R.string.str_1372)
			bottomButton.setTextColorRes(R.color.zp_90_1)
		} else if (status == ViewState.Expired) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = false
			bottomButton.setBackgroundResource(R.drawable.btn_container_disabled)
			bottomButton.setText(R.string.str_1279)
			bottomButton.setTextColorRes(R.color.zp_90_0)
		} else if (status == ViewState.Cancelled) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = false
			bottomButton.setBackgroundResource(R.drawable.btn_container_disabled)
			bottomButton.setText(R.string.str_1354)
			bottomButton.setTextColorRes(R.color.zp_90_0)
		} else if (status == ViewState.Locked) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = false
			bottomButton.setBackgroundResource(R.drawable.btn_container_disabled)
			bottomButton.setText(R.string.str_2343)
			bottomButton.setTextColorRes(R.color.zp_90_0)
		} else if (status == ViewState.Frozen) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = false
			bottomButton.setBackgroundResource(R.drawable.btn_container_disabled)
			bottomButton.setText(R.string.str_2521)
			bottomButton.setTextColorRes(R.color.zp_90_0)
		} else if (status == ViewState.Removed) {
			bottomButton.visibility = View.VISIBLE
			bottomButton.isEnabled = false
			bottomButton.setBackgroundResource(R.drawable.btn_container_disabled)
			bottomButton.setText(R.string.str_2466)
			bottomButton.setTextColorRes(R.color.zp_90_0)
		}
	}
	
	/**
	 * Reveals the comment group, binds the tap, and then recomputes icon spacing. The favorite and
	 * like variants below follow the same three steps, and calling any of them again only replaces
	 * the listener.
	 */
	fun setCommentOnClickListener(listener: () -> Unit) {
		binding.commentGroup.visibility = View.VISIBLE
		binding.commentGroup.setOnClickListener {
			listener()
		}
		updateIconSpacing()
	}
	
	fun setFavoriteOnClickListener(listener: () -> Unit) {
		binding.favoriteGroup.visibility = View.VISIBLE
		binding.favoriteGroup.setOnClickListener {
			listener()
		}
		updateIconSpacing()
	}
	
	fun setLikeOnClickListener(listener: () -> Unit) {
		binding.likeGroup.visibility = View.VISIBLE
		binding.likeGroup.setOnClickListener {
			listener()
		}
		updateIconSpacing()
	}
}
