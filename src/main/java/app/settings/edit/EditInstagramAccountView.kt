/*
 * Builds the account edit screen. Local toggle and visibility states start from the passed values,
 * a list builder edits them, and the top bar's save action sends them to the save handler. The
 * model's profile update status drives the top bar's progress indicator. That status is also
 * handed, with the dismiss action, to a permission check effect.
 */
package app.settings.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.coroutines.SyncStatus
import app.topbar.topAppBar
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import io.pellario.tbc.R
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
fun EditInstagramAccountView(
    enabled: Boolean,
    visibility: Visibility,
    model: LoggedInUserViewModel?,
    saveHandler: (Boolean, Visibility) -> Unit,
    dismissAction: () -> Unit
) {
    val context = LocalContext.current
    // Progress starts at zero; the same state object goes to the permission check effect and its
    // value is shown in the top bar.
    val loadingProgress = remember { mutableStateOf(0.0f) }
    val toggleState = remember { mutableStateOf(enabled) }
    val visibilityState = remember { mutableStateOf(visibility) }
    // Without a model the status stays NOT_STARTED, so no progress indicator shows.
    val status = model?.getProfileUpdateStatus() ?: SyncStatus.NOT_STARTED
    // Keyed on status, so the effect restarts whenever the update status changes.
    LaunchedEffect(status) {
        PermissionCheckEffect(context, loadingProgress, status, dismissAction)
    }
    Scaffold(
        topBar = {
            topAppBar(
                title = stringResource(R.string.INSTAGRAM),
                navButtonType = NavigationIcon.BACK,
                navButtonAction = dismissAction,
                buttonAction = ButtonAction.SAVE,
                statusBar = readBooleanState(toggleState) != enabled || visibilityState.value != visibility,
                navButtonAction2 = remember(saveHandler, toggleState, visibilityState) {
                    { saveHandler(toggleState.value, visibilityState.value) }
                },
                showProgress = status == SyncStatus.IN_PROGRESS,
                progressValue = loadingProgress.value
            )
        }
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            content = remember(toggleState, visibilityState) {
                InstagramSettingsListBuilder(toggleState, visibilityState)
            }
        )
    }
}

fun readBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}
