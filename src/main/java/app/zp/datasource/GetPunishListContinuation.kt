package app.zp.datasource

suspend fun BaseServiceDataSource.getPunishList(): Any? {
    // This call takes no inputs, so a bare Any() is the parameter.
    val param = Any()
    val request = util.getZpRequest(param, false)
    return service.getPunishList(request)
}
