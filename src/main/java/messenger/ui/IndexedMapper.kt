/*
 * Applies transform to the item at index; an out-of-range index throws.
 */
package messenger.ui

class IndexedMapper(private val transform: (Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
