/*
 * Lets a picker item supply the text shown for it.
 */
package app.picker

interface LabelProvider {
    fun getLabel(): String
}
