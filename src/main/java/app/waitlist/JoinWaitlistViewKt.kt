/*
 * Shows a screen where the user enters an email and consents to join the waitlist for the selected
 * city or country. Submitting opens a confirmation dialog whose confirm button runs
 * CityProfileAction. A LaunchedEffect then watches the email step status and the profile update
 * status. Once the email step succeeds, it starts the join coroutine. It also folds both statuses
 * into one status, which sets the top bar's progress.
 */
package app.waitlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.edit.requestPermission
import app.topbar.ButtonAction as ActionButton
import app.topbar.showAlertDialog as ConfirmationDialog
import app.topbar.NavigationIcon as NavIcon
import app.topbar.topAppBar as TopBar
import app.settings.edit.EditTextContent as EmailTextField
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.coroutines.RequestStatus
import app.coroutines.JoinWaitlistCoroutine
import androidx.lifecycle.viewModelScope

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JoinWaitlistView(
    analyticsViewModel: AnalyticsViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    isUpdate: Boolean,
    dismissAction: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val userProfile = loggedInUserViewModel?.getUserProfile()
    val identity = userProfile?.userIdentities?.firstOrNull()
    val selectedCountry = connectionsViewModel?.selectedCountry
    val selectedCity = connectionsViewModel?.selectedCity
    val progress = remember { mutableStateOf(0f) }
    // Seeded once from the first identity's providerEmail, or empty; remember keeps the user's
    // edits and ignores later profile changes.
    val email = remember { mutableStateOf(identity?.providerEmail ?: "") }
    val consent = remember { mutableStateOf(false) }
    val showConfirmation = remember { mutableStateOf(false) }
    // Guards against starting the join coroutine twice while the email status stays SUCCESSFUL
    // across effect re-runs.
    val joinRequested = remember { mutableStateOf(false) }

    // The email step status is read from countryImageStatus; a null view model counts as
    // NOT_STARTED.
    val emailStatus = connectionsViewModel?.countryImageStatus ?: RequestStatus.NOT_STARTED
    val joinStatus = loggedInUserViewModel?.profileUpdateState?.value ?: RequestStatus.NOT_STARTED

    // Restarts whenever either status changes, cancelling the previous run; status stays
    // IN_PROGRESS while either request runs or while the join is pending after the email step.
    LaunchedEffect(emailStatus, joinStatus) {
        var status = RequestStatus.IN_PROGRESS
        if (emailStatus != RequestStatus.IN_PROGRESS && joinStatus != RequestStatus.IN_PROGRESS) {
            if (emailStatus == RequestStatus.SUCCESSFUL) {
                // Join the waitlist only once per successful email step
                if (!joinRequested.value) {
                    joinRequested.value = true
                    // A city uuid wins over the country uuid, so country A with city B gives B's
                    // uuid; with no country the uuid is empty even if a city is set.
                    val waitlistUUID = if (selectedCountry != null) {
                        if (selectedCity != null) selectedCity.uuid else selectedCountry.uuid
                    } else {
                        ""
                    }
                    // Launched in viewModelScope rather than the composition scope, so the join
                    // keeps running if this view leaves the composition.
                    loggedInUserViewModel?.let { it.viewModelScope.launch { JoinWaitlistCoroutine(it, email.value, waitlistUUID) } }
                }
            } else if (emailStatus == RequestStatus.FAILED || joinStatus == RequestStatus.FAILED) {
                // FAILED outranks FAILED_SSL because it is checked first, so an email FAILED with
                // a join FAILED_SSL yields FAILED.
                status = RequestStatus.FAILED
            } else if (emailStatus == RequestStatus.FAILED_SSL || joinStatus == RequestStatus.FAILED_SSL) {
                status = RequestStatus.FAILED_SSL
            } else if (joinStatus == RequestStatus.SUCCESSFUL) {
                // Reached only when the email status is not successful or failed and the join
                // succeeded; analytics get city keys if a city is selected, otherwise country
                // keys, otherwise no properties.
                connectionsViewModel?.showWaitlistConfirmation = true
                val properties = JSONObject()
                if (selectedCity != null) {
                    properties.put("cityUUID", selectedCity.uuid)
                    properties.put("city", selectedCity.city)
                } else if (selectedCountry != null) {
                    properties.put("countryUUID", selectedCountry.uuid)
                    properties.put("country", selectedCountry.country)
                }
                analyticsViewModel?.trackEvent("Joined Email Waitlist", properties)
                status = RequestStatus.SUCCESSFUL
            } else {
                // Both requests are idle, so clearing the guard lets a later successful email step
                // start the join again.
                joinRequested.value = false
                status = RequestStatus.NOT_STARTED
            }
        }
        // Runs on every effect pass, including IN_PROGRESS; the Float returned by
        // requestPermission becomes the top bar's progress value.
        progress.value = requestPermission(context, status, dismissAction)
    }

    // Submit is enabled only with consent ticked and a non-empty email; pressing it hides the
    // keyboard and opens the confirmation dialog instead of submitting directly.
    Scaffold(
        topBar = {
            val title = if (isUpdate) stringResource(R.string.UPDATE_EMAIL) else stringResource(R.string.JOIN_WAITLIST)
            TopBar(
                title,
                NavIcon.CLOSE,
                dismissAction,
                ActionButton.SUBMIT,
                consent.value && email.value.isNotEmpty(),
                navButtonAction2 = {
                    keyboardController?.hide()
                    scope.launch { showConfirmation.value = true }
                },
                showProgress = emailStatus == RequestStatus.IN_PROGRESS,
                progressValue = progress.value
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding)) {
            EmailTextField(
                email.value,
                stringResource(R.string.ENTER_EMAIL),
                null,
                { value, _ -> email.value = value }
            )
            Row(Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {
                Checkbox(checked = consent.value, onCheckedChange = { consent.value = it })
                Text(stringResource(R.string.GDPR_PERMISSION_TEXT), Modifier.padding(top = 10.dp))
            }
            if (showConfirmation.value) {
                // Confirming closes the dialog before running CityProfileAction, which is skipped
                // when connectionsViewModel is null.
                ConfirmationDialog(
                    title = stringResource(R.string.CONFIRM_EMAIL),
                    message = stringResource(R.string.WAITLIST_CONFIRMATION, email.value),
                    onDismiss = { showConfirmation.value = false },
                    dismissText = stringResource(R.string.CANCEL),
                    onConfirm = {
                        showConfirmation.value = false
                        connectionsViewModel?.let { CityProfileAction(userProfile, identity, selectedCountry, it, selectedCity, showConfirmation)() }
                    },
                    confirmText = stringResource(R.string.JOIN)
                )
            }
        }
    }
}
