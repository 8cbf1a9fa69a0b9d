package app.goods.ui

import event.Event
import com.norritix.zp.data.model.CreateGoodsOrderResultData
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.data.model.SimpleGoodsDetailData

/**
 * Every field defaults to false or null, so a state names only the results that apply. Results are
 * wrapped in Event so observers can consume each one once, as RelationResultHandler does with
 * hasBeenHandled.
 */
data class GoodsDetailUiModel(
    /** 加载进度 */
    val showProgress: Boolean = false,
    /** 获取物品详情成功 物品详情数据 */
    val getGoodsDetailSuccess: Event<GoodsDetailData>? = null,
    /** 获取物品详情失败 errorCode to errorMessage */
    val getGoodsDetailError: Event<Pair<Int, String>>? = null,
    /** 添加收藏成功 */
    val doFavoriteSuccess: Event<Unit>? = null,
    /** 添加收藏失败 */
    val doFavoriteError: Event<String>? = null,
    /** 领取物品订单成功 */
    val createGoodsOrderSuccess: Event<CreateGoodsOrderResultData>? = null,
    /** 领取物品订单失败 errorCode to errorMessage to data */
    val createGoodsOrderError: Event<Triple<Int, String, CreateGoodsOrderResultData?>>? = null,
    /** 获取简要物品详情成功 简要物品详情数据 */
    val getSimpleGoodsDetailSuccess: Event<SimpleGoodsDetailData>? = null,
    /** 获取简要物品详情失败 errorMessage */
    val getSimpleGoodsDetailError: Event<String>? = null,
    /** 领取指定用户专享物品成功 */
    val useCouponSuccess: Event<CreateGoodsOrderResultData>? = null,
    /** 领取指定用户专享物品失败 errorCode to errorMessage */
    val useCouponError: Event<Pair<Int, String>>? = null,
    /** 修改匿名状态接口数据成功 */
    val cancelGoodsAnonymousSuccess: Event<Unit>? = null,
    /** 修改匿名状态接口数据失败 errorMessage */
    val cancelGoodsAnonymousError: Event<String>? = null,
    /** 放弃专享物品成功 */
    val cancelReceiveGoodsSuccess: Event<Unit>? = null,
    /** 放弃专享物品失败 errorMessage */
    val cancelReceiveGoodsError: Event<String>? = null,
    /** 点赞成功 */
    val doLikeSuccess: Event<Unit>? = null,
    /** 点赞失败 errorMessage */
    val doLikeError: Event<String>? = null,
)
