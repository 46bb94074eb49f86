/*
 * Links a composable's start to text3's end and its end to text4's start, placing it in the
 * horizontal gap between them.
 */
package app.paywall

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainLinksA(
    private val text3: ConstrainedLayoutReference,
    private val text4: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply { start.linkTo(text3.end)
            end.linkTo(text4.start)
        }
    }
}
