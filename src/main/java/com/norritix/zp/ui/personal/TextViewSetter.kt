/*
 * Sets a TextView's text to a String; any other argument pair is ignored.
 */
package com.norritix.zp.ui.personal

import android.widget.TextView

object TextViewSetter : (Any?, Any?) -> Unit {
    override fun invoke(v1: Any?, v2: Any?) {
        if (v1 is TextView && v2 is String) {
            v1.text = v2
        }
    }

}
