package app.calculator

/*
 * The names the goods dialogs of this package give their base class. All of them are centred
 * plain dialogs with Hilt view models: HiltGoodsDialogFragment.
 */
typealias BaseDialogFragment = HiltGoodsDialogFragment
typealias BaseDialogFragment2 = HiltGoodsDialogFragment
typealias BaseBookDialogFragment = HiltGoodsDialogFragment
typealias BaseGoodsDialogFragment = HiltGoodsDialogFragment
typealias BaseStateDialogFragment = HiltGoodsDialogFragment
typealias ActivityComponent = HiltGoodsDialogFragment
