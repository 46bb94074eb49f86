/*
 * Shows the date section only for a non-null date, wiring its location action to the navigator's
 * map callback.
 */
package app.connection.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.pellario.tbc.model.ConnectionDate

/** Displays the information for the currently selected conversation date. */
@Composable
fun dateCard(
    conversationDate: ConnectionDate?,
    navCallbacks: DatesNavigator?,
) {
    conversationDate?.also { date ->
        val primaryAction = remember(navCallbacks) { PrimaryActionRunner(navCallbacks) }
        ConnectionDateSection(
            dateDetails = date,
            showLocationAction = primaryAction
        )
    }
}
