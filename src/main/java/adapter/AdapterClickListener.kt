package adapter

import android.view.View
import com.norritix.zp.view.BottomBarView
import com.norritix.zp.view.SettingCountView

/**
 * Click listener of several views, picked by [kind]: 2 is the publish icon of a BottomBarView
 * (its publish listener runs), 3 the increase button of a SettingCountView (the count goes up by
 * one, never past maxCount), 9 its decrease button (the count goes down by one; the button is
 * disabled at the minimum). Other kinds do nothing.
 */
class AdapterClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> (target as BottomBarView).publishListener?.invoke()
            3 -> {
                val countView = target as SettingCountView
                val count = countView.getCount()
                if (count < countView.maxCount) countView.setCount(count + 1)
            }
            9 -> {
                val countView = target as SettingCountView
                countView.setCount(countView.getCount() - 1)
            }
        }
    }
}
