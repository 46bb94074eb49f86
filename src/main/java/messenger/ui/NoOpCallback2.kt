package messenger.ui

object NoOpCallback2 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
