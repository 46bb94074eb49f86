/*
 * Shared callback that does nothing. Use INSTANCE instead of creating new ones.
 */
package messenger.ui

private class NoOpCallback : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val INSTANCE = NoOpCallback()
    }
}
