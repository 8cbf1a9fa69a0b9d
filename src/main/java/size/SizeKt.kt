package size

/**
 * True only when both dimensions are Undefined, through data-class equality with ORIGINAL.
 */
val Size.isZero: Boolean
get() {
    return this == Size.ORIGINAL
}
