/*
 * Tells DiffUtil that two RelationUser entries are the same row when their users share a userId,
 * and unchanged only when equals reports them equal.
 */
package adapter2

import androidx.recyclerview.widget.DiffUtil
import com.norritix.zp.data.model.RelationUser

class RelationDiffCallback : DiffUtil.ItemCallback<RelationUser>() {
    override fun areItemsTheSame(oldItem: RelationUser, newItem: RelationUser): Boolean {
        return oldItem.user.userId == newItem.user.userId
    }

    override fun areContentsTheSame(oldItem: RelationUser, newItem: RelationUser): Boolean {
        return oldItem == newItem
    }
}
