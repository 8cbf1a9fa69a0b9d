package size

/**
 * Pairs a width and a height Dimension; ORIGINAL leaves both sides undefined.
 */
data class Size(
    val width: Dimension,
    val height: Dimension,
){
    companion object {
        val ORIGINAL = Size(
            width = Dimension.Undefined,
            height = Dimension.Undefined,
        )
    }
}
