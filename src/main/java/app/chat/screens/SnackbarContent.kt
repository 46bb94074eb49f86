package app.chat.screens

import androidx.compose.runtime.Composable
import samples.sampleProfile

/**
 * Profile item for a sample profile with optional content left out.
 */
val SnackbarContent = @Composable {
    // Sample profile item with no leading or trailing content, no events, no expanded content and
    // no report.
    userProfileItem(
        item = sampleProfile,
        leadingContent = null,
        trailingContent = null,
        lastToStateUpdateMillis = 0L,
        reportID = null,
        inRingUserName = null,
        enabled = true,
        showEvents = false,
        analyticsModel = null,
        showExpandedContent = false,
        showItem = false,
        showEventsAction = EmptyAction,
        matchPromptDisplayedAction = {})
}
