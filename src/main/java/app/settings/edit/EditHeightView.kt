/*
 * Provides a screen for editing an integer answer index and a visibility setting. EditHeightView
 * holds the current selection, shows a top bar with back and save actions, and passes the
 * selection to saveHandler when save is pressed. EditHeightList reports each change back through
 * onChange. The model's profile update state controls whether the bar shows progress.
 */
package app.settings.edit

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.coroutines.SyncStatus
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
fun EditHeightView(
    title: String,
    index: Int,
    visibility: Visibility? = null,
    model: LoggedInUserViewModel?,
    saveHandler: (Int, Visibility?) -> Unit,
    dismissAction: () -> Unit,
) {
    val context = LocalContext.current
    var topAppBarSize by remember { mutableStateOf(0f) }
    // Both selections start from the parameters, but since remember has no key, later changes to
    // index or visibility do not reset them.
    var selectedInt by remember { mutableStateOf(index) }
    var selectedVisibility by remember { mutableStateOf(visibility) }
    // When there is no model, the state counts as NOT_STARTED, so the bar shows no progress.
    val updateState = model?.profileUpdateState?.value ?: SyncStatus.NOT_STARTED
    // Recomputes the progress indicator whenever the update state changes.
    LaunchedEffect(updateState) {
        // Runs again on each change of updateState, and stores the returned float as the bar's
        // progress value.
        topAppBarSize = requestPermission(context, updateState, dismissAction)
    }
    Scaffold(
        topBar = {
            topAppBar(
                title = title,
                navButtonType = NavigationIcon.BACK,
                navButtonAction = dismissAction,
                buttonAction = ButtonAction.SAVE,
                navButtonAction2 = { saveHandler(selectedInt, selectedVisibility) },
                showProgress = updateState == SyncStatus.IN_PROGRESS,
                progressValue = topAppBarSize
            )
        }
    ) {
        // The list gets the original parameters, not the current selection, and reports changes
        // only through onChange.
        EditHeightList(
            index = index,
            visibility = visibility,
            onChange = { newIndex, newVisibility ->
                selectedInt = newIndex
                selectedVisibility = newVisibility
            }
        )
    }
}

@Composable
fun EditHeightList(
    index: Int,
    visibility: Visibility? = null,
    onChange: (Int, Visibility?) -> Unit,
) {
    // These MutableState holders are passed as-is to VisibilityItemContent, which reads and
    // updates them.
    val selectedInt = remember { mutableStateOf(index) }
    val selectedVisibility = remember { mutableStateOf(visibility) }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        item {
            VisibilityItemContent(
                answerIndexState = selectedInt,
                onVisibilityChange = onChange,
                visibilityState = selectedVisibility,
                index = index
            )
        }
    }
}
