/*
 * Resolves to the size given at construction and returns without suspending.
 */
package size

data class FixedSizeResolver(val size: Size) : SizeResolver {
    override suspend fun resolve() = size
}
