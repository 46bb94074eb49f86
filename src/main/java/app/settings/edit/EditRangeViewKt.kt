/*
 * Edits a numeric range. EditRangeView keeps the chosen lower and upper values, shows them in the
 * top bar title and passes them to saveHandler on save. EditRangeBody draws one slider row in a
 * lazy column, and its changes reach the parent's two states through onChange. The optional view
 * model's profile update status drives the progress display.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.coroutines.SyncStatus
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
    fun EditRangeView(title: String, startValue: Float, endValue: Float, stepSize : Float, currentValue: Float, labelFormatter: ((value: Float) -> String)? = null,
                      model: LoggedInUserViewModel?, saveHandler: (Float, Float) -> Unit, dismissAction: () -> Unit) {
        val context = LocalContext.current
        // These states are seeded once from startValue and endValue, and remember keeps the user's
        // choice across recompositions, so a later call with different arguments does not reset
        // them.
        val firstValueState = remember { mutableStateOf(startValue) }
        val secondValueState = remember { mutableStateOf(endValue) }
        val progressValue = remember { mutableStateOf(0f) }
        // With no view model the status is NOT_STARTED, so the top bar shows no progress.
        val profileUpdateState = model?.getProfileUpdateStatus() ?: SyncStatus.NOT_STARTED
        // The effect is keyed on the status, so it reruns each time the status changes, cancelling
        // any earlier run, and stores the returned float as the progress value.
        LaunchedEffect(profileUpdateState) {
            progressValue.value = requestPermission(context, profileUpdateState, dismissAction)
        }
        // The default label truncates to an integer: for example, values 18.7 and 65.2 with title
        // "Age" give "Age (18 - 65)".
        Scaffold(
            topBar = {
                val defaultLabelFormatter = { value: Float -> value.toInt().toString() }
                val label1 = labelFormatter?.invoke(firstValueState.value) ?: defaultLabelFormatter.invoke(firstValueState.value)
                val label2 = labelFormatter?.invoke(secondValueState.value) ?: defaultLabelFormatter.invoke(secondValueState.value)
                topAppBar(title + " (${label1} - ${label2})", NavigationIcon.BACK, dismissAction,
                    ButtonAction.SAVE, navButtonAction2 = FloatPairCallback(saveHandler, firstValueState, secondValueState),
                    showProgress = profileUpdateState == SyncStatus.IN_PROGRESS, progressValue = progressValue.value)
            },
            content = { innerPadding ->
                EditRangeBody(startValue, endValue, stepSize, currentValue, modifier = Modifier.padding(innerPadding), labelFormatter, FloatPairSetter(firstValueState, secondValueState))
                Spacer(modifier = Modifier.height(8.dp))
            })
    }

@Composable
    fun EditRangeBody(startValue: Float, endValue: Float, stepSize: Float, currentValue: Float, modifier: Modifier = Modifier,
                      labelFormatter: ((value: Float) -> String)? = null,
                      onChange: (Float, Float) -> Unit) {
        // The body keeps its own copies of the two values for the slider, so the parent learns of
        // changes only through onChange.
        val firstValueState = remember { mutableStateOf(startValue) }
        val secondValueState = remember { mutableStateOf(endValue) }
        LazyColumn(modifier = modifier.fillMaxWidth()) {
            // SliderItemContent returns a function that is applied at once to this item scope.
            item { SliderItemContent(startValue, endValue, stepSize, currentValue, firstValueState, secondValueState, labelFormatter, onChange)(this) }
        }
    }
