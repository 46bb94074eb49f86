/*
 * Next callback that does nothing, for callers that must supply one.
 */
package signin

object OnNextNoOp : () -> Unit {
    override fun invoke() {
    }

}
