package app.settings.edit

internal class ItemIndexLookup(
    private val items: List<Any>,
) : Function1<Int, Any?> {
    /**
     * Indexing still throws when the index is outside the list.
     */
    override fun invoke(index: Int): Any? {
        // Reads the item at the index; no item has a content type
        items[index]
        return null
    }
}
