/*
 * Two composables for editing three text values plus an optional visibility. EditMultiTextView
 * keeps local state for each value and hands it, with onChange, to VisibilityPickerItem inside a
 * lazy column. EditMultiTextDialog wraps the view in a scaffold and copies each reported edit into
 * its own states. Its top bar's save button passes those states to SaveAfterDelay, and the model's
 * profile update status drives the progress bar and PermissionCheckEffect.
 */
package app.settings.edit

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.topbar.topAppBar
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import app.coroutines.SyncStatus
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.launch

@Composable
fun EditMultiTextView (
  text1: String,
  placeholder1: String,
  text2: String,
  placeholder2: String,
  text3: String,
  placeholder3: String,
  visibility: Visibility? = null,
  onChange: (String, String, String, Visibility?) -> Unit,
) {
  // Initial values are read only on first composition, so later changes to text1..text3 or
  // visibility do not reset these states.
  val text1State = remember { mutableStateOf(text1) }
  val text2State = remember { mutableStateOf(text2) }
  val text3State = remember { mutableStateOf(text3) }
  val visibilityState = remember { mutableStateOf(visibility) }
  val keyboardController = LocalSoftwareKeyboardController.current

  LazyColumn(
    modifier = Modifier
      .fillMaxSize(),
    ) {
    // The picker receives the mutable states and onChange, and its result is invoked with this
    // item's LazyItemScope.
    item {
      VisibilityPickerItem(
        keyboardController,
        text1State,
        onChange,
        text2State,
        text3State,
        visibilityState,
        placeholder1,
        placeholder2,
        placeholder3,
      )(this)
    }
  }
}

@Composable
fun EditMultiTextDialog (
  title: String,
  text1: String,
  placeholder1: String,
  text2: String,
  placeholder2: String,
  text3: String,
  placeholder3: String,
  visibility: Visibility? = null,
  model: LoggedInUserViewModel?,
  saveHandler: (String, String, String, Visibility?) -> Unit,
  dismissAction: () -> Unit,
) {
  val localContext = LocalContext.current
  val coroutineScope = rememberCoroutineScope()
  val keyboardController = LocalSoftwareKeyboardController.current
  // Progress shown in the top bar; only PermissionCheckEffect writes it, from requestPermission's
  // result.
  val uploadProgress = remember { mutableStateOf(0.0f) }
  val text1State = remember { mutableStateOf(text1) }
  val text2State = remember { mutableStateOf(text2) }
  val text3State = remember { mutableStateOf(text3) }
  val visibilityState = remember { mutableStateOf(visibility) }
  // Without a model the status falls back to NOT_STARTED, so showProgress is false.
  val status = model?.getProfileUpdateStatus() ?: SyncStatus.NOT_STARTED
  // Keyed on status, so the effect restarts whenever the update status changes, for example from
  // NOT_STARTED to IN_PROGRESS.
  LaunchedEffect(status) {
    PermissionCheckEffect(localContext, uploadProgress, status, dismissAction)
  }
  Scaffold (
    topBar = {
      topAppBar(
        title = title,
        navButtonType = NavigationIcon.BACK,
        navButtonAction = dismissAction,
        buttonAction = ButtonAction.SAVE,
        navButtonAction2 = { coroutineScope.launch { SaveAfterDelay( keyboardController, saveHandler, text1State, text2State, text3State, visibilityState ) } },
        showProgress = status == SyncStatus.IN_PROGRESS,
        progressValue = uploadProgress.value,
      )
    },
  ) {
    // The view gets the original parameters, not the dialog's states, so the save button only sees
    // edits copied back by this callback.
    EditMultiTextView(
      text1,
      placeholder1,
      text2,
      placeholder2,
      text3,
      placeholder3,
      visibility,
    ) { newText1, newText2, newText3, newVisibility ->
      text1State.value = newText1
      text2State.value = newText2
      text3State.value = newText3
      visibilityState.value = newVisibility
    }
  }
}
