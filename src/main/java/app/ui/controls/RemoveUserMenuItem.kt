/*
 * Renders the centered label of the remove menu entry, reading Remove when isRemove is true and
 * Hide otherwise, in a theme colour with h5 type and 5.dp bottom padding.
 */
package app.ui.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.pellario.tbc.R

import ui.theme.ThemeColors.resolveColor as appColor

@Composable
fun RemoveUserMenuItem(isRemove: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // Only the text changes with isRemove; the click behaviour belongs to the menu item that
        // wraps this row.
        val hideOrRemove = if (isRemove) {
            stringResource(R.string.REMOVE)
        } else {
            stringResource(R.string.HIDE)
        }
        Text(
            hideOrRemove,
            modifier = Modifier.padding(bottom = 5.dp),
            color = appColor(28),
            style = MaterialTheme.typography.h5
        )
    }
}
