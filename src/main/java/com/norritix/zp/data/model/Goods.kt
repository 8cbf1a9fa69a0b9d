package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 闲置数据类
 *
 * @param goodsId 闲置id
 * @param video 视频
 * @param imageList 图片
 * @param content 描述
 * @param anonymous 是否匿名
 * @param status 闲置状态
 * @param plan 申请方式标志位
 * @param privacy 权限
 * @param endTime 截止时间
 * @param createTime 发布时间
 * @param weight 重量
 * @param categoryName 分类名称
 * @param qualityLevel 新旧程度
 * @param user 用户
 * @param heat 热度
 * @param expressCompanyList 选择的快递公司列表
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class Goods(
    val goodsId: String,
    val video: Video?,
    val imageList: List<Image>?,
    val content: String,
    val anonymous: Int,
    val status: Int,
    var plan: Int,
    var privacy: Int,
    val endTime: Long,
    val createTime: Long,
    val weight: Int,
    val categoryName: String,
    @Json(name = "newDegree")
    val qualityLevel: String?,
    val user: SimpleUser?,
    val heat: Heat?,
    @Json(name = "postCompanyList")
    var expressCompanyList: List<ExpressCompany>?,
) : Parcelable
