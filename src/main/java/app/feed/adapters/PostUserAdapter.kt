/*
 * Shows a single row with the post's author and a follow button. On each bind, the button's text,
 * colour and background come from focusState, and its clicks go to onFocusClick. When the post has
 * no user, only the user info is set.
 */
package app.feed.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.databinding.ItemPostUserBinding as LoadingItemBinding
import com.norritix.zp.R
import com.norritix.zp.data.model.Post
import com.norritix.zp.view.CommonListUserInfoView2
import app.paging.SingleItemAdapter
import app.util3.ViewUtils.setTextColorRes

class PostUserAdapter(private val post: Post) : SingleItemAdapter() {

    /**
     * Clicks only call this, and nothing here changes focusState.
     */
    var onFocusClick: () -> Unit = {}

    /**
     * Setting this does not redraw the row, so it takes effect on the next bind. Values 1 and 2
     * show the two followed styles, and any other value shows the follow style.
     */
    var focusState: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493255, parent, false)
        // Names the view being looked up, so a failed lookup is reported by resource name.
        var missingId = 2131296714
        val focusFriend = ViewBindings.findChildViewById(view, 2131296714) as TextView?
        if (focusFriend != null) {
            missingId = 2131297629
            val userInfo = ViewBindings.findChildViewById(view, 2131297629) as CommonListUserInfoView2?
            if (userInfo != null) {
                val binding = LoadingItemBinding(view as ConstraintLayout, focusFriend, userInfo)
                return UserViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as UserViewHolder) {
            with(binding) {
                (userInfo as CommonListUserInfoView2).setUser(post.user, post.createTime, post.anonymous == 2)
                // With no user, the button keeps whatever text, listener and visibility it had
                // before.
                if (post.user != null) {
                    focusFriend.setOnClickListener { onFocusClick() }
                    when (focusState) {
                        1 -> {
                            // stays visible if it already is, otherwise becomes GONE
                            focusFriend.isVisible = focusFriend.isVisible
                            focusFriend.setText(R.string.focused)
                            focusFriend.setTextColorRes(R.color.color_text_666)
                            focusFriend.setBackgroundResource(R.drawable.ic_focused)
                        }
                        2 -> {
                            // stays visible if it already is, otherwise becomes GONE
                            focusFriend.isVisible = focusFriend.isVisible
                            focusFriend.setText(R.string.mutual_focus)
                            focusFriend.setTextColorRes(R.color.color_text_666)
                            focusFriend.setBackgroundResource(R.drawable.ic_focused)
                        }
                        else -> {
                            // Unlike states 1 and 2, this forces the button visible. Example:
                            // focusState 0 shows the focus_friend text in black.
                            focusFriend.visibility = View.VISIBLE
                            focusFriend.setText(R.string.focus_friend)
                            focusFriend.setTextColorRes(R.color.black)
                            focusFriend.setBackgroundResource(R.drawable.ic_focus_friend)
                        }
                    }
                }
            }
        }
    }

    class UserViewHolder(val binding: LoadingItemBinding) : RecyclerView.ViewHolder(binding.root)

}
