package messenger.ui

object DoNothingAction : () -> Unit {
    override fun invoke() { /* no-op */ }
}
