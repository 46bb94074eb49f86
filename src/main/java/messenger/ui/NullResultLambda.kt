/*
 * A function object that ignores its single argument and always returns null.
 */
package messenger.ui

object NullResultLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
