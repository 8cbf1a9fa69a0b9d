package mine

import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Favorite

/** Two favourite rows are the same item when their favourite ids match. */
object FavoriteIdComparator : (ChooseBean<Favorite>, ChooseBean<Favorite>) -> Boolean {
    override fun invoke(first: ChooseBean<Favorite>, second: ChooseBean<Favorite>): Boolean =
        first.data.id == second.data.id
}
