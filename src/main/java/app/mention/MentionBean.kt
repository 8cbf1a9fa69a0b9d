/*
 * One tracked mention: a mutable [start, end) range plus id, text and type.
 */
package app.mention

data class MentionBean(var start: Int, var end: Int, val id: String,
                       val text: String,       val type: Int)
