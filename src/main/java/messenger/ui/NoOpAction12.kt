/*
 * Shared action that does nothing. Use INSTANCE instead of creating new ones.
 */
package messenger.ui

private class NoOpAction12 : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val INSTANCE = NoOpAction12()
    }
}
