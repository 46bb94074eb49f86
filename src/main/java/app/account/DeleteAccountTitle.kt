package app.account

import app.coroutines.DeletionStep
import i0.f7_2

/**
 * Renders the delete button's label for the current deletion step.
 */
class DeleteAccountTitle(val status: DeletionStep) : Function2<n0.i_2, Int, Unit> {
    override fun invoke(composer: n0.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            // The label shows only while status is NOT_STARTED. Any later step renders an empty
            // string, so the button carries no text while deletion runs.
            val text: String = if (status == DeletionStep.NOT_STARTED) {
                kotlin.jvm.internal.b0_2.R(io.pellario.tbc.R.string.DELETE_ACCOUNT, composer)
            } else {
                ""
            }

            f7_2.b(
                text,
                z.l1_2.j(y0.f.a_2.a, 225f),
                0L, 0L, null, null, null, 0L, null,
                j2.h_2(3),
                0L, 0, false, 0, 0, null, null,
                composer, 48, 0, 130556
            )
        }
    }
}
