package app.paywall

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Stateless singleton, so one instance serves every constrain call, such as divider4.
 */
object DividerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Links this reference's anchor to the matching anchor of the parent
        val u = constrainScope.parent.end
        constrainScope.end.linkTo(u)
    }
}
