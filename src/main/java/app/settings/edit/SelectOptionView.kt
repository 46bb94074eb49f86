/*
 * Lets the user pick one option and a visibility value, then save them from a top-bar button.
 * SelectOptionList keeps its own selected-index and visibility states and reports each choice
 * through onChange. SelectOptionView passes a SetIntAndVisibility handler as that callback, which
 * writes the choice into the view's own states, and the save handler reads those same states. The
 * view also follows the view model's profile-update status and shows a progress indicator while
 * the status is IN_PROGRESS. The progress value comes from requestPermission, which runs again
 * whenever the status changes.
 */
package app.settings.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.coroutines.SyncStatus
import app.models.Options
import app.topbar.topAppBar
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
fun SelectOptionList(
    options: Options,
    visibility: Visibility?,
    modifier: Modifier = Modifier,
    onChange: (Int, Visibility?) -> Unit
) {
    // Has no remember key, so the state is seeded from options.selected only on first composition
    // and later option changes do not reset it.
    val selectedIndex = remember { mutableStateOf(options.selected) }
    val visibilityState = remember { mutableStateOf(visibility) }
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // All options render inside this one lazy item rather than one item per option.
        item(content = OptionItemContent(options, selectedIndex, onChange, visibilityState))
    }
}

@Composable
fun SelectOptionView(
    title: String,
    options: Options? = null,
    visibility: Visibility? = null,
    viewModel: LoggedInUserViewModel?,
    saveHandler: (Options, Visibility) -> Unit,
    dismissAction: () -> Unit
) {
    val context = LocalContext.current
    // Starts at 0f and then holds whatever requestPermission returns; the top bar uses it as the
    // progress value.
    var permissionLevel by remember { mutableStateOf(0f) }
    // Falls back to index 0 when no options are given.
    val selected = remember { mutableStateOf(options?.selected ?: 0) }
    val visibilityState = remember { mutableStateOf(visibility) }
    // Without a view model the status is NOT_STARTED, so the progress indicator stays hidden.
    val targetStatus = viewModel?.getProfileUpdateStatus() ?: SyncStatus.NOT_STARTED
    // The constant key makes this run once when the view enters composition; the returned object
    // is disposed when the view leaves composition.
    DisposableEffect(true) { LoggedInUserClearer(viewModel) }
    // Relaunched on each status change, and Compose cancels the previous run before starting the
    // new one.
    LaunchedEffect(targetStatus) {
        permissionLevel = requestPermission(context, targetStatus, dismissAction)
    }
    Scaffold(
        topBar = {
            topAppBar(
                title = title,
                navButtonType = NavigationIcon.BACK,
                navButtonAction = dismissAction,
                buttonAction = ButtonAction.SAVE,
                navButtonAction2 = ItemVisibilityHandler(selected, visibilityState as MutableState<Visibility>, options, saveHandler),
                showProgress = targetStatus == SyncStatus.IN_PROGRESS,
                progressValue = permissionLevel
            )
        },
        content = { padding ->
            options?.let {
                // When options is null, the scaffold body shows nothing.
                SelectOptionList(
                    options = it,
                    visibility = visibility,
                    modifier = Modifier.padding(padding),
                    onChange = remember(selected, visibilityState) {
                        // Keyed on the two state holders, so the same handler object is reused
                        // across recompositions.
                        SetIntAndVisibility(selected as MutableState<Int?>, visibilityState)
                    }
                )
            }
        }
    )
}
