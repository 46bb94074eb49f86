/*
 * A shared Int callback that ignores its argument and returns Unit.
 */
package app.audio.ui2

import kotlin.jvm.functions.Function1

object IgnoreIntLambda : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        Unit
    }
    // Intentionally do nothing
}
