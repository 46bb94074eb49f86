/*
 * Wraps an event location in a composable that draws it with LiteMapView, passing true.
 */
package app.messages

import androidx.compose.runtime.Composable
import io.pellario.tbc.model.EventLocation
import io.pellario.tbc.ui.upcoming.date.LocationLiteMapView as LiteMapView

class EventLocationContent(private val location: EventLocation) {
    @Composable
    fun Content() {
        LiteMapView(location, true)
    }
}
