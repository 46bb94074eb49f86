/*
 * Builds a date-editing screen. EditDateView wraps EditDateContent in a Scaffold with back and
 * save actions, and keeps the latest date and visibility in remembered state that the save action
 * passes to saveHandler. EditDateContent splits the starting date into day, month and year states
 * for DateEditItem. validateDate turns those parts into a LocalDate and shows a toast for an
 * impossible date or one after the limit.
 */
package app.settings.edit

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.topbar.NavigationIcon
import app.topbar.topAppBar as TopBar
import app.topbar.ButtonAction as TopBarAction
import io.pellario.tbc.R
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import java.time.DateTimeException
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import logging.Logger
import app.coroutines.SyncStatus as UpdateState

@Composable
fun EditDateContent(
    date: LocalDate,
    maxDate: LocalDate,
    maxDateError: String,
    visibility: Visibility? = null,
    onChange: (LocalDate, Visibility?) -> Unit
) {
    val ctx: Context = LocalContext.current
    val scope = rememberCoroutineScope()

    // These are seeded once from date; remember has no key, so a later change to the date argument
    // does not reset them.
    val dayState = remember { mutableStateOf(date.dayOfMonth) }
    val monthState = remember { mutableStateOf(date.monthValue) }
    val yearState = remember { mutableStateOf(date.year) }

    val dateVisibilityState: MutableState<Visibility?> = remember { mutableStateOf(visibility) }

    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            DateEditItem(
                context = ctx, scope = scope,
                date = maxDate, text = maxDateError, dayState = dayState,
                monthState = monthState, yearState = yearState,
                visibilityState = dateVisibilityState, onDateChange = onChange
            )
        }
    }
}

/**
 * For example, 2023, 2, 30 makes LocalDate.of throw DateTimeException and shows INVALID_DATE. A
 * valid date after date shows message, and onValidDate is not called. A date equal to date passes,
 * because only isAfter is rejected.
 */
fun validateDate(
    context: Context,
    scope: CoroutineScope,
    year: Int,
    month: Int,
    day: Int,
    date: LocalDate,
    message: String,
    onValidDate: (LocalDate) -> Unit
) {
    try {
        Logger.debug("DateView", "validateDate(): Year $year, Month $month Day $day")
        val currentDate = LocalDate.of(year, month, day)
        Logger.debug("DateView", "validateDate(): currentDate $currentDate")

        if (currentDate.isAfter(date)) {
            Logger.debug("DateView", "validateDate(): $message")
            scope.launch { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        } else {
            onValidDate(currentDate)
        }
    } catch (e: DateTimeException) {
        // Only DateTimeException is caught; the log line uses the resolved string, while the toast
        // takes the resource id.
        val errorMessage = "validateDate(): ${context.getString(R.string.INVALID_DATE)}"
        Timber.d(errorMessage)
        scope.launch {
            Toast.makeText(context, R.string.INVALID_DATE, Toast.LENGTH_SHORT).show()
        }
    }
}

@Composable
fun EditDateView(
    title: String,
    date: LocalDate,
    maxDate: LocalDate,
    maxDateError: String,
    visibility: Visibility? = null,
    model: LoggedInUserViewModel?,
    saveHandler: (LocalDate, Visibility?) -> Unit,
    dismissAction: () -> Unit
) {
    val context: Context = LocalContext.current
    // These start from the arguments and change only through the onChange callback below, so
    // saving before any edit sends the original values.
    val dateState: MutableState<LocalDate> = remember { mutableStateOf(date) }
    val visibilityState: MutableState<Visibility?> = remember { mutableStateOf(visibility) }
    val progress: MutableState<Float> = remember { mutableStateOf(0f) }

    // Without a view model the status is NOT_STARTED, so showProgress stays false.
    val status = model?.getProfileUpdateStatus() ?: UpdateState.NOT_STARTED

    // The effect restarts each time status changes and stores the Float from requestPermission as
    // the bar's progress.
    LaunchedEffect(key1 = status) {
        progress.value = requestPermission(context, status, dismissAction)
    }

    Scaffold(
        topBar = {
            TopBar(
                title = title,
                navButtonType = NavigationIcon.BACK,
                navButtonAction = dismissAction,
                buttonAction = TopBarAction.SAVE,
                navButtonAction2 = { saveHandler(dateState.value, visibilityState.value) },
                showProgress = status == UpdateState.IN_PROGRESS,
                progressValue = progress.value
            )
        }
    ) {
        // It gets the original date and visibility, not the edited state, because it remembers its
        // own copies.
        EditDateContent(
            date = date,
            maxDate = maxDate,
            maxDateError = maxDateError,
            visibility = visibility,
            onChange = { newDate, newVisibility ->
                dateState.value = newDate
                visibilityState.value = newVisibility
            }
        )
    }
}
