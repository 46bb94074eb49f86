package ui.connections

internal class InvokeCallbackAction(
    private val callbacks: Callbacks?,
) : () -> Unit {

    override fun invoke() {
        // Does nothing when callbacks or its openHowDoesThisHelp entry is null.
        callbacks?.openHowDoesThisHelp?.invoke()
    }
}
