/*
 * Shows one user's avatar and nickname as a single row, plus an owner label for one user type.
 * onCreateViewHolder inflates item_user and needs five children before it wraps them in a
 * BottomBarBinding. onBindViewHolder fills them from the user and userType given to the
 * constructor. The owner label is visible only when userType is 2 and gone otherwise, so a rebind
 * also resets it.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import util.toSmallImageUrl2
import app.paging.SingleItemAdapter
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R
import com.norritix.zp.data.model.MiniUser
import ui.binding.BottomBarBinding

class UserAvatarAdapter(
    val user: MiniUser,
    val userType: Int
) : SingleItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.avatar
        // Each lookup first records its id in missingId, so a null result leaves run and the throw
        // names the missing view.
        run {
            val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.avatar) ?: return@run
            missingId = R.id.avatar_border
            val avatarBorder = ViewBindings.findChildViewById<View>(view, R.id.avatar_border) ?: return@run
            missingId = R.id.holder_name
            val holderName = ViewBindings.findChildViewById<TextView>(view, R.id.holder_name) ?: return@run
            missingId = R.id.owner_label
            val ownerLabel = ViewBindings.findChildViewById<ImageView>(view, R.id.owner_label) ?: return@run
            missingId = R.id.user_tag
            val userTag = ViewBindings.findChildViewById<TextView>(view, R.id.user_tag) ?: return@run
            val binding = BottomBarBinding(
                view as ConstraintLayout,
                avatar, avatarBorder, holderName, ownerLabel, userTag
            )
            return UserAvatarViewHolder(binding)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as UserAvatarViewHolder
        val binding = holder.binding
        (binding.holderName as TextView).text = user.nickname
        val avatarUrl = user.avatar.toSmallImageUrl2()
        (binding.avatar as ShapeableImageView).load(avatarUrl) {
            placeholder(R.drawable.placeholder_avatar)
            error(R.drawable.placeholder_avatar)
        }
        (binding.ownerLabel as ImageView).isVisible = userType == 2
    }

    class UserAvatarViewHolder(val binding: BottomBarBinding) : RecyclerView.ViewHolder(binding.root)
}
