/*
 * Shows the account deletion screen: a list of reason choices and a comment field built by
 * DeleteAccountListBuilder, a confirmation dialog that starts the deletion, and an error dialog.
 * The current DeletionStep is read from the account model on each recomposition. A LaunchedEffect
 * maps each step to a progress fraction and a status text that go to the list. Remembered states
 * are handed to the list builder, so the reason, sub-question, comment and confirmation values
 * survive recomposition. After a successful deletion the effect clears local selections and logs
 * the user out.
 */
package app.account

import androidx.compose.foundation.layout.fillMaxSize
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
import app.coroutines.DeletionStep
import app.coroutines.LoadState
import app.models.Options
import app.topbar.topAppBar
import app.topbar.NavigationIcon
import app.topbar.showAlertDialog
import io.pellario.tbc.R
import io.pellario.tbc.model.DeleteProfileReason
import io.pellario.tbc.viewmodel.AccountViewModel
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import org.json.JSONObject

@Composable
fun DeleteAccountView(
    model: AccountViewModel?,
    analyticsViewModel: AnalyticsViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    onboardingViewModel: OnboardingViewModel?,
    dismissAction: () -> Unit,
) {
    val context = LocalContext.current
    // Top-level reasons; nothing is selected at first
    val reasonOptions = Options(
        DeleteProfileReason.Companion,
        listOf(
            DeleteProfileReason.MET_SOMEONE,
            DeleteProfileReason.TAKING_A_BREAK,
            DeleteProfileReason.POOR_EXPERIENCE,
            DeleteProfileReason.PREFER_NOT_TO_SAY,
            DeleteProfileReason.OTHER
        ),
        -1
    )

    // Local state variables
    val noShowEvent = remember { mutableStateOf("") }
    // Remaining-character count for the comment, starting from a limit of 175 less the comment's
    // current length; both states are passed to the list builder.
    val noShowEventNumberOfCharacters = remember { mutableStateOf(175 - noShowEvent.value.count()) }
    // Opens the confirmation dialog while true; nothing in this function sets it true, and the
    // state is passed to the list builder.
    val noShowEventConfirmed = remember { mutableStateOf(false) }
    // Opens the error dialog; set only on FAILED and cleared by that dialog's OK button.
    val showError = remember { mutableStateOf(false) }
    // Not remembered: re-read from the model on every recomposition, and NOT_STARTED when there is
    // no model, which also hides the top bar progress.
    val state = model?._state?.value ?: DeletionStep.NOT_STARTED
    // Starts at 0.5, but the effect below overwrites it on first composition; with NOT_STARTED the
    // else branch sets it to 0.
    val progress = remember { mutableStateOf(0.5f) }
    // Status text handed to the list; steps that don't set it keep the last one, e.g.
    // LOADING_CONVERSATIONS keeps the loading-account-data text.
    val errorMessage = remember { mutableStateOf("Deleting Messages") }
    // Index into reasonOptions.options, where -1 means no choice; the confirm handler turns it
    // into a DeleteProfileReason.
    val selectedTopReason = remember { mutableStateOf(reasonOptions.selected) }
    // Sub-answer consulted only when the top reason index is 0; a value of 1 maps to
    // MET_SOMEONE_ON_TBC.
    val selectedIntSubQuestion = remember { mutableStateOf(0) }

    fun updateProgress(processProgress: Float) {
        progress.value = processProgress
    }

    // Keyed on state, so it runs again each time the model reports a new step; progress climbs
    // from 0.1 through 0.9 to 1.0 as the steps advance.
    LaunchedEffect(state) {
        when (state) {
            // A failure drops the bar to 0 and opens the error dialog.
            DeletionStep.FAILED -> {
                updateProgress(0.0f)
                showError.value = true
            }
            DeletionStep.LOADING_UPCOMING_DATES -> {
                errorMessage.value = context.getString(R.string.LOADING_ACCOUNT_DATA)
                updateProgress(0.1f)
            }
            DeletionStep.LOADING_CONVERSATIONS -> {
                updateProgress(0.15f)
            }
            DeletionStep.LOADING_PROFILE_EVENT_LIKES -> {
                updateProgress(0.2f)
            }
            DeletionStep.LOADING_PROFILE_CONNECTION_LIKES -> {
                updateProgress(0.225f)
            }
            DeletionStep.LOADING_PROFILE_PHOTOS -> {
                updateProgress(0.25f)
            }
            DeletionStep.LOADING_PROFILE_QUESTIONS -> {
                updateProgress(0.3f)
            }
            DeletionStep.CANCELLING_ACTIVE_DATES -> {
                errorMessage.value = context.getString(R.string.CANCELLING_ACTIVE_DATES)
                updateProgress(0.35f)
            }
            DeletionStep.DELETING_EVENT_LIKE_ANSWERS -> {
                errorMessage.value = context.getString(R.string.DELETING_ANSWERS)
                updateProgress(0.4f)
            }
            DeletionStep.DELETING_CONNECTION_LIKE_ANSWERS -> {
                errorMessage.value = context.getString(R.string.DELETING_ANSWERS)
                updateProgress(0.5f)
            }
            DeletionStep.DELETING_HISTORIC_EVENT_DATA -> {
                errorMessage.value = context.getString(R.string.DELETING_ACTIVITY_DATA)
                updateProgress(0.6f)
            }
            DeletionStep.DELETING_CONVERSATIONS -> {
                errorMessage.value = context.getString(R.string.DELETING_MESSAGES)
                updateProgress(0.65f)
            }
            DeletionStep.CANCELLING_INVITE_REQUESTS -> {
                updateProgress(0.7f)
            }
            DeletionStep.DELETING_WAITLIST_ENTRIES -> {
                updateProgress(0.725f)
            }
            DeletionStep.DELETING_PROFILE_PHOTOS -> {
                errorMessage.value = context.getString(R.string.DELETING_PROFILE_PHOTOS)
                updateProgress(0.75f)
            }
            DeletionStep.DELETING_PROFILE_QUESTIONS -> {
                errorMessage.value = context.getString(R.string.DELETING_PROFILE_QUESTIONS)
                updateProgress(0.825f)
            }
            DeletionStep.DELETING_NOTIFICATION_DEVICE_TOKENS -> {
                errorMessage.value = context.getString(R.string.DELETING_PROFILE)
                updateProgress(0.875f)
            }
            DeletionStep.DELETING_PROFILE -> {
                updateProgress(0.9f)
            }
            // On success, help prompts are reset, the connection country and city choices are
            // cleared, initStatus returns to NOT_STARTED, and the user is then logged out.
            DeletionStep.SUCCESSFUL -> {
                updateProgress(1.0f)
                analyticsViewModel?.analytics
                onboardingViewModel?.resetAllHelpPrompts()
                if (connectionsViewModel != null) {
                    connectionsViewModel.selectedCountry = null
                    connectionsViewModel.selectedCountry = null
                    connectionsViewModel.selectedCity = null
                    connectionsViewModel.selectedCity = null
                    connectionsViewModel.countrySelectionDone = false
                    connectionsViewModel.initStatus = LoadState.NOT_STARTED
                }
                loggedInUserViewModel?.logout()
            }
            else -> {
                // Any step not listed, NOT_STARTED included, shows an empty bar.
                updateProgress(0.0f)
            }
        }
    }

    // The top bar shows its progress indicator once deletion has left NOT_STARTED.
    Scaffold(
        topBar = {
            topAppBar(
                title = stringResource(R.string.DELETE_ACCOUNT),
                navButtonType = NavigationIcon.BACK,
                navButtonAction = dismissAction,
                showProgress = state != DeletionStep.NOT_STARTED
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = DeleteAccountListBuilder(
                state,
                reasonOptions,
                selectedTopReason,
                selectedIntSubQuestion,
                noShowEvent,
                noShowEventNumberOfCharacters,
                noShowEventConfirmed,
                progress,
                errorMessage
            )
        )
    }

    // Show confirmation dialog
    if (noShowEventConfirmed.value) {
        // Confirm hides the dialog first, then reads the profile, country and city and starts the
        // deletion.
        showAlertDialog(
            title = stringResource(R.string.ARE_YOU_SURE),
            message = stringResource(R.string.DELETE_ACCOUNT_CONFIRMATION_MESSAGE),
            onDismiss = { noShowEventConfirmed.value = false },
            confirmText = stringResource(R.string.DELETE_ACCOUNT),
            dismissText = stringResource(R.string.CANCEL),
            onConfirm = {
                noShowEventConfirmed.value = false
                val profile = loggedInUserViewModel?.getUserProfile()
                val country = connectionsViewModel?.selectedCountry
                val city = connectionsViewModel?.selectedCity
                val deleteReason = when {
                    // Worked example: -1 gives PREFER_NOT_TO_SAY; 2 gives options[2],
                    // POOR_EXPERIENCE; 0 (MET_SOMEONE) is refined by the sub-question, so 1 gives
                    // MET_SOMEONE_ON_TBC and anything else gives MET_SOMEONE.
                    selectedTopReason.value == -1 -> DeleteProfileReason.PREFER_NOT_TO_SAY
                    selectedTopReason.value != 0 -> reasonOptions.options[selectedTopReason.value] as DeleteProfileReason
                    selectedIntSubQuestion.value == 1 -> DeleteProfileReason.MET_SOMEONE_ON_TBC
                    else -> DeleteProfileReason.MET_SOMEONE
                }
                if (profile != null) {

                    val v = JSONObject()
                    // The analytics payload carries only the reason's raw value, not the comment
                    // text.
                    v.put("reasonCode", DeleteProfileReason.rawValue(deleteReason))
                    analyticsViewModel?.trackEvent("Account Deletion Requested", v)

                    model?.let {
                        // The comment and a localized cancel message for dates go to the model;
                        // progress then comes back through _state and drives the effect above.
                        it.deleteAccount(
                            profile = profile,
                            country = country,
                            city = city,
                            deleteReason = deleteReason,
                            comment = noShowEvent.value,
                            cancelMessage = context.getString(R.string.CANCEL_DATE_ACCOUNT_DELETION_MESSAGE)
                        )
                    }
                }
            }
        )
    }

    // Show error dialog if an error occurs
    if (showError.value) {
        // Dismissing only clears the flag; progress already sits at 0 from the FAILED branch.
        showAlertDialog(
            title = stringResource(R.string.ACCOUNT_DELETION_ERROR_TITLE),
            message = stringResource(R.string.ACCOUNT_DELETION_ERROR_MESSAGE),
            onConfirm = { showError.value = false },
            confirmText = stringResource(R.string.OK)
        )
    }

}
