/*
 * Passes value to holder's callback; nothing happens if either is null.
 */
package app.waitlist

class CallbackInvoker(
    private val holder: SelectCityCallbacks?,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        holder?.let { callbacks ->
            callbacks.callback?.invoke(value)
        }
    }
}
