/*
 * Iterates over an array in order; index points at the next element to return.
 */
package lf

class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {

    var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // Undoes the increment so that a failed next() leaves index at array.size.
        index--
        throw NoSuchElementException(e.message)
    }
}
