package app.paywall

import androidx.constraintlayout.compose.ConstrainScope

// Aligns an element with the start of its parent
object DividerConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the start edge is constrained here, and every other edge is left unset.
        scope.start.linkTo(scope.parent.start)
    }
}
