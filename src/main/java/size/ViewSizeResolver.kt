package size

import android.view.View

/**
 * A SizeResolver tied to one view, exposing that view and a subtractPadding flag.
 */
interface ViewSizeResolver <T : View> : SizeResolver {
    val subtractPadding: Boolean

    val view: T
}
