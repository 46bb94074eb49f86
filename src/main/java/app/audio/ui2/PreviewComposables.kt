/*
 * Holds preview content lambdas, each built by u0.b_2.c from an Int key and a lambda taking a
 * composer and changed flags. Three of them draw the text labels "1" to "3" through f7_2.b. A
 * fourth draws PlaybackEventAnswersView with sample profiles. The init block builds a fifth that
 * passes the fourth into h5_2.a. Every lambda may take the composer.x() path instead of drawing,
 * depending on the changed flags and composer.u().
 */
package app.audio.ui2

import app.dating.SampleProfiles
import i0.f7_2
import i0.h5_2
import i0.h7_2
import i0.i7_2

/**
 * Object to manage reusable Composable Lambdas for previews.
 */
object PreviewComposables2B {
    val PreviewLabelOne = u0.b_2.c(952144916, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            // The text style comes from composer.o(i7_2.a_5) cast to h7_2; the cast throws
            // ClassCastException if any other type is returned.
            f7_2.b(
                "1", kotlin.jvm.internal.b0_2.G(y0.f.a_2.a, 0.0f, 0.0f, 0.0f, 1.0f, 7), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, (composer.o(i7_2.a_5) as h7_2).e, composer, 54, 0, 65532
            )
        }
    }, false)


    val PreviewLabelTwo = u0.b_2.c(-1721456067, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            // Same call as the first label; only the text differs.
            f7_2.b(
                "2", kotlin.jvm.internal.b0_2.G(y0.f.a_2.a, 0.0f, 0.0f, 0.0f, 1.0f, 7), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, (composer.o(i7_2.a_5) as h7_2).e, composer, 54, 0, 65532
            )
        }
    }, false)

    val PreviewLabelThree = u0.b_2.c(1769095964, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            f7_2.b(
                "3", kotlin.jvm.internal.b0_2.G(y0.f.a_2.a, 0.0f, 0.0f, 0.0f, 1.0f, 7), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, (composer.o(i7_2.a_5) as h7_2).e, composer, 54, 0, 65532
            )
        }
    }, false)


    val  PreviewInputField = u0.b_2.c(1987915127, { composer: n0.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.x()
        } else {
            // Only "123456" and the two sample profiles carry data here. The other arguments are
            // null or false, and the last three Ints pass through as given.
            PlaybackEventAnswersView(
                "123456", SampleProfiles.partnerProfile, SampleProfiles.userProfile, null, false, null, null, null,
                null, null, null, composer, 920125446, 0, 1080
            )
        }
    }, false)


    /**
     * The lambda built here is discarded after construction. Its body reads PreviewInputField only
     * when invoked, so it always gets the field's assigned value.
     */
    init {
        // Surface wrapping the input field; registered but not kept
        u0.b_2.c(904285235, { composer: n0.i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.x()
            } else {
                h5_2.a(
                    null, null, (composer.o(i0.t0_2.a_5) as i0.s0_2).a(), 0L, null, 0.0f, PreviewInputField,
                    composer, 1572864, 59
                )
            }
        }, false)
    }

}
