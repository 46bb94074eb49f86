/*
 * Lists the given countries as cards in a lazy column, but only when a profile is present; with a
 * null profile nothing is drawn. Each card's tap runs a CountrySelectAction built for that country
 * together with the profile, view model and shared selection state.
 */
package app.waitlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
fun CountryListContent(
    countriesState: MutableState<List<EventCountry>>,
    profile: UserProfile?,
    viewModel: LoggedInUserViewModel,
    selected: MutableState<EventCountry?>
) {
    profile?.let {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Copies the current list so the items iterate a fixed snapshot.
            val countries = countriesState.value.toList()
            itemsIndexed(countries) { index, country ->
                val isLast = index != 0
                // A fresh action is built for each row on each composition, and its invoke is
                // bound as the tap handler.
                CountryCard(country = country, isLoading = isLast, onClick = CountrySelectAction(country, null, null, "", profile, viewModel, selected)::invoke)
            }
        }
    }
}
