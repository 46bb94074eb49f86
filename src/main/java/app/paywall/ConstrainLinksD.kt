/*
 * Constrains a composable between two neighbours: its start follows startRef's end and its end
 * follows endRef's start.
 */
package app.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainLinksD(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(startRef.end)
            end.linkTo(endRef.start)
        }
    }
}
