/*
 * A single shared callback that does nothing when called.
 */
package app.waitlist

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
