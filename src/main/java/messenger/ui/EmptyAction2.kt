/*
 * Singleton no-op callback, passable wherever a () -> Unit is expected.
 */
package messenger.ui

object EmptyAction2 : () -> Unit
{
    override fun invoke() {
        // Do nothing
    }
}
