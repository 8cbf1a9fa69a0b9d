/*
 * Handles a tap on a talk item. In choose mode it returns the talk's id and text to the caller and
 * closes. Otherwise it logs a click event and routes to the talk detail page.
 */
package app.community.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.context.AppContextHolder
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.TalkDetailData
import com.norritix.zp.ui.community.TalkListActivity

internal class TalkItemClickHandler(private val activity: TalkListActivity) :
    (View, Int, TalkDetailData) -> Unit {

    override fun invoke(p1: View, p2: Int, p3: TalkDetailData) {
        if (activity.chooseTalk) {
            val intent = Intent().apply {
                putExtra("talk_id", p3.talk.talkId)
                putExtra("talk_text", p3.talk.text)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "talk_click")
            // The talk id is the only extra passed to the detail route.
            Request.build("norritix://app/app/talk_detail")
                .putExtra("talk_id", p3.talk.talkId)
                .start(null, null)
        }
    }
}
