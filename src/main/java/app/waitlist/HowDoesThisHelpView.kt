/*
 * Shows a full screen with a close button in the top bar, the waitlist title string, and the body
 * from TermsCache.terms. On entry it logs a view event through the analytics model.
 */
package app.waitlist

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.topbar.topAppBar as AppTopBar
import app.topbar.NavigationIcon
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AnalyticsViewModel

@Composable
fun HowDoesThisHelpView(model: AnalyticsViewModel?, dismissAction: () -> Unit) {
    // Keyed on the model, the event is sent once when the screen enters composition and again only
    // if a different model is passed; a null model logs nothing.
    LaunchedEffect(model) {
        model?.trackEvent("View How This Helps", null)
    }
    Scaffold(
        topBar = {
            AppTopBar(
                title = stringResource(R.string.JOIN_WAITLIST),
                navButtonType = NavigationIcon.CLOSE,
                navButtonAction = dismissAction
            )
        }, content = TermsCache.terms)
}
