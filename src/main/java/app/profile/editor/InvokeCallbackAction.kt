/*
 * Adapts a plain lambda into a class-based action that forwards every call.
 */
package app.profile.editor

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }

}
