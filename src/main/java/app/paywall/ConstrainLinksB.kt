/*
 * Places a composable horizontally between two references by linking its start to flowRef's end
 * and its end to text6's start.
 */
package app.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainLinksB(
    private val flowRef: ConstrainedLayoutReference,
    private val text6: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(flowRef.end)
            end.linkTo(text6.start)
        }
    }
}
