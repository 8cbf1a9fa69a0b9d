package mine

import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Favorite

/** Matches a favourite id to its row, for the edit and remove events of the list. */
object FavoriteIdMatcher : (String, ChooseBean<Favorite>) -> Boolean {
    override fun invoke(id: String, bean: ChooseBean<Favorite>): Boolean = bean.data.id == id
}
