package app.zp.datasource

import com.norritix.zp.data.api.ZpService
import zp.network.RequestUtils

/**
 * Holds the service and the request builder so every fetch extension below can reach both.
 */
class ServiceBundle(
    val zpService: ZpService,
    val util: RequestUtils
) {
    val service: ZpService get() = zpService
}

/** The bundle under the names the fetch functions give it. */
typealias ZpDataSource = ServiceBundle
typealias BaseServiceDataSource = ServiceBundle
