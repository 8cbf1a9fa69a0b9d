/*
 * Renders one rotation summary item: the rotation time, the avatars of joined users and a
 * highlighted participant count. Clicking the item navigates to the rotation agreement
 * destination. When an account is present and selfStatus is non-zero, that account's avatar
 * appears in the owner group and is removed from the avatar list.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import app.util3.highlightRange
import app.util3.ViewScreenUtils.toSmallImageUrl
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.model.RotationInfo
import ui.binding.MultiUserBinding
import java.text.SimpleDateFormat
import java.util.Locale

class RotationAdapter(
    private val account: AccountEntity?,
    val rotationInfo: RotationInfo,
) : SingleItemAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MultiUserBinding.inflate(LayoutInflater.from(parent.context), parent)
        return RotationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RotationViewHolder
        val binding = holder.binding
        with(binding) {
            descText.setText(com.norritix.zp.R.string.text_rotation_hint)

            // 轮换时间
            val format = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
            countText.text = format.format(rotationInfo.rotationTime)

            // Each branch yields the list passed to avatarGroup. The add view shows only when
            // other users remain after the account is filtered out.
            val userList = if (rotationInfo.selfStatus == 0 || account == null) {
                add.visibility = View.GONE
                ownerGroup.visibility = View.GONE
                rotationInfo.rotationList.map { it.joinUser }
            } else {
                val staffList = rotationInfo.rotationList.map { it.joinUser }.filter {
                    it.userId != account.userId
                }
                ownerAvatar.load(account.avatar.toSmallImageUrl()) {
                    placeholder(2131231188)
                    error(2131231188)
                }
                ownerGroup.visibility = View.VISIBLE
                add.visibility = if (staffList.isNotEmpty()) View.VISIBLE else View.GONE
                staffList
            }
            avatarGroup.setUserAvatar(userList)

            // 设置参与人数
            val joinNum = rotationInfo.joinNum ?: rotationInfo.rotationNum
            val str = requireContext().getString(R.string.goods_rotation_hint, joinNum)
            // Highlights from the fourth character up to four before the end, so the count must
            // sit after a three-character prefix and before a four-character suffix; a
            // 10-character string highlights indices 3 to 5.
            timeText.text = str.highlightRange(3, str.length - 4)

            root.setOnClickListener {
                navigate(R.id.rotation_agreement, true)
            }
        }
    }

    class RotationViewHolder(val binding: MultiUserBinding) : RecyclerView.ViewHolder(binding.root)
}
