package search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.norritix.zp.ui.search.SearchActivity

/** The keyboard's search action searches the typed text, or the hint, like the search button. */
class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        activity.searchWithInputOrHint()
        return true
    }
}
