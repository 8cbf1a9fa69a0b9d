/*
 * Creates one FriendProfileFragment page per RelationUser, passing the user's fields as arguments
 * under the same keys the fragment reads.
 */
package ui.friend

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.paging.FragmentPagerAdapter as BasePagerAdapter
import com.norritix.zp.data.model.RelationUser
import com.norritix.zp.ui.community.PostListFragment

class RelationPagerAdapter(
    fragment: PostListFragment,
    private val list: List<RelationUser>
) : BasePagerAdapter(fragment) {

    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment {
        // Position must lie in 0 until list.size. auth_name is always put as null, so the auth
        // name text on every page ends up empty.
        return FriendProfileFragment().apply {
            val user = list[position]
            val argumentsBundle = Bundle().apply {
                this.putString("user_id", user.user.userId)
                this.putString("avatar", user.user.avatar)
                this.putString("avatar_border", user.user.avatarFrame)
                this.putString("nickname", user.user.nickname)
                this.putString("auth_name", null)
                this.putInt("relation", user.relation)
            }
            arguments = argumentsBundle
        }
    }
}
