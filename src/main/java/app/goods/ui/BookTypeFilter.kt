/*
 * Predicate that matches a goods type only when its name is exactly "图书".
 */
package app.goods.ui

import com.norritix.zp.data.model.GoodsType

/**
 * 图书类型。
 */
object BookTypeFilter : (GoodsType) -> Boolean {

    override fun invoke(goodsType: GoodsType): Boolean {
        return goodsType.name == "图书"
    }
}
