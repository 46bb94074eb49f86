/*
 * A stateless () -> Unit singleton whose invoke has no effect.
 */
package app.audio.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
