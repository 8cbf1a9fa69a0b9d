/*
 * Builds a GetListParam from page and cursor and requests zpService.getFavoriteList with it.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetListParam

internal suspend fun ServiceBundle.favoriteListSuspend(page: Int, cursor: String) =
    zpService.getFavoriteList(util.getZpRequest(GetListParam(page, cursor), false))
