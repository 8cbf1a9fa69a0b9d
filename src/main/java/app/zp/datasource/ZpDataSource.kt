package app.zp.datasource

/**
 * The repositories' name for the service bundle (the ZpService and the request builder) that
 * AppComponent makes; the fetch functions here take it under either name.
 */
typealias ZpDataSource = ServiceBundle
