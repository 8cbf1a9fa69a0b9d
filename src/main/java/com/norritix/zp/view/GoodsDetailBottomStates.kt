package com.norritix.zp.view

/** The book detail's name for the bottom bar states; see the names in [ViewState]'s companion. */
typealias BottomState = ViewState

/**
 * The book detail's form of [GoodsDetailBottomView.setBottomButtons]: primary and secondary are the
 * left and right buttons of a pair, onSingleClick the single button.
 */
fun GoodsDetailBottomView.bindState(
    showDeliveryConfirmation: Boolean,
    state: BottomState?,
    primary: () -> Unit = {},
    secondary: () -> Unit = {},
    onSingleClick: () -> Unit = {}
) = setBottomButtons(showDeliveryConfirmation, state, primary, secondary, onSingleClick)

/**
 * GoodsDetailFragment2's form of the member setStatusButtons: heart is the price shown on the
 * Donate button, listener the single button, leftListener and rightListener the pair.
 */
fun GoodsDetailBottomView.setStatusButtons(
    status: ViewState,
    heart: Int = 0,
    listener: () -> Unit = {},
    leftListener: () -> Unit = {},
    rightListener: () -> Unit = {}
) = setStatusButtons(status, heart, leftListener, rightListener, listener)

/**
 * The detail observer's form: shareListener and favoriteListener are the left and right buttons
 * of a pair, actionListener the single button.
 */
fun GoodsDetailBottomView.setStatusButtons(
    status: ViewState,
    actionListener: () -> Unit = {},
    shareListener: () -> Unit = {},
    favoriteListener: () -> Unit = {}
) = setStatusButtons(status, 0, shareListener, favoriteListener, actionListener)
