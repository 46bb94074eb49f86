/*
 * Empty callback kept as one shared object, and invoking it has no effect.
 */
package signin

object PreviewContentNoOp : () -> Unit {
    override fun invoke() {
    }

}
