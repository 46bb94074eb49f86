/*
 * Wraps a callback that runs only when skipAction is false.
 */
package messenger.ui

class ConditionalInvoker(val skipAction: Boolean, val onAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (!skipAction) {
            onAction()
        }
    }
}
