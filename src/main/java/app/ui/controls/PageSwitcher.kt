/*
 * Draws a two-page toggle inside a themed container. Inside is a 50-high full-width row with the
 * left TitleButton, a 25-wide item and the right TitleButton. Which button is selected comes only
 * from comparing currentPage with PaneSide.LEFT and PaneSide.RIGHT. Clicks go straight to
 * leftPageSelected or rightPageSelected, so the caller owns the page state and must pass the new
 * currentPage back in. The change bits of all five parameters are collected into one mask. That
 * mask decides whether the body is skipped, and it is sliced to give each button the bits for its
 * own title and callback.
 */
package app.ui.controls

import a0.c0_2
import androidx.activity.o_2
import androidx.compose.ui.platform.c3
import androidx.compose.ui.platform.k1_2
import app.topbar.PaneSide
import ui.theme.ThemeColors
import i0.h5_2
import kotlin.jvm.internal.b0_2
import q1.d0_2
import q1.s_2
import z.c1_2
import z.l1_2

object PageSwitcher {
    // Surface with a row of two title buttons, one per page
    fun PageSwitcherContent(
        currentPage: PaneSide,
        leftTitle: String,
        rightTitle: String,
        leftPageSelected: () -> Unit,
        rightPageSelected: () -> Unit,
        composer: n0.i_2,
        changed: Int
    ) {
        var dirty = changed
        val restartComposer = composer.r(1731207223)
        // The five parameters own the slots 0xe, 0x70, 0x380, 0x1c00 and 0xe000 in that order. A
        // zero slot is checked here and gets its higher flag (4, 32, 256, 2048, 16384) or its
        // lower flag (2, 16, 128, 1024, 8192).
        if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.I(currentPage)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.I(leftTitle)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.I(rightTitle)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (restartComposer.m(leftPageSelected)) 2048 else 1024)
        }
        val finalDirty =
            if ((0xe000 and changed) == 0) dirty or (if (restartComposer.m(rightPageSelected)) 16384 else 8192)
            else dirty
        // 9362 is 2+16+128+1024+8192, the lower flag of every slot. 0xb6db keeps bit 0 plus the
        // lowest and highest bit of each slot. So the match holds only when each parameter carries
        // exactly its lower flag. Any parameter flagged with its higher value forces the surface
        // to be rebuilt.
        if ((0xb6db and finalDirty) == 9362 && restartComposer.u()) {
            restartComposer.x()
        } else {
            h5_2.a(
                null,
                null,
                ThemeColors.resolveColor(29, false, restartComposer, 2),
                0L,
                null,
                0f,
                u0.b_2.b(restartComposer, 979537011, { rowComposer: n0.i_2, contentChanged: Int ->
                    if ((contentChanged and 0xb) == 2 && rowComposer.u()) {
                        rowComposer.x()
                    } else {
                        val modifierCompanion = y0.f.a_2.a
                        val rowModifier = l1_2.f(l1_2.e(modifierCompanion), 50f)
                        val horizontalArrangement = z.d_2.e
                        val verticalAlignment = y0.a_2.a_3.i
                        rowComposer.e(693286680)
                        val measurePolicy: d0_2 = c1_2.a(horizontalArrangement, verticalAlignment, rowComposer)
                        rowComposer.e(-1323940314)
                        val density = rowComposer.o(k1_2.e_4) as m2.c_2
                        val layoutDirection = rowComposer.o(k1_2.k_3) as m2.l_2
                        val viewConfiguration = rowComposer.o(k1_2.p_3) as c3
                        val constructor = s1.g_2.a_2.b_4
                        val rowContent = s_2.b(rowModifier)
                        if (rowComposer.w() !is n0.d_2) a5.e_2.F()
                        rowComposer.t()
                        if (rowComposer.n()) rowComposer.J(constructor)
                        else rowComposer.B()
                        rowComposer.v()
                        l1.c_2.v(rowComposer, measurePolicy, s1.g_2.a_2.e_4)
                        l1.c_2.v(rowComposer, density, s1.g_2.a_2.d_4)
                        l1.c_2.v(rowComposer, layoutDirection, s1.g_2.a_2.f)
                        c0_2.j(
                            0,
                            rowContent,
                            o_2.i(rowComposer, viewConfiguration, s1.g_2.a_2.g, rowComposer),
                            rowComposer,
                            2058660585,
                            -1490861937
                        )
                        val leftSelected = currentPage == PaneSide.LEFT
                        // shr 3 moves leftTitle's bits from 0x70 into 0xe and leftPageSelected's
                        // bits from 0x1c00 into 0x380. The button's middle slot, which would hold
                        // the selected flag, is left zero.
                        val leftShifted = finalDirty shr 3
                        TitleButton(
                            leftTitle,
                            leftSelected,
                            leftPageSelected,
                            rowComposer,
                            (leftShifted and 0x380) or (leftShifted and 0xe)
                        )
                        // The 25 passed to l1_2.j sets the width of the item placed between the
                        // two buttons.
                        a5.e_2.j(l1_2.j(modifierCompanion, 25f), rowComposer, 6)
                        val rightSelected = currentPage == PaneSide.RIGHT
                        // shr 6 does the same for the right side: rightTitle moves from 0x380 to
                        // 0xe and rightPageSelected from 0xe000 to 0x380.
                        val rightShifted = finalDirty shr 6
                        TitleButton(
                            rightTitle,
                            rightSelected,
                            rightPageSelected,
                            rowComposer,
                            (rightShifted and 0x380) or (rightShifted and 0xe)
                        )
                        rowComposer.G()
                        rowComposer.G()
                        rowComposer.H()
                        rowComposer.G()
                        rowComposer.G()
                    }
                }),
                restartComposer,
                1572864,
                59
            )
        }
        // A restart re-enters PageSwitcherContent with all five original arguments and changed or
        // 1 passed through b0_2.T.
        val scope = restartComposer.X()
        if (scope != null) {
            scope.d = { restartedComposer: n0.i_2, _: Int ->
                PageSwitcherContent(
                    currentPage,
                    leftTitle,
                    rightTitle,
                    leftPageSelected,
                    rightPageSelected,
                    restartedComposer,
                    b0_2.T(changed or 1)
                )
            }
        }
    }
}
