/*
 * Shows a web page for connecting an Instagram account and reacts to the logged-in user's profile
 * sync status. The page address comes from InstagramViewModel with the profile UUID added as the
 * state parameter, and WebViewConfigurator sets up the web view. Each status change reruns an
 * effect that sets the top bar's progress. On two of the statuses, the effect also logs an
 * analytics event and shows a toast.
 */
package app.settings.edit

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.topbar.topAppBar
import app.topbar.NavigationIcon
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.InstagramViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.coroutines.SyncStatus

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun InstagramLoginView(
    profileUUID: String,
    analyticsViewModel: AnalyticsViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    dismissAction: () -> Unit
) {
    val context = LocalContext.current
    val viewModel: InstagramViewModel = viewModel()

    val progressState = androidx.compose.runtime.remember {
        mutableStateOf(0.0f)
    }

    // Without a user view model the status stays NOT_STARTED, so no toast, event or dismissal ever
    // fires.
    val syncStatus = loggedInUserViewModel?.getProfileUpdateStatus()
        ?: SyncStatus.NOT_STARTED

    // Keyed on the status, so the block runs once per distinct status rather than on every
    // recomposition, which keeps toasts and events from repeating.
    LaunchedEffect(syncStatus) {
        // Progress shown in the top bar, selected by the status ordinal
        val targetProgress = when (syncStatus.ordinal) {
            // Branches depend on SyncStatus declaration order, so reordering its constants changes
            // which branch runs.
            1 -> 0.8f
            // This branch also closes the view through dismissAction before the progress is set to
            // 1.0.
            5 -> {
                analyticsViewModel?.trackEvent("Instagram Connected", null)
                Toast.makeText(context, context.getString(R.string.INSTAGRAM_CONNECTION_SUCCEEDED), Toast.LENGTH_LONG).show()
                dismissAction()
                1.0f
            }

            2 -> {
                analyticsViewModel?.trackEvent("Instagram Connect Failed", null)
                Toast.makeText(context, context.getString(R.string.INSTAGRAM_CONNECTION_FAILED), Toast.LENGTH_LONG).show()
                0.0f
            }

            else -> 0.0f
        }
        progressState.value = targetProgress
    }

    // The parameter is joined with & rather than ?, so authorizationUrl must already carry a query
    // string.
    val loginUrl = viewModel.authorizationUrl + "&state=" + profileUUID

    Scaffold(
        topBar = {
            topAppBar(
                title = stringResource(R.string.INSTAGRAM),
                navButtonType = NavigationIcon.BACK,
                navButtonAction = dismissAction,
                progressValue = progressState.value
            )
        }
    ) { padding ->
        val webContent = rememberWebViewState(loginUrl)

        WebView(
            state = webContent,
            modifier = Modifier.padding(padding).fillMaxSize(),
            onCreated = WebViewConfigurator(loggedInUserViewModel)
        )
    }
}
