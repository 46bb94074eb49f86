/*
 * Singleton callback that does nothing when invoked, usable as default.
 */
package messenger.ui

object DefaultUnitAction : () -> Unit {
    override fun invoke() {}
}
