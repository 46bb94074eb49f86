/*
 * Shows date proposal buttons with a fixed sample name and three no-op actions.
 */
package messenger.ui

import androidx.compose.runtime.Composable

@Composable
fun AvatarLabelContent() {
    DateProposalButtonsContent(
        "Ava",
        {},
        {},
        {},
    )
}
