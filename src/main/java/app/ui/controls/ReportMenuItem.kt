/*
 * Holds a prebuilt composable lambda for a menu entry showing the REPORT string resource. It lays
 * out a row whose width comes from l1_2.e and places a single text in it, in the fixed t_2.g color
 * with a style read from the theme at composition time. The lambda is built once, when the object
 * is first used, and the same instance is handed to every caller.
 */
package app.ui.controls

import a0.c0_2
import androidx.activity.o_2
import androidx.compose.ui.platform.c3
import androidx.compose.ui.platform.k1_2
import d1.t_2
import i0.f7_2
import i0.h7_2
import i0.i7_2
import io.pellario.tbc.R
import kotlin.jvm.internal.b0_2
import q1.d0_2
import q1.s_2
import z.c1_2
import z.e1_2
import z.l1_2

object ReportMenuItem {
    // Content of the "report" dropdown menu item: a full-width row holding the label
    val reportMenuItemContent: u0.a_2 =
        u0.b_2.c(-759196273, { scope: e1_2, composer: n0.i_2, intValue: Int ->
            if ((intValue and 0x51) != 16 || !composer.u()) {
                val fillModifiers = y0.f.a_2.a
                val modifier = l1_2.e(fillModifiers)
                val horizontalArrangement = z.d_2.e
                composer.e(693286680)
                val measurePolicy: d0_2 = c1_2.a(horizontalArrangement, y0.a_2.a_3.g, composer)
                composer.e(-1323940314)
                val density = composer.o(k1_2.e_4) as m2.c_2
                val layoutDirection = composer.o(k1_2.k_3) as m2.l_2
                val viewConfiguration = composer.o(k1_2.p_3) as c3
                val constructor = s1.g_2.a_2.b_4
                val materialized = s_2.b(modifier)
                if (composer.w() !is n0.d_2) a5.e_2.F()
                composer.t()
                if (composer.n()) composer.J(constructor)
                else composer.B()
                composer.v()
                l1.c_2.v(composer, measurePolicy, s1.g_2.a_2.e_4)
                l1.c_2.v(composer, density, s1.g_2.a_2.d_4)
                l1.c_2.v(composer, layoutDirection, s1.g_2.a_2.f)
                c0_2.j(
                    0,
                    materialized,
                    o_2.i(composer, viewConfiguration, s1.g_2.a_2.g, composer),
                    composer,
                    2058660585,
                    1919658667
                )
                // The text's modifier starts from fillModifiers, not from the row's modifier, so
                // whatever l1_2.e applies to the row is not applied to the text.
                f7_2.b(
                    b0_2.R(R.string.REPORT, composer),
                    b0_2.G(fillModifiers, 0f, 5f, 0f, 0f, 13),
                    t_2.g,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (composer.o(i7_2.a_5) as h7_2).e,
                    composer,
                    432,
                    0,
                    65528
                )
                androidx.activity.result.d_2.h(composer)
            } else composer.x()
        }, false)
}
