/*
 * Holds one ZpDataSource, exposed read-only as api, for sharing.
 */
package app.repository

import datasource.ZpDataSource

class ApiClientHolder(val api: ZpDataSource)
