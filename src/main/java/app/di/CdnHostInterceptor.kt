package app.di

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's CDN files (`https://cdn.app.example/static/…`: the city list, the question
 * categories; the express-fee calculator reads the city list from `cdn.shop.example`) to the
 * server the system property zp.api.base names, when it is set (a test server on this machine
 * serves them under /static/). Read per request: the client is built with the
 * application, before a test sets the property.
 */
class CdnHostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val to = System.getProperty("zp.api.base")?.toHttpUrlOrNull()
        if (to == null || request.url.host !in setOf("cdn.app.example", "cdn.shop.example")) return chain.proceed(request)
        val url = request.url.newBuilder().scheme(to.scheme).host(to.host).port(to.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
