package mine

import android.view.View
import android.widget.TextView

/** Binds one rank statement to a flipper child of the Mine tab. */
object TextSetter : (View, Any?) -> Unit {
    override fun invoke(view: View, data: Any?) {
        (view as TextView).text = data?.toString()
    }
}
