/*
 * Sample composables that draw a match confirmation for a sample profile in London, with no
 * analytics, on a theme-background Surface. The chain runs surfaceContent to StyledTextContent,
 * then londonLocationContent, then LondonLocationContent.
 */
package app.chat.screens

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.dating.SampleProfiles

object ButtonLambdaSamples {
    val londonLocationContent: @Composable () -> Unit = { LondonLocationContent() }
    val surfaceContent: @Composable () -> Unit = { StyledTextContent() }

    @Composable
    fun StyledTextContent() {
        Surface(
            color = MaterialTheme.colors.background,
            content = londonLocationContent
        )
    }

    @Composable
    fun LondonLocationContent() {
        showMatchConfirmation(
            dateProfile = SampleProfiles.publicProfile,
            area = "London",
            analyticsViewModel = null,
            matchAction = ClearSelectionAction,
            dismissAction = DismissAction
        )
    }
}
