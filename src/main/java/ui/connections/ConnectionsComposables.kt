/*
 * Holds shared composable lambdas for the connections screen. One shows the country-selection
 * label, three show light-gray tinted Material icons, and one renders ConnectionsView with every
 * argument null. Each lambda is a val, so callers reuse one instance instead of building a new one
 * on each recomposition.
 */
package ui.connections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

internal object ConnectionsComposables {

    /**
     * The RowScope receiver means this can only be invoked inside a row-shaped slot, such as a
     * button's content. The label is read with stringResource during composition.
     */
    val countryButtonLambda: @Composable() (RowScope.() -> Unit) = {
        Text(stringResource(R.string.SELECT_COUNTRY))
    }

    /**
     * The pause icon is 80 by 80 dp, larger than the 70 dp calendar and favourite icons. Crop
     * scaling fills that square.
     */
    val pauseButtonLambda: @Composable() () -> Unit = {
        Image(
            imageVector = Icons.Filled.PauseCircle,
            contentDescription = stringResource(R.string.PAUSE),
            modifier = Modifier.width(80.dp).height(80.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(Color.LightGray)
        )
    }

    /**
     * The image is 70 by 70 dp, and its content description is read from resources during
     * composition.
     */
    val calendarButtonLambda: @Composable() () -> Unit = {
        Image(
            imageVector = Icons.Filled.CalendarMonth,
            contentDescription = stringResource(R.string.CALENDAR),
            modifier = Modifier.width(70.dp).height(70.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(Color.LightGray)
        )
    }


    /**
     * This uses the same 70 dp size, crop and light-gray tint as the calendar icon. Only the icon
     * and the description differ.
     */
    val potentialDatesButtonLambda: @Composable() () -> Unit = {
        Image(
            imageVector = Icons.Filled.Favorite,
            contentDescription = stringResource(R.string.POTENTIAL_DATES),
            modifier = Modifier.width(70.dp).height(70.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(Color.LightGray)
        )
    }

    // Renders the connections view with no data.
    val emptyConnectionsViewLambda: @Composable() () -> Unit = {
        ConnectionsView(null, null, null, null, null, null, null, null, null, null, null)
    }
}
