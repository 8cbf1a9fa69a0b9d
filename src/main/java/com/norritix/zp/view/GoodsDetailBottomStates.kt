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
