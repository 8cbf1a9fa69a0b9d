package size

/**
 * A suspending source of a Size; an implementation may return at once or wait.
 */
interface SizeResolver {
    suspend fun resolve(): Size
}
