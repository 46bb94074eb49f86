/*
 * A no-op callback, usable wherever a () -> Unit action is required.
 */
package app.paywall

object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
