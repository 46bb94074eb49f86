/*
 * Shows the city picker. It reads cities, load status, profile sync status, account tier and
 * selected country from the view models and splits the cities into active ones, sorted by name,
 * and inactive ones. Depending on the load status it shows a spinner, a retry dialog or the city
 * list. The list items write the chosen city into selectedCityState. SelectCityEffect, launched
 * again whenever the profile sync status changes, reads that state to log the choice, refresh
 * connections and navigate back. While the profile is null, the body draws nothing.
 */
package app.waitlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutines.AccountTier
import app.coroutines.LoadState
import app.coroutines.SyncStatus
import app.topbar.AlphaFade
import app.topbar.MessageDialog
import app.topbar.topAppBar
import app.topbar.NavigationIcon
import io.pellario.tbc.R
import io.pellario.tbc.model.ActiveStatus
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

@Composable
fun SelectCityView(
    analyticsViewModel: AnalyticsViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    tokensViewModel: TokensViewModel?,
    dismissDestination: String,
    callbacks: CountrySelectNavigation?
) {
    val context = LocalContext.current
    // A null connections view model counts as NOT_STARTED, which falls to the list branch below
    // and shows an empty list.
    val citiesStatus = connectionsViewModel?.citiesStatus ?: LoadState.NOT_STARTED
    val progress = remember { mutableStateOf(0f) }
    val profileUpdateState = loggedInUserViewModel?.profileUpdateState?.value ?: SyncStatus.NOT_STARTED
    val userProfile = loggedInUserViewModel?.getUserProfile()
    // This is false both for non-premium tiers and when the tokens view model is null.
    val premiumAccount = tokensViewModel?.accountTier() == AccountTier.PREMIUM
    val country = connectionsViewModel?.selectedCountry
    // The state is remembered so that the city set by an item click survives recomposition and can
    // be read later by the effect's callback.
    val selectedCityState = remember { mutableStateOf<EventCity?>(null) }

    // Sorting happens before inactive cities are removed, so active cities "Oslo" and "Bergen"
    // come out as Bergen, Oslo. A null at any step gives an empty list.
    val availableCities = connectionsViewModel
        ?.cities
        ?.cities
        ?.values
        ?.sortedBy { it.city }
        ?.filter { it.active != ActiveStatus.NO }
        .orEmpty()

    // Inactive cities are not sorted, so they keep the map's own iteration order.
    val unavailableCities = connectionsViewModel
        ?.cities
        ?.cities
        ?.values
        ?.filter { it.active == ActiveStatus.NO }
        .orEmpty()

    // Keying on the sync status cancels any running effect and starts a new one each time the
    // status changes. The new run captures the profile, premium flag and view models read in that
    // composition.
    LaunchedEffect(profileUpdateState) {
        SelectCityEffect(
            context = context,
            status = profileUpdateState,
            profile = userProfile,
            callbacks = callbacks,
            dismissDestination = dismissDestination,
            selectedCityState = selectedCityState,
            connectionsViewModel = connectionsViewModel,
            analyticsViewModel = analyticsViewModel,
            isPremium = premiumAccount,
            progress = progress
        )
    }

    Scaffold(
        topBar = {
            topAppBar(
                title = stringResource(R.string.SELECT_CITY),
                navButtonType = NavigationIcon.BACK,
                navButtonAction = remember(callbacks, dismissDestination) {
                    // The back action is rebuilt only when callbacks or dismissDestination change,
                    // not on every recomposition.
                    SelectionCallbackAction(
                        owner = callbacks,
                        text = dismissDestination
                    )
                },
                showProgress = profileUpdateState != SyncStatus.NOT_STARTED
            )
        }
    ) { paddingValues ->
        if (userProfile != null) {
            // Only LOADING and LOAD_FAILED have their own screens. NOT_STARTED and any other
            // status render the city list.
            when (citiesStatus) {
                LoadState.LOADING -> {
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // With weights 1 and 2.75, the spinner sits about 1 / 3.75 ≈ 27% of the
                        // way down the free height, above the centre.
                        Spacer(modifier = Modifier.weight(1f))
                        AlphaFade(
                            modifier = Modifier
                                .height(50.dp)
                                .padding(4.dp),
                            strokeWidth = 2.dp,
                            visible = true
                        )
                        Spacer(modifier = Modifier.weight(2.75f))
                    }
                }
                LoadState.LOAD_FAILED -> {
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                    ) {
                        MessageDialog(
                            message = stringResource(R.string.CITIES_LOAD_FAILURE),
                            confirmText = stringResource(R.string.TRY_AGAIN),
                            onConfirm = TryAgainAction(
                                profile = userProfile,
                                analyticsViewModel = analyticsViewModel,
                                connectionsViewModel = connectionsViewModel,
                                flag = premiumAccount
                            )
                        )
                        Spacer(modifier = Modifier.height(56.dp))
                    }
                }
                else -> {
                    Column {
                        LazyColumn(
                            modifier = Modifier
                                .padding(horizontal = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Both lists and the shared selection state go to the builder, which
                            // adds its items to this LazyColumn's scope.
                            CityListBuilder(
                                cities = availableCities,
                                connectionsViewModel = connectionsViewModel,
                                country = country,
                                profile = userProfile,
                                viewModel = loggedInUserViewModel,
                                selectedCityState = selectedCityState,
                                unavailableCities = unavailableCities,
                                callbacks = callbacks,
                                dismissDestination = dismissDestination
                            ).invoke(this)
                        }
                    }
                }
            }
        }
    }
}
