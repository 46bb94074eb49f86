/*
 * Maps an index to the transformed list item at that index.
 */
package messenger.ui

class IndexedItemMapper(val transform: (Any?) -> Any?, val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int) = transform(items[index])
}
