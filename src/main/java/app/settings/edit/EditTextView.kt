/*
 * Provides a single-field text editing screen. `EditTextContent` keeps its own copy of the text
 * and reports every keystroke, together with a visibility, through `onChange`. `EditTextView`
 * mirrors those reported values into its own remembered state. It passes them to `saveHandler` in
 * a launched coroutine when the top bar's save action is tapped. The view model's profile update
 * status decides whether the bar shows progress and triggers recomputation of the progress value.
 */
package app.settings.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.topbar.topAppBar
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.coroutines.SyncStatus
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditTextContent(text: String, placeholder: String, visibility: Visibility? = null, onChange : (String, Visibility?) -> Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Both states are seeded from the parameters only on first composition. Later changes to
    // `text` or `visibility` do not reset the field.
    var textState = remember { mutableStateOf(text) }
    // Nothing here writes to `visibilityState`, so every `onChange` call passes the visibility
    // given at first composition.
    var visibilityState = remember { mutableStateOf(visibility) }
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        item {
            TextField(
                value = textState.value,
                onValueChange = { newText ->
                    textState.value = newText
                    onChange(newText, visibilityState.value)
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(placeholder) },
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditTextView(
    title: String,
    text: String,
    placeholder: String,
    visibility: Visibility? = null,
    model: LoggedInUserViewModel?,
    saveHandler: (String, Visibility?) -> Unit,
    dismissAction : () -> Unit

) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Starts at 0 and is replaced by the value `requestPermission` returns each time `status`
    // changes.
    var progress = remember { mutableStateOf(0f) }
    var textState = remember { mutableStateOf(text) }
    var visibilityState = remember { mutableStateOf(visibility) }
    // A null `model` yields `NOT_STARTED`, so the progress indicator is not shown.
    val status = model?.getProfileUpdateStatus() ?: SyncStatus.NOT_STARTED

    // Recompute the progress whenever the sync status changes
    LaunchedEffect(status) {
        // `LaunchedEffect` keyed on `status` cancels and restarts this block whenever the status
        // value changes.
        progress.value = requestPermission(context, status, dismissAction)
    }
    Scaffold(
        topBar = {
            topAppBar(
                title,
                navButtonType = NavigationIcon.BACK,
                navButtonAction = dismissAction,
                buttonAction = ButtonAction.SAVE,
                navButtonAction2 = {
                    keyboardController?.hide()
                    scope.launch {
                        // Saves the last values `EditTextContent` reported. If the user typed
                        // nothing, `textState` still holds the initial `text`.
                        saveHandler(textState.value, visibilityState.value)
                    }
                                },
                showProgress = status == SyncStatus.IN_PROGRESS,
                progressValue = progress.value

            )
        }
    ) { innerPadding ->
        EditTextContent(text = text, placeholder = placeholder, visibility = visibility) { newText, newVisibility ->
            textState.value = newText
            visibilityState.value = newVisibility

        }
        
    }


}
