package app.waitlist

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.viewmodel.ConnectionsViewModel

/**
 * Shows a city card sized from the available width and requests the city's
 * image when it is not cached yet.
 */
@Composable
fun CityItem(
    city: EventCity,
    viewModel: ConnectionsViewModel? = null,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    onClick: () -> Unit
) {
    val imageUrl = viewModel?.cityImageUrls?.get(city.uuid)
    // Requests a load only while no URL is cached; this repeats on every recomposition until the
    // map holds one.
    if (imageUrl == null) {
        viewModel?.loadCityImageURL(city.uuid)
    }
    BoxWithConstraints {
        val width = with(LocalDensity.current) { constraints.maxWidth.toDp() }
        // Height is 9/16 of the width: 320dp wide gives 180dp tall.
        Surface(
            color = MaterialTheme.colors.primary,
            // 16:9 card
            content = CityCardContent(width, width * 0.5625f, onClick, imageUrl, alignment, city)
        )
    }
}
