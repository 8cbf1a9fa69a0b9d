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
}
