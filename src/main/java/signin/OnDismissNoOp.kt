/*
 * Dismiss callback that does nothing, for callers that must supply one.
 */
package signin

object OnDismissNoOp : () -> Unit {
    override fun invoke() {
    }

}
