package goodsdetail

/**
 * Book detail, receive requirements row: the tap explains how long an application can be
 * cancelled; see [app.goods.ui.GoodsCancelExpireDialogAction].
 */
typealias RequirementClickAction = app.goods.ui.GoodsCancelExpireDialogAction
