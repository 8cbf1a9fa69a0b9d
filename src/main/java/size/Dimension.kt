/*
 * Models one side of a size as either a positive pixel count, with Pixels(0) or less throwing, or
 * as undefined.
 */
package size

sealed class Dimension {
    data class Pixels(val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun toString() = px.toString()
    }

    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
