/*
 * Packs keyword and page into a DefaultSearchParam, builds the request with util.getZpRequest, and
 * calls zpService.defaultSearch.
 */
package app.zp.datasource

import com.norritix.zp.data.model.DefaultSearchParam

internal suspend fun ServiceBundle.defaultSearchSuspend(keyword: String, page: Int) =
    zpService.defaultSearch(util.getZpRequest(DefaultSearchParam(keyword, page), false))
