package dialog

import app.dialog.ChooseMenuDialogFragment

/**
 * The choose-menu bottom sheet under the name its callers use: the "list" argument gives the
 * items, a pick comes back as the "chooseMenu" fragment result with "position" and "text".
 */
class CommonMenuFragment : ChooseMenuDialogFragment()
