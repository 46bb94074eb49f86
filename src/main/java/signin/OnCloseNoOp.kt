/*
 * Close callback that does nothing, for callers that must supply one.
 */
package signin

object OnCloseNoOp : () -> Unit {
    override fun invoke() {
    }

}
