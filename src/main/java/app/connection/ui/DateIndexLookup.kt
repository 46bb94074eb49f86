package app.connection.ui

import io.pellario.tbc.model.ConnectionDate

/**
 * The index must lie within dates; an out-of-range index throws instead of returning null.
 */
class DateIndexLookup(private val dates: List<ConnectionDate>) : Function1<Int, Any?> {

    // Reads the item at the index; no item has a content type
    override fun invoke(index: Int): Any? {
        dates[index]
        return null
    }
}
