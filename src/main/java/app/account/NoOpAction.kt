/*
 * Function object whose invoke does nothing, used as an empty callback.
 */
package app.account

object NoOpAction : Function0<Unit> {
    override fun invoke() { }
}
