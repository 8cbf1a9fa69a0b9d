package app.ui.adapter

import android.view.View
import com.didi.drouter.router.Request

/**
 * Opens [url] in the in-app web page when the view is clicked. [kind] 0 is the only kind the
 * rows use.
 */
class UrlClickListener(private val url: String, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            Request.build("norritix://app/app/web").putExtra("url2", url).start()
        }
    }
}
