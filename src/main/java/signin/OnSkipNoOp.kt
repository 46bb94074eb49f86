/*
 * Skip callback that does nothing, for callers that must supply one.
 */
package signin

object OnSkipNoOp : () -> Unit {
    override fun invoke() {
    }

}
