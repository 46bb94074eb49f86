/*
 * Defines a third set of preview lambdas. Its three text labels match the other preview objects,
 * but its input lambda draws CountryRow instead of the answers view. An init block builds a
 * surface lambda around that row and discards it. Every lambda draws only when the changed-flags
 * check or composer.u() fails.
 */
package app.audio.ui2

import app.dating.SampleProfiles
import i0.f7_2
import i0.h5_2
import i0.h7_2
import i0.i7_2

object PreviewComposablesBeta {
    /**
     * Draws "1" via f7_2.b; changed = 10 gives 10 and 0xb = 10, not 2, so this case always draws.
     */
    val PreviewBetaOne = u0.b_2.c(-60776081, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            f7_2.b(
                "1", kotlin.jvm.internal.b0_2.G(y0.f.a_2.a, 0.0f, 0.0f, 0.0f, 1.0f, 7), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, (composer.o(i7_2.a_5) as h7_2).e, composer, 54, 0, 65532
            )
        }
    }, false)

    val PreviewBetaTwo = u0.b_2.c(1785607590, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            f7_2.b(
                "2", kotlin.jvm.internal.b0_2.G(y0.f.a_2.a, 0.0f, 0.0f, 0.0f, 1.0f, 7), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, (composer.o(i7_2.a_5) as h7_2).e, composer, 54, 0, 65532
            )
        }
    }, false)

    /**
     * Same shape as the other labels, with text "3".
     */
    val PreviewBetaThree = u0.b_2.c(1556817639, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            f7_2.b(
                "3", kotlin.jvm.internal.b0_2.G(y0.f.a_2.a, 0.0f, 0.0f, 0.0f, 1.0f, 7), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, (composer.o(i7_2.a_5) as h7_2).e, composer, 54, 0, 65532
            )
        }
    }, false)

    val PreviewBetaInput = u0.b_2.c(-1477403485, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            // IgnoreIntLambda and IgnoreLambda are passed as callbacks, so any interaction in this
            // preview has no effect; the rest are sample profiles or null.
            CountryRow(
                SampleProfiles.partnerProfile, SampleProfiles.userProfile, IgnoreIntLambda, null, null, null, null,
                IgnoreLambda, null, composer, 14377344, 264
            )
        }
    }, false)

    /**
     * The result of this call is dropped; its body hands PreviewBetaInput to h5_2.a as the surface
     * content.
     */
    init {
        // Surface wrapping the input row; registered but not kept
        u0.b_2.c(927889759, { composer: n0.i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.x()
            } else {
                h5_2.a(
                    null, null, (composer.o(i0.t0_2.a_5) as i0.s0_2).a(), 0L, null, 0.0f, PreviewBetaInput,
                    composer, 1572864, 59
                )
            }
        }, false)
    }
}
