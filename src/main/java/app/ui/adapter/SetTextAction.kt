/*
 * Sets text only on a TextView and only for non-null strings.
 */
package app.ui.adapter

import android.view.View
import android.widget.TextView

internal val SetTextAction: (View, String?) -> Unit = { view, str ->
    if (view is TextView && str is String) {
        view.text = str
    }
}
