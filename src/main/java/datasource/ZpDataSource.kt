package datasource

/** The repositories' data source: the service with its request builder (app.zp.datasource). */
typealias ZpDataSource = app.zp.datasource.ServiceBundle
