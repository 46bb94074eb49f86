/*
 * Builds the email editing screen from the first identity of the user profile. That identity seeds
 * local email and marketing opt-in state, and the text field and checkbox then edit that state.
 * Pressing save sends both values to the view model. The profile update status turns the top bar
 * progress indicator on and off, and the status handler's return value becomes that indicator's
 * progress value.
 */
package app.account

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.edit.EditTextContent
import app.settings.edit.requestPermission as handleUpdateStatus
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import app.coroutines.SyncStatus

@Composable
fun EditAccountEmailView(viewModel: LoggedInUserViewModel?, dismissAction: () -> Unit) {
    val context = LocalContext.current
    val user = viewModel?.getUserProfile()
    val identity = user?.userIdentities?.firstOrNull()
    // Opt-in starts true only when the identity already has a marketing consent date; remember
    // keeps this first value, so later recompositions do not reset it.
    val optInState = remember { mutableStateOf(identity?.marketingConsentDate != null) }
    val emailState = remember { mutableStateOf(identity?.providerEmail.orEmpty()) }
    val alpha = remember { mutableStateOf(0F) }
    val status = viewModel?.getProfileUpdateStatus() ?: SyncStatus.NOT_STARTED

    // Runs when the identity changes: with no email and no opt-in, opt-in becomes true, so a user
    // with no stored email and no consent date sees the checkbox unticked.
    LaunchedEffect(identity) {
        if (emailState.value.isEmpty() && !optInState.value) optInState.value = true
    }

    // Runs again each time the update status changes and stores the handler's returned float as
    // the top bar's progress value; dismissAction is passed to the handler too.
    LaunchedEffect(status) {
        alpha.value = handleUpdateStatus(context, status, dismissAction)
    }

    Scaffold(
        topBar = {
            topAppBar(
                stringResource(R.string.EMAIL),
                NavigationIcon.BACK,
                DismissCallback(dismissAction),
                ButtonAction.SAVE,
                navButtonAction2 = SubmitEmailAction(viewModel, emailState, optInState),
                showProgress = status == SyncStatus.IN_PROGRESS,
                progressValue = alpha.value
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding)) {
            EditTextContent(
                emailState.value,
                stringResource(R.string.ADD_EMAIL),
                onChange = EmailTextChange(emailState)
            )
            Row(Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {
                // The box shows the inverse of opt-in, so ticking it means opting out of
                // marketing.
                Checkbox(
                    checked = !optInState.value,
                    onCheckedChange = ToggleOptInAction(optInState)
                )
                Text(
                    stringResource(R.string.SOFT_OPT_IN_TEXT),
                    Modifier.padding(top = 10.dp),
                    color = Color.Gray
                )
            }
        }
    }
}
