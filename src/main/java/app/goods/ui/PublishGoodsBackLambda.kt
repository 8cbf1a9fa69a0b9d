/*
 * Delegates to the activity's onBackPressed, so the same back handling runs as for the system
 * button.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.PublishGoodsActivity

class PublishGoodsBackLambda(
    private val activity: PublishGoodsActivity
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
