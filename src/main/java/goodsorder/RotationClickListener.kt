package goodsorder

import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.MessageDialog
import com.norritix.zp.R

/**
 * The help icon of a won goods that came by rotation (another winner gave it up): kind 0 shows
 * a prompt that explains the rotation. Other kinds do nothing.
 */
class RotationClickListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind != 0) return
        var context = view.context
        while (context is ContextWrapper && context !is FragmentActivity) {
            context = context.baseContext
        }
        val activity = context as? FragmentActivity ?: return
        MessageDialog.showCustom(activity, R.string.orders_rotation_title, R.string.orders_rotation_message) {}
    }
}
