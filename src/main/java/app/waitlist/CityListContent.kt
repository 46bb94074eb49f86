/*
 * Renders one lazy-list item per city. The class is itself a function over LazyListScope, so an
 * instance can be passed wherever LazyColumn content is expected.
 */
package app.waitlist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class CityListContent(
    val cities: List<EventCity>,
    val country: EventCountry?,
    val profile: UserProfile,
    val viewModel: LoggedInUserViewModel,
    val pagingCities: MutableState<EventCity?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // With key null, items are keyed by position. Each item builds a fresh CityItemsBuilder
        // and invokes it with the item scope and index.
        lazyColumn.items(
            count = cities.size,
            key = null,
            contentType = CityIndexLambda(cities),
            itemContent = { index -> CityItemsBuilder(cities, country, profile, viewModel, pagingCities)(this, index) }
        )
    }
}
