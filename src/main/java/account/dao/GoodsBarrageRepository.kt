package account.dao

import com.norritix.zp.data.database.entity.GoodsBarrageEntity

/**
 * Barrage entries are looked up and deleted by userId.
 */
abstract class GoodsBarrageRepository {

    abstract suspend fun findBarrage(userId: String) : GoodsBarrageEntity?

    abstract suspend fun insertBarrage(entity: GoodsBarrageEntity)

    abstract suspend fun deleteBarrage(userId: String)
}
