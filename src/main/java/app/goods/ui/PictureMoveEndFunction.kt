/*
 * A no-argument action that rebinds every item of PublishGoodsFragment's adapter at once.
 */
package app.goods.ui

class PictureMoveEndFunction(private val fragment: PublishGoodsFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            adapter.notifyDataSetChanged()
        }
    }
}
