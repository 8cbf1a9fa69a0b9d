/*
 * Holds one ShareChannel with integer title and img values, compared by value.
 */
package app.share

data class ShareUIBean(val type: ShareChannel, val title: Int, val img: Int)
