package account.dao

import com.norritix.zp.data.database.entity.GoodsBarrageEntity

/**
 * findBarrage looks an entry up by goodsId; deleteBarrage removes every entry whose key differs
 * from the one given (GoodsBarrageDaoImpl holds the SQL).
 */
abstract class GoodsBarrageRepository {

    abstract suspend fun findBarrage(userId: String) : GoodsBarrageEntity?

    abstract suspend fun insertBarrage(entity: GoodsBarrageEntity)

    abstract suspend fun deleteBarrage(userId: String)
}
