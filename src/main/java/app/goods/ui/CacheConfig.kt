/*
 * Holds the last chosen plan index, province, city and district; every field may be null.
 */
package app.goods.ui

data class CacheConfig(
    val lastPlanIndex: Int?,
    val lastProvince: String?,
    val lastCity: String?,
    val lastDistrict: String?,)
