/*
 * Implements a persistent list's searching, iteration, removal and bulk operations on top of
 * primitives left to subclasses: indexOf, listIterator(Int), removeAt, predicate removeAll and
 * builder. Bulk additions fill a mutable builder and build it once. Single removals find the first
 * match and remove that index.
 */
package app.collections

import app.immutable.ImmutableList.SubList
import app.immutable.PersistentList
import app.lists.AbstractImmutableList

abstract class AbstractPersistentList<E> : AbstractImmutableList<E>(), PersistentList<E> {

    override fun addAll(elements: Collection<E>): PersistentList<E> {
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    /**
     * Linear search through indexOf, where -1 means absent.
     */
    final override fun contains(element: E): Boolean = indexOf(element) != -1

    final override fun containsAll(elements: Collection<E>): Boolean {
        return elements.all { element -> contains(element) }
    }

    final override fun iterator(): Iterator<E> {
        return listIterator(0)
    }

    final override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    final override fun remove(element: E): PersistentList<E> {
        val index = indexOf(element)
        if (index != -1) {
            return removeAt(index)
        }
        // With no match, the same list is returned instead of a copy.
        return this
    }

    final override fun removeAll(elements: Collection<E>): PersistentList<E> {
        // Removes every element that is in elements, because the predicate tests membership with
        // the in operator.
        return removeAll(ContainsPredicate(elements))
    }

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return SubList(this, fromIndex, toIndex)
    }

    private class ContainsPredicate<E>(private val collection: Collection<E>) : (E) -> Boolean {
        override operator fun invoke(element: E): Boolean {
            return element in collection
        }
    }
}
