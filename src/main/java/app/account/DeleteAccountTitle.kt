/*
 * Draws the delete button's label in a centered Text that is 225 dp wide. It shows the localized
 * delete-account text while deletion has not started and an empty string for every later step.
 */
package app.account

import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.coroutines.DeletionStep

class DeleteAccountTitle(val status: DeletionStep) {
    @Composable
    operator fun invoke() {
        val text: String = if (status == DeletionStep.NOT_STARTED) {
            stringResource(io.pellario.tbc.R.string.DELETE_ACCOUNT)
        } else {
            ""
        }
        Text(
            text,
            Modifier.width(225.dp),
            textAlign = TextAlign.Center
        )
    }
}
