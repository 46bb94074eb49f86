/*
 * Shows a screen for choosing among countries whose active status is NO, with a search field that
 * narrows the list by name. The list, the typed query and the chosen country live in remembered
 * Compose state shared by the search field, the list and two effects. A change in the user's
 * profile update status starts an effect that hands a callback to requestPermission. When that
 * callback runs with a chosen country, it selects the country, logs it, refreshes connections and
 * pops navigation. Nothing is drawn inside the scaffold unless a user profile is present.
 */
package app.waitlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.AlphaFade as LoadingIndicator
import app.topbar.MessageDialog
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import signin.SearchFieldContent
import app.coroutines.AccountTier
import app.coroutines.LoadState
import app.coroutines.SyncStatus
import ui.theme.ThemeColors.resolveColor
import io.pellario.tbc.R
import io.pellario.tbc.model.ActiveStatus
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import org.json.JSONObject

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SelectInactiveCountryView(
    analyticsModel: AnalyticsViewModel?,
    userModel: LoggedInUserViewModel?,
    connectionsModel: ConnectionsViewModel?,
    tokensModel: TokensViewModel?,
    dismissDestination: String,
    selectCityCallbacks: CountrySelectNavigation?
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // With no connections model, the screen falls back to NOT_STARTED, so it neither spins nor
    // shows the failure message.
    val sLoadState = connectionsModel?.countriesStatus ?: LoadState.NOT_STARTED
    val currentUserProfile = userModel?.getUserProfile()
    // A null tokens model counts as not premium.
    val isTierPremium = tokensModel?.accountTier == AccountTier.PREMIUM
    val searchQuery = remember { mutableStateOf("") }
    // The null-safe chain yields an empty list when the model, the countries wrapper or its map is
    // missing, rather than throwing.
    val inactiveEventCountries = connectionsModel?.countries?.countries?.values?.filter { 
        it.active == ActiveStatus.NO
    } ?: emptyList()
    val eventCountryList = remember { mutableStateOf(inactiveEventCountries) }
    val selectedCountry = remember { mutableStateOf<EventCountry?>(null) }
    // Starts at 0.0f and is overwritten with each requestPermission result.
    val floatRef = remember { mutableStateOf<Float?>(0.0f) }
    // Reading the state value during composition makes a status change recompose this view and
    // restart the effect keyed on it.
    val syncStatus = userModel?.profileUpdateState?.value ?: SyncStatus.NOT_STARTED

    // Matching is a case-insensitive substring test, so the query "GER" keeps "Germany". An empty
    // query restores the whole inactive list.
    LaunchedEffect(searchQuery.value) {
        if (searchQuery.value.isEmpty()) {
            eventCountryList.value = inactiveEventCountries
        } else {
            val list = inactiveEventCountries
            val filteredList = list.filter {
                it.country.lowercase().contains(searchQuery.value.lowercase())
            }
            eventCountryList.value = filteredList
        }
    }

    // Keyed on syncStatus, so each status change cancels the running effect and launches a new
    // one.
    LaunchedEffect(syncStatus) {
        val result = app.settings.edit.requestPermission(context, syncStatus) {
            // The selection work needs both a profile and a chosen country. Without either, only
            // the navigation pop below happens.
            if (currentUserProfile != null) {
                val country = selectedCountry.value
                if (country != null) {
                    val uuid = country.uuid
                    connectionsModel?.selectCountry(uuid)
                    // The selected city is cleared after the new country is selected.
                    connectionsModel?.selectedCity = null
                    // The analytics payload carries the country's uuid under countryUUID and its
                    // display name under country.
                    val jSONObject = JSONObject()
                    jSONObject.put("countryUUID", uuid)
                    jSONObject.put("country", country.country)
                    analyticsModel?.trackEvent("Selected Inactive Country", jSONObject)
                    connectionsModel?.refreshConnections(
                        "SelectInactiveCountryView",
                        currentUserProfile,
                        isTierPremium,
                        false,
                        analyticsModel
                    )
                }
            }
            // Sits outside both null checks, so it runs whenever the callback runs, even with no
            // country chosen.
            selectCityCallbacks?.popUpNav?.invoke(dismissDestination)
        }
        floatRef.value = result
    }

    Scaffold(
        topBar = {
            val title = stringResource(R.string.SELECT_COUNTRY)
            val dismissCallback = remember(selectCityCallbacks) {
                // Remembered per callbacks object, so recompositions reuse one action until the
                // callbacks change.
                DismissCityAction(selectCityCallbacks)
            }
            topAppBar(
                title,
                NavigationIcon.CLOSE,
                dismissCallback,
                null,
                false,
                false,
                null,
                false
            )
        }
    ) { paddingValues ->
        if (currentUserProfile != null) {
            // Applying the scaffold padding keeps every branch clear of the top bar.
            val modifier = Modifier.padding(paddingValues)
            // Load state ordinal 1 shows the progress indicator, ordinal 3 the failure message
            if (sLoadState.ordinal == 1) {
                Column(
                    modifier = modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Weights 1 and 2.75 split the free height, so with 375dp free there are 100dp
                    // above the indicator and 275dp below.
                    Spacer(Modifier.weight(1.0f))
                    LoadingIndicator(Modifier.size(50.dp).padding(4.dp), strokeWidth = 2.dp, visible = true)
                    Spacer(Modifier.weight(2.75f))
                }
            } else if (sLoadState.ordinal == 3) {
                val stringResource = stringResource(R.string.COUNTRIES_LOAD_FAILURE)
                val stringResource2 = stringResource(R.string.TRY_AGAIN)
                Column(
                    modifier = modifier
                ) {
                    // The retry action is built from the profile, analytics model, connections
                    // model and premium flag.
                    MessageDialog(
                        null,
                        null,
                        stringResource,
                        stringResource2,
                        RetryCountryLoad(currentUserProfile, analyticsModel, connectionsModel, isTierPremium)
                    )
                    Spacer(Modifier.height(56.dp))
                }
            } else {
                Column(
                    modifier = modifier
                ) {
                    // The field receives the query state itself, so typing updates searchQuery and
                    // re-runs the filtering effect.
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        color = resolveColor(29, false)
                    ) {
                        SearchFieldContent(keyboardController, searchQuery)
                    }
                    // Only horizontal padding of 12dp is added; vertical padding is zero.
                    val paddingModifier = Modifier.Companion.padding(12.dp, 0.dp, 12.dp, 0.dp)
                    Column(
                        modifier = paddingModifier,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Gets the filtered list state and the selectedCountry state whose value
                        // the syncStatus effect reads.
                        CountryListContent(
                            eventCountryList,
                            currentUserProfile,
                            userModel,
                            selectedCountry
                        )
                    }
                }
            }
        }
    }
}
