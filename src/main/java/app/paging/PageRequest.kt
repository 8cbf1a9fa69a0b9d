/*
 * A mutable page position: a number starting at zero plus an optional token.
 */
package app.paging

class PageRequest {
    var pageNumber = 0
    var pageToken: String? = null
}
