/*
 * Walks a backing array, or a single element, in both directions, using the inherited index as the
 * cursor. The single-element form has size 1. At index 0 only next is allowed, and at index 1 only
 * previous is allowed, and both return the same element.
 */
package app.collections

import java.util.NoSuchElementException

class BufferIterator<T> : IndexedIterator<T> {

    val buffer: Array<T>?
    val singleElement: T?

    constructor(index: Int, size: Int, buffer: Array<T>) : super(index, size) {
        this.buffer = buffer
        this.singleElement = null
    }

    constructor(singleElement: T, index: Int) : super(index, 1) {
        this.buffer = null
        this.singleElement = singleElement
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (buffer != null) {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            // Post-increment reads the slot at the cursor and then moves past it.
            return buffer!!.get(index++)
        } else {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            index++
            return singleElement as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        if (buffer != null) {
            if (!hasPrevious()) {
                throw NoSuchElementException()
            }
            // Pre-decrement steps back first, so calling previous right after next returns the
            // same element.
            return buffer!!.get(--index)
        } else {
            if (!hasPrevious()) {
                throw NoSuchElementException()
            }
            index--
            return singleElement as T
        }
    }
}
