/*
 * Lays out the preferences screen as a Scaffold whose top bar close button runs
 * LoginCompleteAction and whose body is a LazyColumn filled by PreferencesLazyColumnContent. The
 * same profile, view model and navigator are passed through to the actions. joinLabels turns
 * selected options into a short subtitle string, and EmptyAction is a shared action that does
 * nothing.
 */
package app.profile.editor

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import options.Option

@Composable
fun PreferencesScreen(
    loggedInUserProfile: UserProfile,
    analyticsViewModel: AnalyticsViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    tokensViewModel: TokensViewModel?,
    navigator: EditProfileNavigator?
) {

    val prefs = loggedInUserProfile.preferences

    Scaffold(
        topBar = {
            topAppBar(
                title = stringResource(R.string.PREFERENCES),
                navButtonType = NavigationIcon.CLOSE,
                navButtonAction = LoginCompleteAction(
                    loggedInUserViewModel,
                    analyticsViewModel,
                    loggedInUserProfile,
                    navigator
                )
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Called with isAvailable false and EmptyAction as the unavailable-click handler. The
            // returned builder is then invoked on this LazyColumn scope to emit the rows.
            PreferencesLazyColumnContent(
                isAvailable = false,
                onUnavailableClick = EmptyAction,
                preferences = prefs,
                viewModel = loggedInUserViewModel,
                profile = loggedInUserProfile,
                navigation = navigator
            ).invoke(this)
        }
    }
}


// Comma-separated labels, falling back to OPEN_TO_ALL when empty, limited to 45 characters.
@Composable
fun joinLabels(labels: ArrayList<out Option>): String {
    var allLabels = ""
    labels.forEach {
        // The first label is appended on its own and each later one after ", ", so no leading
        // separator appears.
        allLabels = if (allLabels.isNotEmpty()) "$allLabels, ${it.label()}" else allLabels + it.label()
    }
    // The fallback is applied before take, so it is capped too. For example, three 20-character
    // labels give 64 characters, which are cut to 45.
    return allLabels.ifEmpty { stringResource(R.string.OPEN_TO_ALL) }.take(45)
}

object EmptyAction : () -> Unit {
    override fun invoke(){

    }
}
