package app.waitlist

class SelectionCallbackAction(val owner: SelectCityCallbacks?, val text: String) : () -> Unit {
    override fun invoke() {
        // Does nothing when owner or its selectionCallback is null.
        owner?.selectionCallback?.invoke(text)
    }
}
