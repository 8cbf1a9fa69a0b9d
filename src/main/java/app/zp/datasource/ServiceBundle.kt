package app.zp.datasource

import com.norritix.zp.data.api.ZpService
import zp.network.RequestUtils

/**
 * Holds the service and the request builder so every fetch extension below can reach both.
 */
internal class ServiceBundle(
    val zpService: ZpService,
    val util: RequestUtils
)
