/*
 * A no-op zero-argument Unit function with one shared INSTANCE.
 */
package messenger.ui

class UnitLambda : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val INSTANCE: Function0<Unit> = UnitLambda()
    }
}
