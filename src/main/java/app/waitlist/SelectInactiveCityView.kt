/*
 * Screen where a logged-in user picks an inactive city. It reads the cities, the selected country,
 * the profile and the account tier from view models. The picked city lives in selectedCityState,
 * which the list content writes and SelectInactiveCityAction reads. Each change in profile update
 * status relaunches requestPermission with that action. The body switches on the cities load state
 * between a spinner, a retry dialog and the list.
 */
package app.waitlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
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

import app.coroutines.LoadState
import app.coroutines.SyncStatus
import app.coroutines.AccountTier
import app.topbar.topAppBar as AppTopBar
import app.topbar.NavigationIcon
import app.topbar.MessageDialog
import app.topbar.AlphaFade as circularProgress
import app.settings.edit.requestPermission

import io.pellario.tbc.R
import io.pellario.tbc.model.ActiveStatus
import io.pellario.tbc.model.EventCities
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

@Suppress("FunctionName")
@Composable
fun SelectInactiveCityView(analyticsViewModel: AnalyticsViewModel?, viewModel: LoggedInUserViewModel?, connectionsViewModel: ConnectionsViewModel?, tokensViewModel: TokensViewModel?, dismissDestination: String, callbacks: CountrySelectNavigation?) {
    val context = LocalContext.current

    // A missing view model counts as NOT_STARTED, which falls to the list branch.
    val citiesLoadStatus = connectionsViewModel?.citiesStatus ?: LoadState.NOT_STARTED

    // Starts at 0f and then holds whatever requestPermission last returned.
    var permissionResult by remember { mutableStateOf<Float?>(0f) }

    val loginStatus = viewModel?.profileUpdateState?.value ?: SyncStatus.NOT_STARTED
    val loggedInUser = viewModel?.getUserProfile()

    // A null tokensViewModel gives false, because null never equals PREMIUM.
    val isPremium = tokensViewModel?.getAccountTier() == AccountTier.PREMIUM

    val selected = connectionsViewModel?.selectedCountry

    // Remembered across recompositions so the pick survives redraws. It starts null, so the action
    // then only navigates.
    val selectedCityState = remember { mutableStateOf<EventCity?>(null) }

    // The lambda is called at once, so this is just the current cities value.
    val cityList: EventCities? = {
        connectionsViewModel?.cities
    }()
    // Keeps only cities whose active is ActiveStatus.NO. Missing cities give an empty list.
    val citiesMap = cityList?.cities?.values?.filter { it.active == ActiveStatus.NO } ?: emptyList()

    // Restarts whenever the profile update status changes
    LaunchedEffect(loginStatus) {

        // The action captures this composition's user, city state and tier. Since the effect
        // restarts only when loginStatus changes, those values stay as they were at the last
        // change.
        permissionResult = requestPermission(context, loginStatus, SelectInactiveCityAction(selectedCityState, loggedInUser, callbacks, analyticsViewModel, connectionsViewModel, dismissDestination, isPremium))

    }

    Scaffold(
        topBar = {
            AppTopBar(
                stringResource(R.string.SELECT_CITY),
                NavigationIcon.CLOSE,
                remember(callbacks) { DismissCityAction(callbacks) },
            )
        }
    ) { paddingValues ->

        loggedInUser?.let { userProfile ->

            Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {

                // NOT_STARTED and any other state show the list.
                when (citiesLoadStatus) {

                    LoadState.LOADING -> {

                        // Weights 1 and 2.75 split the free height, so the spinner sits about
                        // 1/3.75, roughly 27%, of the way down.
                        Spacer(Modifier.weight(1.0f))
                        circularProgress(Modifier.size(50.dp).padding(4.dp), strokeWidth = 2.dp, visible = true)
                        Spacer(Modifier.weight(2.75f))

                    }

                    LoadState.LOAD_FAILED -> {

                        val errorLoadingCities = stringResource(id = R.string.CITIES_LOAD_FAILURE)
                        val tryAgain = stringResource(id = R.string.TRY_AGAIN)

                        // The retry action gets the same profile, analytics, connections and tier
                        // used by this screen.
                        MessageDialog(message = errorLoadingCities, confirmText = tryAgain, onConfirm = InactiveCityRetryAction(userProfile, analyticsViewModel, connectionsViewModel, isPremium))
                        Spacer(modifier = Modifier.height(56.dp))

                    }  // END > LoadState.LOAD_FAILED

                    else -> {

                        LazyColumn(
                            modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                            horizontalAlignment = Alignment.Start,
                            content = CityListContent(citiesMap, selected, userProfile, viewModel, selectedCityState)
                        )

                    }

                } // END > when(citiesLoadStatus)

            } // END > Column

        } // END > loggedInUser?.let

    } // END > Scaffold

}
