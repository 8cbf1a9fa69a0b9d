/*
 * A single callback that receives a text result and a flag marking it as an error.
 */
package app.paging

interface ResultCallback {
    fun onResult(text: String, error: Boolean)
}
