package messenger.ui

class GuardedClickAction(
    private val isSuppressed: Boolean,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!isSuppressed) {
            onClick()
        }
    }
}
