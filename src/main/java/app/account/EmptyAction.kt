/*
 * An action that does nothing, for slots requiring a click handler.
 */
package app.account

object EmptyAction : () -> Unit {
    override fun invoke() {
        //DO NOTHING
    }
}
