package app.waitlist

import io.pellario.tbc.model.EventCity

class CityIndexLambda(private val items: List<EventCity>) : (Int) -> Any? {
    // Every item shares the same (null) content type
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, though the item is unused.
        items[index]
        return null
    }
}
