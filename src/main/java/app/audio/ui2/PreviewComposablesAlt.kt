/*
 * Defines a second set of preview lambdas with the same shape as PreviewComposables2B. There are
 * three text labels, an answers-view input and a wrapping surface built in init, each under its
 * own Int key. Each lambda takes the composer.x() path when changed and 0xb equals 2 and
 * composer.u() holds; otherwise it draws.
 */
package app.audio.ui2

import app.dating.SampleProfiles
import i0.f7_2
import i0.h5_2
import i0.h7_2
import i0.i7_2

object PreviewComposablesAlt {
    /**
     * Draws "1" through f7_2.b, with its style cast from composer.o(i7_2.a_5) to h7_2.
     */
    val PreviewAltOne = u0.b_2.c(171753593, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            f7_2.b(
                "1", kotlin.jvm.internal.b0_2.G(y0.f.a_2.a, 0.0f, 0.0f, 0.0f, 1.0f, 7), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, (composer.o(i7_2.a_5) as h7_2).e, composer, 54, 0, 65532
            )
        }
    }, false)

    val PreviewAltTwo = u0.b_2.c(-1124212254, { composer: n0.i_2, changed: Int ->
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
     * The label lambdas differ only in key and text, so changing the shared f7_2.b arguments means
     * editing all three.
     */
    val PreviewAltThree = u0.b_2.c(1769863553, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            f7_2.b(
                "3", kotlin.jvm.internal.b0_2.G(y0.f.a_2.a, 0.0f, 0.0f, 0.0f, 1.0f, 7), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, (composer.o(i7_2.a_5) as h7_2).e, composer, 54, 0, 65532
            )
        }
    }, false)

    val PreviewAltInput = u0.b_2.c(1987296313, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            // Uses the same sample profiles and "123456" as the other answers-view preview, with
            // null for every optional argument.
            PlaybackEventAnswersView(
                "123456", SampleProfiles.partnerProfile, SampleProfiles.userProfile, null, false, null, null, null,
                null, null, null, composer, 920125446, 0, 1080
            )
        }
    }, false)

    /**
     * The surface lambda is not stored, so it is reachable only through whatever u0.b_2.c does
     * with it.
     */
    init {
        // Surface wrapping the input field; registered but not kept
        u0.b_2.c(-343760907, { composer: n0.i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.x()
            } else {
                // PreviewAltInput is passed as content, so the surface draws the input lambda
                // defined above it.
                h5_2.a(
                    null, null, (composer.o(i0.t0_2.a_5) as i0.s0_2).a(), 0L, null, 0.0f, PreviewAltInput,
                    composer, 1572864, 59
                )
            }
        }, false)
    }
}
