package app.waitlist

import a0.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlin.jvm.internal.Ref
import n0.MutableState

/**
 * Renders one country row. selectedScope is shared by every row of one list build, so each row
 * sets it from its own index before reading it.
 */
internal class CountryItemsContent(
    private val countries: List<EventCountry>,
    private val selectedScope: Ref.ObjectRef<Any?>,
    private val connectionsViewModel: ConnectionsViewModel,
    private val countrySnapshot: List<EventCountry>,
    private val navigation: CountrySelectNavigation,
    private val searchText: String,
    private val userProfile: UserProfile?,
    private val loggedInViewModel: LoggedInUserViewModel,
    private val selectedCountryState: MutableState<EventCountry?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val country = countries[index]
        val saveableStateHolder = y0.a_2.a_3.j
        // The first row puts the shared value back to its starting value, so the sequence always
        // begins the same way at the top, after a 4dp leading gap.
        if (index == 0) {
            Spacer(Modifier.height(4.dp))
            selectedScope.element = saveableStateHolder
        }

        Spacer(Modifier.height(10.dp))
        selectedScope.element = if (index % 2 == 0) saveableStateHolder else y0.a_2.a_3.l
        CountryConnection(
            country = country,
            connectionsViewModel = connectionsViewModel,
            selectedStateHolder = selectedScope.element as y0.a_2.b_2,
            onCountrySelect =
                CountrySelectAction(
                    country = country,
                    connectionsViewModel = connectionsViewModel,
                    navigation = navigation,
                    searchText = searchText,
                    userProfile = userProfile,
                    loggedInViewModel = loggedInViewModel,
                    selectedCountryState = selectedCountryState,
                ),
        )
        // Alternate the horizontal alignment from one item to the next.
        selectedScope.element =
            (selectedScope.element == saveableStateHolder).let {
                // The value j switches to l; anything else, including l, goes back to j.
                if (it) {
                    y0.a_2.a_3.l
                } else {
                    saveableStateHolder
                }
            }
        // The 12dp trailing gap follows only the row whose index matches countrySnapshot's last
        // index. The rows themselves are read from countries.
        if (index == countrySnapshot.lastIndex) {
            Spacer(Modifier.height(12.dp))
        }
    }
}
