/*
 * Back callback that does nothing, for callers that must supply one.
 */
package signin

object OnBackNoOp : () -> Unit {
    override fun invoke() {
    }

}
