/*
 * An AppCompatDialog using the MdcAlertDialog theme, with the title bar feature turned off on
 * creation.
 */
package app.dialog

import android.content.Context
import android.view.Window
import com.norritix.zp.R

class StyledDialog(context: Context):androidx.appcompat.app.AppCompatDialog(context, R.style.MdcAlertDialog){
    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
