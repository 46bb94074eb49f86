/*
 * Lets a logged-in user pick a country from the list held by the connections view model, showing a
 * spinner while it loads and a retry prompt if loading fails. A row tap hands the country and a
 * shared selection state to CountrySelectAction. An effect keyed on the profile sync status
 * commits the chosen country through requestPermission: it selects the country, clears the city,
 * logs an analytics event, refreshes connections and pops back to dismissDestination. Every view
 * model is nullable, and a null one falls back to NOT_STARTED states and empty lists.
 */
package app.waitlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutines.AccountTier
import app.coroutines.LoadState
import app.coroutines.SyncStatus
import app.topbar.AlphaFade
import app.topbar.topAppBar
import app.topbar.MessageDialog
import app.topbar.NavigationIcon
import app.settings.edit.requestPermission
import io.pellario.tbc.R
import io.pellario.tbc.model.ActiveStatus
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import org.json.JSONObject

@Composable
fun SelectCountryView(
    analyticsViewModel: AnalyticsViewModel?,
    loggedInViewModel: LoggedInUserViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    tokensViewModel: TokensViewModel?,
    dismissDestination: String,
    navigation: CountrySelectNavigation?,
) {
    val context = LocalContext.current

    // With no view model the state is NOT_STARTED, which lands in the list branch below and draws
    // an empty list instead of a spinner.
    val countriesLoadState = connectionsViewModel?.countriesStatus ?: LoadState.NOT_STARTED

    var heightRatio by remember { mutableStateOf(0f) }

    // This value keys the LaunchedEffect below, so each change in profile sync status runs the
    // commit logic again.
    val syncStatus = loggedInViewModel?.profileUpdateState?.value ?: SyncStatus.NOT_STARTED
    val profile = loggedInViewModel?.getUserProfile()
    val isPremium = tokensViewModel?.accountTier == AccountTier.PREMIUM

    // The state holder itself, not just its value, is kept so it can be passed to
    // CountrySelectAction, which can then write the choice the effect reads.
    val selectedCountryState = remember { mutableStateOf<EventCountry?>(null) }
    var selectedCountry by selectedCountryState

    // Countries are split on ActiveStatus.NO. Any other status counts as active, so active entries
    // are listed before inactive ones, each group in the map's value order.
    val activeCountries: List<EventCountry> =
        connectionsViewModel?.countries?.countries?.values?.filter { c -> c.active != ActiveStatus.NO } ?: emptyList()
    val inactiveCountries: List<EventCountry> =
        connectionsViewModel?.countries?.countries?.values?.filter { c -> c.active == ActiveStatus.NO } ?: emptyList()

    // The effect restarts only when syncStatus changes. The lambda sees the profile, selection and
    // premium flag from the composition that started it.
    LaunchedEffect(syncStatus) {
        // heightRatio takes whatever requestPermission returns. The trailing lambda is the work
        // that requestPermission is given to run.
        heightRatio = requestPermission(context, syncStatus) {
            when {
                profile != null -> {
                    // With no country chosen yet, nothing is selected, tracked or navigated.
                    selectedCountry?.let {
                        connectionsViewModel?.selectCountry(it.uuid)
                        // The city is cleared because it belonged to the previously selected
                        // country.
                        connectionsViewModel?.selectedCity = null
                        val props = JSONObject()
                        props.put("countryUUID", it.uuid)
                        props.put("country", it.country)
                        analyticsViewModel?.trackEvent(
                            when (it.active) {
                                ActiveStatus.YES -> "Selected Country"
                                else -> "Selected Inactive Country"
                            }, props
                        )
                        // delayFirst is false here so the refresh for the new country starts at
                        // once, unlike the retry path.
                        connectionsViewModel?.refreshConnections(
                            requestor = "SelectCountryView",
                            loggedInUserProfile = profile,
                            loggedInUserInterested = isPremium,
                            delayFirst = false,
                            eventsViewModel = analyticsViewModel
                        )
                        // The screen closes after the refresh is started and does not wait for it
                        // to finish.
                        navigation?.popUpNav?.invoke(dismissDestination)
                    }
                }
            }
        }
    }

    Scaffold(topBar = {
        topAppBar(
            title = stringResource(R.string.SELECT_COUNTRY),
            navButtonType = NavigationIcon.CLOSE,
            navButtonAction = {
                navigation?.popUpNav?.invoke(dismissDestination)
            }
        )
    }) { paddingValues ->
        when {
            // Without a profile the scaffold body is left empty and only the top bar with its
            // close button shows.
            profile != null -> {
                when (countriesLoadState) {
                    LoadState.LOADING -> {
                        Column(
                            modifier = Modifier
                                .padding(paddingValues)
                                .fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            //loading
                            Spacer(modifier = Modifier.weight(1f, true))
                            AlphaFade(
                                modifier = Modifier.size(50.dp).padding(4.dp),
                                strokeWidth = 2.dp,
                                visible = true
                            )
                            Spacer(modifier = Modifier.weight(2.75f, true))

                        }
                    }

                    LoadState.LOAD_FAILED -> {
                        Column(
                            modifier = Modifier.padding(paddingValues)
                        ) {
                            // Retry calls refreshConnections with delayFirst true, which is
                            // expected to reload the countries and move countriesLoadState off
                            // LOAD_FAILED.
                            MessageDialog(
                                message = stringResource(R.string.COUNTRIES_LOAD_FAILURE),
                                confirmText = stringResource(R.string.TRY_AGAIN),
                                onConfirm = {
                                    connectionsViewModel?.refreshConnections(
                                        requestor = "SelectCity",
                                        loggedInUserProfile = profile,
                                        loggedInUserInterested = isPremium,
                                        delayFirst = true,
                                        eventsViewModel = analyticsViewModel
                                    )
                                }
                            )
                            Spacer(modifier = Modifier.height(56.dp))
                        }
                    }

                    else -> {
                        Column(
                            modifier = Modifier
                        ) {
                            LazyColumn(
                                modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Both groups share one LazyColumn, so a single scroll runs from
                                // the active countries into the inactive ones.
                                items(activeCountries) { country ->
                                    Text(
                                        text = country.country,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable { CountrySelectAction(country, connectionsViewModel, navigation, dismissDestination, profile, loggedInViewModel!!, selectedCountryState)() }
                                            .padding(vertical = 12.dp)
                                    )
                                }
                                // Inactive countries can be tapped just like active ones, and the
                                // same action runs for them.
                                items(inactiveCountries) { country ->
                                    Text(
                                        text = country.country,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable { CountrySelectAction(country, connectionsViewModel, navigation, dismissDestination, profile, loggedInViewModel!!, selectedCountryState)() }
                                            .padding(vertical = 12.dp)
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
