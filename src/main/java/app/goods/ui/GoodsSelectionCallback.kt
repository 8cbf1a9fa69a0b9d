/*
 * Selection contract: setters accept nulls, but getSelection must return a non-null position and
 * flag.
 */
package app.goods.ui

interface GoodsSelectionCallback {
    fun setSelection(position: Int?, item: Boolean?)
    fun getSelection(): Pair<Int, Boolean>
    fun reset()
}
