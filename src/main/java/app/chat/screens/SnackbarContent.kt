package app.chat.screens

import androidx.compose.runtime.Composable
import app.dating.SampleProfiles

/**
 * Profile item for a sample profile with optional content left out.
 */
val SnackbarContent = @Composable {
    // Sample profile item with no leading or trailing content, no events, no expanded content and
    // no report.
    userProfileItem(
        userProfile = SampleProfiles.coreProfile,
        model = null,
        content = null,
        selected = true,
        showBadge = false,
        badgeCount = null,
        readOnly = false,
        highlighted = false,
        onClick = EmptyAction,
        onInnerClick = {})
}
