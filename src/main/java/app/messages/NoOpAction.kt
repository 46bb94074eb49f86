/*
 * Shared zero-argument action whose invocation does nothing at all.
 */
package app.messages

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
