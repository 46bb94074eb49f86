/*
 * Does nothing when invoked, so a row using it ignores taps.
 */
package app.account

internal object NoOpAction3 : () -> Unit {
    override fun invoke() {
    }
}
