/*
 * Composable body for one country row in a lazy list. It adds top spacing and lays the country's
 * connection out at Start or End by index parity. Its click is wired to a CountrySelectAction, and
 * it adds bottom spacing after the final row.
 */
package app.waitlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState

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
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val country = countries[index]
        // Holds Alignment.Start; the toggle below compares against it by equality.
        val saveableStateHolder = Alignment.Start
        // Only the first row gets the extra 4dp top gap, and it resets the shared alignment to
        // Start.
        if (index == 0) {
            Spacer(Modifier.height(4.dp))
            selectedScope.element = saveableStateHolder
        }

        Spacer(Modifier.height(10.dp))
        // Even indices go to Start and odd ones to End, so index 3 gives End. Overwriting here
        // keeps each row independent of what other rows left in the shared holder.
        selectedScope.element = if (index % 2 == 0) saveableStateHolder else Alignment.End
        // The cast holds because a horizontal alignment was just stored. If userProfile is null,
        // return exits before CountryConnection is called, so the row shows only its spacers, and
        // the toggle and bottom spacer are skipped.
        CountryConnection(
            country = country,
            model = connectionsViewModel,
            alignment = selectedScope.element as Alignment.Horizontal,
            onClick =
                CountrySelectAction(
                    country = country,
                    connectionsViewModel = connectionsViewModel,
                    listener = navigation,
                    code = searchText,
                    userProfile = userProfile ?: return,
                    loggedInUserViewModel = loggedInViewModel,
                    selectedCountry = selectedCountryState,
                )::invoke,
        )
        // Alternate the horizontal alignment from one item to the next.
        selectedScope.element =
            (selectedScope.element == saveableStateHolder).let {
                // Start switches to End; anything else, including End, goes back to Start.
                if (it) {
                    Alignment.End
                } else {
                    saveableStateHolder
                }
            }
        // This compares against countrySnapshot, the list the rows were copied from, so only the
        // final country gets the 12dp bottom gap.
        if (index == countrySnapshot.lastIndex) {
            Spacer(Modifier.height(12.dp))
        }
    }
}
