package app.messages

import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.coroutines.DateEventType
import io.pellario.tbc.R
import io.pellario.tbc.model.UserPublicProfile

/**
 * The conversation's options menu: the other participant's profile (DateProfileView), report them
 * (once their profile is loaded) and unmatch.
 */
@Composable
fun ConversationOptionsMenu(
    expanded: Boolean,
    conversationState: DateEventType,
    publicProfile: UserPublicProfile?,
    navActions: NavActions?,
    onDismiss: () -> Unit,
    onUnmatch: () -> Unit,
) {
    val reportText = stringResource(R.string.REPORT)
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss, offset = DpOffset(24.dp, 8.dp)) {
        DropdownMenuItem(onClick = {
            onDismiss()
            InvokeCallbackAction(navActions)()
        }) { Text(stringResource(R.string.PROFILE)) }
        if (publicProfile != null) {
            // As in the user options menu: the title is the report text and the first name, and a
            // report pops one screen on success.
            DropdownMenuItem(onClick = {
                onDismiss()
                navActions?.reportProfile?.invoke("$reportText ${publicProfile.firstName}", publicProfile.identityUUID, 1)
            }) { Text(reportText) }
        }
        DropdownMenuItem(onClick = onUnmatch) { Text(stringResource(R.string.UNMATCH)) }
    }
}
