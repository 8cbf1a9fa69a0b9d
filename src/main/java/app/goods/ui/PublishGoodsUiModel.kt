/*
 * UI state for publishing goods: two progress flags and nullable one-shot events for the draft,
 * base config with its cache config, publishing, data source and progress text, with separate
 * error events for config, publishing and data source.
 */
package app.goods.ui

import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity
import com.norritix.zp.data.model.GoodsConfigInfo
import com.norritix.zp.data.model.PublishGoodsResultData
import event.Event

data class PublishGoodsUiModel(
    val showProgress: Boolean,
    val showPublishProgress: Boolean,
    val draftSuccess: Event<PublishGoodsDraftEntity?>?,
    val goodsBaseSuccess: Event<Pair<GoodsConfigInfo, CacheConfig>>?,
    val goodsBaseError: Event<String>?,
    val publishGoodsSuccess: Event<PublishGoodsResultData>?,
    val publishGoodsError: Event<String>?,
    val dataSource: Event<String>?,
    val dataSourceError: Event<String>?,
    val updatePublishProgress: Event<String>?
)
