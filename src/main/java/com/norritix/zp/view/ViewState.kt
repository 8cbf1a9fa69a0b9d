package com.norritix.zp.view

/**
 * Sealed set of dialog kinds, so a when over ViewState can be exhaustive without an else.
 */
sealed class ViewState {
    object BlockDialogType : ViewState()
    object CancelDialogType : ViewState()
    object CopyDialogType : ViewState()
    object DeleteDialogType : ViewState()
    object EditDialogType : ViewState()
    object ReportDialogType : ViewState()
    object SaveDialogType : ViewState()
    object SettingDialogType : ViewState()
    object ShareDialogType : ViewState()
    object TopDialogType : ViewState()
    object UnblockDialogType : ViewState()

    // States of a goods item, which GoodsDetailBottomView shows its buttons by.
    object Selling : ViewState()
    object Buying : ViewState()
    object Reviewing : ViewState()
    object Completed : ViewState()
    object Expired : ViewState()
    object Cancelled : ViewState()
    object Locked : ViewState()
    object Frozen : ViewState()
    object Removed : ViewState()

    /**
     * The names the goods detail screens give the bottom bar states above (the book detail calls
     * the type BottomState). Getters, not stored values: a stored value read while a state object
     * is still being initialised would be null.
     */
    companion object {
        // Book detail (GoodsDetailFragment and its observer)
        val Apply: ViewState get() = Selling
        val OrderPending: ViewState get() = ReportDialogType
        val CouponPending: ViewState get() = ShareDialogType
        val OrderClosing: ViewState get() = Reviewing
        val CouponClosing: ViewState get() = Completed
        val CouponEnded: ViewState get() = Expired
        val OrderEnded: ViewState get() = Cancelled
        val Ended: ViewState get() = Locked
        val Finished: ViewState get() = Frozen
        val Unavailable: ViewState get() = Removed
        val ReceiveState: ViewState get() = OrderClosing
        val PendingState: ViewState get() = CouponClosing

        // Goods detail (GoodsDetailFragment2 and its observer)
        val NotLogin: ViewState get() = Selling
        val Donate: ViewState get() = Buying
        val OrderedCancelable: ViewState get() = ReportDialogType
        val WonCancelable: ViewState get() = ShareDialogType
        val OrderedNearEnd: ViewState get() = Reviewing
        val WonNearEnd: ViewState get() = Completed
        val Won: ViewState get() = Expired
        val Ordered: ViewState get() = Cancelled
        val NotOrdered: ViewState get() = Locked
        val Applied: ViewState get() = OrderedCancelable
        val AppliedNearEnd: ViewState get() = OrderedNearEnd
        val CouponUsed: ViewState get() = WonCancelable
        val CouponUsedNearEnd: ViewState get() = WonNearEnd
    }
}
