/*
 * Builds a gender selection screen: a scaffold whose top bar offers back and save, above a lazy
 * list holding a single item. The screen keeps its own index, text and visibility states. The list
 * reports edits through a callback that copies them into those states, and the save button passes
 * the current three values to saveHandler. While the model's profile update status is IN_PROGRESS,
 * the top bar shows a progress value that PermissionEffect writes into floatState. That effect
 * reruns whenever the status key changes.
 */
package app.settings.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.R
import app.coroutines.SyncStatus
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The inputs are remembered without keys, so later changes to these parameters do not reset the
 * list's own states.
 */
@Composable
fun GenderSelectionList(
    selectedIndex: Int,
    text: String?,
    visibility: Visibility? = null,
    onChange: (Int, String, Visibility?) -> Unit
) {
    // Index 2 is preselected when a text is already given
    val indexState = remember { mutableStateOf(if (text.isNullOrEmpty()) selectedIndex else 2) }
    // Holds the raw selectedIndex, whereas indexState may have been switched to 2.
    val selectedIndexState = remember { mutableStateOf(selectedIndex) }
    val textState = remember { mutableStateOf(text ?: "") }
    val visibilityState = remember { mutableStateOf(visibility) }
    
    val items: LazyListScope.() -> Unit = {
        item {
            // Both the original visibility parameter and its state are passed on.
            EditDateItemContent(textState, onChange, selectedIndexState, visibility, indexState, visibilityState)
        }
    }
    LazyColumn(modifier = Modifier.fillMaxWidth(), content = items)
}

@Composable
fun SelectGenderView(
    selectedIndex: Int,
    text: String?,
    visibility: Visibility? = null,
    model: LoggedInUserViewModel?,
    saveHandler: (Int, String, Visibility?) -> Unit,
    dismissAction: () -> Unit
) {
    val context = LocalContext.current
    val floatState = remember { mutableStateOf(0.0f) }
    // Without a model the status falls back to NOT_STARTED, which never equals IN_PROGRESS, so no
    // progress is shown.
    val status = model?.getProfileUpdateStatus() ?: SyncStatus.NOT_STARTED
    LaunchedEffect(status) {
        PermissionEffect(context, floatState, status, dismissAction).run()
    }
    // Index 2 is preselected when a text is already given
    val indexState = remember { mutableStateOf(if (text.isNullOrEmpty()) selectedIndex else 2) }
    val textState = remember { mutableStateOf(text ?: "") }
    val visibilityState = remember { mutableStateOf(visibility) }
    
    // Save reads the states at click time. It therefore sends whatever the list last reported, or
    // the initial values if nothing was changed.
    val topBarContent: @Composable () -> Unit = {
        val label = stringResource(R.string.GENDER)
        topAppBar(
            title = label,
            navButtonType = NavigationIcon.BACK,
            navButtonAction = dismissAction,
            buttonAction = ButtonAction.SAVE,
            navButtonAction2 = {
                saveHandler(indexState.value, textState.value, visibilityState.value)
            },
            showProgress = status == SyncStatus.IN_PROGRESS,
            progressValue = floatState.value
        )
    }
    Scaffold(topBar = topBarContent) {
        // The list receives the original parameters rather than these states, and its edits flow
        // back only through this lambda.
        GenderSelectionList(selectedIndex, text, visibility) { index, value, selectedVisibility ->
            indexState.value = index
            textState.value = value
            visibilityState.value = selectedVisibility
        }
    }
}

/**
 * Returns the current value; reading it inside a composable subscribes that composable to later
 * changes.
 */
fun readInt(state: MutableState<Int>): Int = state.value
