/*
 * Accepts a goods model and does nothing with it.
 */
package app.community.ui

import app.dialog.chooseTime.GoodsUiModel

internal class NoOpResultHandler(fragment: CreatePostFragment) : (GoodsUiModel) -> Unit {

    override fun invoke(p1: GoodsUiModel) = Unit
}
