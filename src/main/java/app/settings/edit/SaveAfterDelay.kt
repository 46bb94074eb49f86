/*
 * Hides the soft keyboard, waits 100 ms, then hands the four states' current values to
 * saveHandler.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.pellario.tbc.model.Visibility
import kotlinx.coroutines.delay

suspend fun SaveAfterDelay(
  keyboardController: SoftwareKeyboardController?,
  saveHandler: (String, String, String, Visibility?) -> Unit,
  text1State: MutableState<String>,
  text2State: MutableState<String>,
  text3State: MutableState<String>,
  visibilityState: MutableState<Visibility?>,
) {
  keyboardController?.hide()
  delay(100)
  // The values are read after the delay, so edits made during the wait are included.
  saveHandler(
    text1State.value,
    text2State.value,
    text3State.value,
    visibilityState.value
  )
}
