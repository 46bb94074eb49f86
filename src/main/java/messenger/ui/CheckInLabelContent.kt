/*
 * Shows a check-in label by passing it to the date header content.
 */
package messenger.ui

import androidx.compose.runtime.Composable

@Composable
fun CheckInLabelContent(label: String) {
    DateHeaderContent(label)
}
