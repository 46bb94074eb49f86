/*
 * Fills a lazy column with one CountryItemsContent row per country, followed by a single closing
 * CountryListSection item.
 */
package app.waitlist

import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlin.jvm.internal.Ref
import a0.LazyListScope
import n0.MutableState

internal class CountryListBuilder(
    private val countries: List<EventCountry>,
    private val connectionsViewModel: ConnectionsViewModel,
    private val navigation: CountrySelectNavigation,
    private val searchText: String,
    private val userProfile: UserProfile?,
    private val loggedInViewModel: LoggedInUserViewModel,
    private val selectedCountryState: MutableState<EventCountry?>,
    private val countriesList: List<EventCountry>,
    private val selectedIndex: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // A fresh holder is made on each build, so the rows of one build share alignment state but
        // separate builds do not.
        val selectedScope = Ref.ObjectRef<Any?>()
        selectedScope.element = y0.a_2.a_3.j
        // Rows read from this copy, while the original list is passed as countrySnapshot for the
        // last-index check; both have the same size.
        val list = countries.toList()
        // With a null key, Compose identifies these items by position.
        lazyColumn.items(
            count = list.size,
            key = null,
            contentType = CountryIndexLookup(list),
            itemContent = CountryItemsContent(
                countries = list,
                selectedScope = selectedScope,
                connectionsViewModel = connectionsViewModel,
                countrySnapshot = countries,
                navigation = navigation,
                searchText = searchText,
                userProfile = userProfile,
                loggedInViewModel = loggedInViewModel,
                selectedCountryState = selectedCountryState,
            )
        )
        // This item is added once after all country rows and is built from countriesList and
        // selectedIndex rather than the row list.
        lazyColumn.item(
            key = null,
            contentType = null,
            content = CountryListSection(countriesList, navigation, searchText, selectedIndex)
        )
    }
}
