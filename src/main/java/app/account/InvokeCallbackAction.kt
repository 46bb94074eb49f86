package app.account

internal class InvokeCallbackAction(
    private val state: SelectCityCallbacks?
) : () -> Unit {

    /**
     * Does nothing when the callbacks or their deleteAccount handler are null.
     */
    override fun invoke() {
        state?.deleteAccount?.invoke()
    }
}
