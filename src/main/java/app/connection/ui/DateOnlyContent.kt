/*
 * Renders only the date's location through LocationLiteMapView and shows nothing else from the
 * date.
 */
package app.connection.ui

import androidx.compose.runtime.Composable
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.ui.upcoming.date.LocationLiteMapView

@Composable
fun DateOnlyContent(date: ConnectionDate) {
    LocationLiteMapView(
        location = date.location,
    )

}
