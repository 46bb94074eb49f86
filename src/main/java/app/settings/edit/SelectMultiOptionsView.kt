package app.settings.edit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import options.Option
import app.coroutines.SyncStatus as RequestStatus
import app.topbar.NavigationIcon as LeftButtonType
import app.topbar.ButtonAction as RightButtonType
import app.topbar.topAppBar as TopBar

/**
 * Screen where user can choose multiple options/answers.
 *
 * @param title the title shown in the top bar
 * @param answers all the available answers to choose from
 * @param originalPreferences - the answer options chosen when the View is opened
 * @param model - view model for the logged in user
 * @param saveHandler - the handler responsible for updating any changes to the list
 * @param dismissAction - closes the view
 */
@Composable
fun SelectMultiOptionsView(
    title: String,
    answers: List<Option>?,
    originalPreferences: List<Option>?,
    model: LoggedInUserViewModel?,
    saveHandler: (List<Option>?) -> Unit,
    dismissAction: () -> Unit
) {
    val context = LocalContext.current
    // Seeded once from answers; a later change to answers does not reset it. Save reads the
    // selection from this state.
    val options = remember { mutableStateOf(answers) }

    val percentProgress = remember {
        mutableStateOf(0.0f)
    }

    // A null model counts as NOT_STARTED, so no progress is shown.
    val status: RequestStatus = model?.getProfileUpdateStatus() ?: RequestStatus.NOT_STARTED

    // The constant key runs this effect once for this view and disposes it when the view leaves
    // the composition.
    DisposableEffect (true) {
        LoggedInUserClearer(model)
    }

    // Re-runs on every status change; the returned value drives the top bar progress.
    LaunchedEffect(status) {
        percentProgress.value = requestPermission(
            context,
            status,
            dismissAction
        )
    }

    // The save action is rebuilt only when saveHandler or the options holder changes, not on every
    // selection change.
    Scaffold (
        topBar = {
            TopBar(
                title = title,
                navButtonType = LeftButtonType.BACK,
                navButtonAction = dismissAction,
                buttonAction = RightButtonType.SAVE,
                navButtonAction2 = remember(saveHandler, options) { SaveMultiOptionsAction(options, saveHandler) },
                showProgress = status == RequestStatus.IN_PROGRESS,
                progressValue = percentProgress.value
            )
        }
    ){ padding ->
        if (originalPreferences != null) {
            // With null originalPreferences the body stays empty.
            LazyColumn (
                modifier = Modifier.padding(padding),
                content = MultiOptionsListContent(options, originalPreferences),
            )
        }

    }
}
