package app.waitlist

class SelectionCallbackAction(val owner: CountrySelectNavigation?, val text: String) : () -> Unit {
    override fun invoke() {
        // Does nothing when owner is null.
        owner?.countryNav?.invoke(text)
    }
}
