package app.paging

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * A click listener that needs nothing but the clicked view. Kind 1 (the close button of a detail
 * page) finishes the activity that shows the view.
 */
class PagingClickListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 1) {
            var context = view.context
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }
            (context as? Activity)?.finish()
        }
    }
}
