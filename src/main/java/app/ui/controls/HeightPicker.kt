/*
 * Renders a vertical height selector with an up arrow, a label you can drag up or down, and a down
 * arrow, all stepping through HeightUtils' known heights. One remembered state holds a
 * (centimetres, label) pair. It is created from heightCm on first composition and shared by all
 * three handlers. Each handler reads the state afresh, steps it within 92 to 214 cm, and then
 * reports the current centimetre value through heightChanged. The arrow tints and the label are
 * recomputed from that same state on each composition, and later heightCm values never reset it.
 */
package app.ui.controls

import app.messages.n0_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.activity.o_2
import androidx.compose.ui.platform.c3
import androidx.compose.ui.platform.k1_2
import androidx.fragment.app.z0_2
import d1.t_2
import d1.u_2
import ui.theme.AppTypography
import app.utils.HeightUtils
import i0.f7_2
import i0.s0_2
import i0.t0_2
import io.pellario.tbc.R
import jb.y0_2
import kotlin.jvm.internal.b0_2
import q1.d0_2
import q1.s_2
import v.u1_2
import w.i0_2
import z.l1_2
import z.q

object HeightPicker {
    // Column with an increment arrow, a vertically draggable height label and a decrement arrow
    fun HeightPickerContent(
        heightCm: Int,
        heightChanged: (Int) -> Unit,
        composer: n0.i_2,
        changed: Int
    ) {
        var dirty = changed
        val restartComposer = composer.r(609925764)
        // Each parameter owns a bit slot of changed: heightCm uses 0xe and heightChanged uses
        // 0x70. When a slot is zero, the parameter is checked here, and the slot gets 4 or 2 (32
        // or 16 for the callback) depending on what restartComposer.i or restartComposer.m
        // returns.
        if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.i(heightCm)) 4 else 2) or changed
        }
        val finalDirty =
            if ((changed and 0x70) == 0) dirty or (if (restartComposer.m(heightChanged)) 32 else 16)
            else dirty
        // With both parameters flagged 2 and 16, the mask is 18, and 18 and 0x5b is still 18, so
        // the body is skipped when restartComposer.u() also holds. A parameter flagged 4 or 32
        // leaves its lower bit clear, which breaks the equality and rebuilds the whole picker.
        if ((finalDirty and 0x5b) == 18 && restartComposer.u()) {
            restartComposer.x()
        } else {
            var remembered = restartComposer.e0()
            val empty = n0.i_2.a_2.a
            // Seeding runs only while the slot is empty. heightCm is rounded up to a known height
            // and paired with its label from HeightUtils.heightLabels. If no entry matches, the
            // pair falls back to 183 with its fixed label. Later heightCm values never reach this
            // branch.
            if (remembered == empty) {
                val initialHeight = HeightUtils.roundUpToKnownHeight(heightCm)
                    .let { h -> HeightUtils.heightLabels.entries.find { e -> e.key == h }?.let { e -> e.key to e.value } }
                    ?: (183 to "6' 0 (183 cm)")
                remembered = a5.e_2.I(initialHeight)
                restartComposer.J0(remembered)
            }
            // This state is the single source for the label text, both tints and all three
            // handlers, so a step made by any of them shows up everywhere on the next composition.
            val selectedHeight = remembered as n0.m1_2<Pair<Int, String>>
            val centerHorizontally = y0.a_2.a_3.k
            restartComposer.e(-483455358)
            val modifierCompanion = y0.f.a_2.a
            val top = z.d_2.c
            val columnPolicy: d0_2 = q.a(top, centerHorizontally, restartComposer)
            restartComposer.e(-1323940314)
            val localDensity = k1_2.e_4
            val density = restartComposer.o(localDensity) as m2.c_2
            val localLayoutDirection = k1_2.k_3
            val layoutDirection = restartComposer.o(localLayoutDirection) as m2.l_2
            val localViewConfiguration = k1_2.p_3
            val viewConfiguration = restartComposer.o(localViewConfiguration) as c3
            val constructor = s1.g_2.a_2.b_4
            val columnContent = s_2.b(modifierCompanion)
            val applier = restartComposer.a
            if (applier !is n0.d_2) a5.e_2.F()
            restartComposer.t()
            if (restartComposer.L) restartComposer.J(constructor)
            else restartComposer.B()
            restartComposer.x = false
            val setMeasurePolicy = s1.g_2.a_2.e_4
            l1.c_2.v(restartComposer, columnPolicy, setMeasurePolicy)
            val setDensity = s1.g_2.a_2.d_4
            l1.c_2.v(restartComposer, density, setDensity)
            val setLayoutDirection = s1.g_2.a_2.f
            l1.c_2.v(restartComposer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = s1.g_2.a_2.g
            columnContent.invoke(
                z0_2.j(restartComposer, viewConfiguration, setViewConfiguration, restartComposer),
                restartComposer,
                0
            )
            restartComposer.e(2058660585)
            restartComposer.e(-1155637298)

            // Increase button
            val upArrow = j0.e_2.a()
            val incrementLabel = b0_2.R(R.string.INCREMENT, restartComposer)
            val contentScale = q1.f.a_2.a
            restartComposer.e(-768206408)
            val heightBeforeIncrement = selectedHeight.value.first
            val colorFilterHelper = d1.m_2.a
            val incrementTint: u_2
            // The increment tint is the theme color while the height is below 214 and the fixed
            // t_2.d color at 214 or above. Both the API 29+ path and the older
            // PorterDuffColorFilter path pass the same mode value 5.
            if (heightBeforeIncrement < 214) {
                val color = (restartComposer.o(t0_2.a_5) as s0_2).f()
                val filter: ColorFilter =
                    if (Build.VERSION.SDK_INT >= 29) colorFilterHelper.a(color, 5)
                    else PorterDuffColorFilter(y0_2.F0(color), d1.a_2.b(5))
                incrementTint = u_2(filter)
            } else {
                val color = t_2.d
                val filter: ColorFilter =
                    if (Build.VERSION.SDK_INT >= 29) colorFilterHelper.a(color, 5)
                    else PorterDuffColorFilter(y0_2.F0(color), d1.a_2.b(5))
                incrementTint = u_2(filter)
            }
            restartComposer.U(false)
            // buttonWidth and buttonHeight are reused for the decrement arrow, so both arrows get
            // the same 60 by 50 size.
            val buttonWidth = 60f
            val incrementWidth = l1_2.j(modifierCompanion, buttonWidth)
            val buttonHeight = 50f
            val incrementModifier = l1_2.f(incrementWidth, buttonHeight)
            restartComposer.e(-492369756)
            // Whatever is already stored in this slot is reused. Only an empty slot takes a fresh
            // value from o_2.k, so the arrow keeps the same source across recompositions.
            val rememberedIncrementSource = restartComposer.e0()
            val incrementSourceValue =
                if (rememberedIncrementSource == empty) o_2.k(restartComposer) else rememberedIncrementSource
            restartComposer.U(false)
            val incrementSource = incrementSourceValue as y.l_2
            restartComposer.e(511388516)
            // The click lambda is rebuilt when either restartComposer.I check reports true for
            // selectedHeight or heightChanged, or when no lambda is stored yet. Otherwise the
            // stored one is reused.
            val incrementKeysChanged = restartComposer.I(selectedHeight) or restartComposer.I(heightChanged)
            var incrementClick = restartComposer.e0()
            if (incrementKeysChanged || incrementClick == empty) {
                // The height is read through currentHeight at click time, not captured during
                // composition, so repeated clicks step from the latest pair. At 214 the state
                // stays as it is, but heightChanged is still called with 214.
                incrementClick = {
                    if (currentHeight(selectedHeight).first < 214) {
                        selectedHeight.value = HeightUtils.nextHeight(currentHeight(selectedHeight))
                    }
                    heightChanged(currentHeight(selectedHeight).first)
                }
                restartComposer.J0(incrementClick)
            }
            restartComposer.U(false)
            u1_2.b(
                upArrow,
                incrementLabel,
                v.t_2.c(incrementModifier, incrementSource, null, false, null, incrementClick as () -> Unit, 28),
                contentScale,
                incrementTint,
                restartComposer,
                24576,
                40
            )

            // Vertically draggable area holding the height text
            val dragModifier = l1_2.e(l1_2.f(modifierCompanion, 80f))
            val orientation = i0_2.Vertical
            restartComposer.e(511388516)
            val dragKeysChanged = restartComposer.I(selectedHeight) or restartComposer.I(heightChanged)
            var onDelta = restartComposer.e0()
            if (dragKeysChanged || onDelta == empty) {
                // Each callback steps at most once, whatever the delta's size. A delta of 30 at
                // 150 cm moves to the previous height once. A delta of -1.5 changes nothing and
                // does not call heightChanged. Positive deltas above 2 step down, with a floor of
                // 92. Negative deltas below -2 step up, with a ceiling of 214. The delta is
                // returned unchanged.
                onDelta = { delta: Float ->
                    if (delta > 2f) {
                        if (currentHeight(selectedHeight).first > 92) {
                            selectedHeight.value = HeightUtils.previousHeight(currentHeight(selectedHeight))
                        }
                        heightChanged(currentHeight(selectedHeight).first)
                    } else if (delta < -2f) {
                        if (currentHeight(selectedHeight).first < 214) {
                            selectedHeight.value = HeightUtils.nextHeight(currentHeight(selectedHeight))
                        }
                        heightChanged(currentHeight(selectedHeight).first)
                    }
                    delta
                }
                restartComposer.J0(onDelta)
            }
            restartComposer.U(false)
            val draggableModifier = w.s0_2.c(
                dragModifier,
                a1.m_2.l(onDelta as (Float) -> Float, restartComposer),
                orientation,
                false,
                false,
                null,
                60
            )
            // The box centres its content, so the label column sits in the middle of the draggable
            // area rather than at its top edge.
            val centerAlignment = y0.a_2.a_3.d
            restartComposer.e(733328855)
            val boxPolicy: d0_2 = z.i_2.c(centerAlignment, false, restartComposer)
            restartComposer.e(-1323940314)
            val boxDensity = restartComposer.o(localDensity) as m2.c_2
            val boxLayoutDirection = restartComposer.o(localLayoutDirection) as m2.l_2
            val boxViewConfiguration = restartComposer.o(localViewConfiguration) as c3
            val boxContent = s_2.b(draggableModifier)
            if (applier !is n0.d_2) a5.e_2.F()
            restartComposer.t()
            if (restartComposer.L) restartComposer.J(constructor)
            else restartComposer.B()
            restartComposer.x = false
            o_2.l(
                0,
                boxContent,
                a3.f.f(
                    restartComposer, boxPolicy, setMeasurePolicy,
                    restartComposer, boxDensity, setDensity,
                    restartComposer, boxLayoutDirection, setLayoutDirection,
                    restartComposer, boxViewConfiguration, setViewConfiguration,
                    restartComposer
                ),
                restartComposer,
                2058660585,
                -1325860216
            )
            // The inner column uses the alignment y0.a_2.a_3.j for the text, while the outer
            // column centres its children with y0.a_2.a_3.k.
            restartComposer.e(-483455358)
            val labelColumnPolicy: d0_2 = q.a(top, y0.a_2.a_3.j, restartComposer)
            restartComposer.e(-1323940314)
            val labelDensity = restartComposer.o(localDensity) as m2.c_2
            val labelLayoutDirection = restartComposer.o(localLayoutDirection) as m2.l_2
            val labelViewConfiguration = restartComposer.o(localViewConfiguration) as c3
            val labelColumnContent = s_2.b(modifierCompanion)
            if (applier !is n0.d_2) a5.e_2.F()
            restartComposer.t()
            if (restartComposer.L) restartComposer.J(constructor)
            else restartComposer.B()
            restartComposer.x = false
            o_2.l(
                0,
                labelColumnContent,
                a3.f.f(
                    restartComposer, labelColumnPolicy, setMeasurePolicy,
                    restartComposer, labelDensity, setDensity,
                    restartComposer, labelLayoutDirection, setLayoutDirection,
                    restartComposer, labelViewConfiguration, setViewConfiguration,
                    restartComposer
                ),
                restartComposer,
                2058660585,
                650083666
            )
            // Height text
            f7_2.b(
                selectedHeight.value.second,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                j2.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                AppTypography.heightLabelStyle,
                restartComposer,
                0,
                1572864,
                65022
            )
            n0_2.j(restartComposer, false, false, true, false)
            n0_2.j(restartComposer, false, false, false, true)
            // Each restartComposer.e(key) above is followed later by a restartComposer.U(false),
            // and these close the remaining open ones in reverse order. Removing or reordering one
            // leaves the pairing unbalanced.
            restartComposer.U(false)
            restartComposer.U(false)

            // Decrease button
            val downArrow = j0.d_2.a()
            val decrementLabel = b0_2.R(R.string.DECREMENT, restartComposer)
            restartComposer.e(-768204777)
            val decrementTint: u_2
            // This mirrors the increment tint at the lower bound: the theme color above 92, and
            // the fixed t_2.d color at 92 or below.
            if (selectedHeight.value.first > 92) {
                val color = (restartComposer.o(t0_2.a_5) as s0_2).f()
                val filter: ColorFilter =
                    if (Build.VERSION.SDK_INT >= 29) colorFilterHelper.a(color, 5)
                    else PorterDuffColorFilter(y0_2.F0(color), d1.a_2.b(5))
                decrementTint = u_2(filter)
            } else {
                val color = t_2.d
                val filter: ColorFilter =
                    if (Build.VERSION.SDK_INT >= 29) colorFilterHelper.a(color, 5)
                    else PorterDuffColorFilter(y0_2.F0(color), d1.a_2.b(5))
                decrementTint = u_2(filter)
            }
            restartComposer.U(false)
            val decrementModifier = l1_2.f(l1_2.j(modifierCompanion, buttonWidth), buttonHeight)
            restartComposer.e(-492369756)
            val rememberedDecrementSource = restartComposer.e0()
            val decrementSourceValue =
                if (rememberedDecrementSource == empty) o_2.k(restartComposer) else rememberedDecrementSource
            restartComposer.U(false)
            val decrementSource = decrementSourceValue as y.l_2
            restartComposer.e(511388516)
            val decrementKeysChanged = restartComposer.I(selectedHeight) or restartComposer.I(heightChanged)
            var decrementClick = restartComposer.e0()
            if (decrementKeysChanged || decrementClick == empty) {
                // This mirrors the increment handler. At 92 the state stays as it is, but
                // heightChanged is still called with 92, so the caller hears about every press.
                decrementClick = {
                    if (currentHeight(selectedHeight).first > 92) {
                        selectedHeight.value = HeightUtils.previousHeight(currentHeight(selectedHeight))
                    }
                    heightChanged(currentHeight(selectedHeight).first)
                }
                restartComposer.J0(decrementClick)
            }
            restartComposer.U(false)
            u1_2.b(
                downArrow,
                decrementLabel,
                v.t_2.c(decrementModifier, decrementSource, null, false, null, decrementClick as () -> Unit, 28),
                contentScale,
                decrementTint,
                restartComposer,
                24576,
                40
            )
            n0_2.j(restartComposer, false, false, true, false)
            restartComposer.U(false)
        }
        // When restartComposer.X() returns a scope, it gets a lambda that calls
        // HeightPickerContent again. The lambda passes the same heightCm and heightChanged, plus
        // changed or 1 run through b0_2.T, so a restart reuses the original arguments.
        val scope = restartComposer.X()
        if (scope != null) {
            scope.d = { restartedComposer: n0.i_2, _: Int ->
                HeightPickerContent(heightCm, heightChanged, restartedComposer, b0_2.T(changed or 1))
            }
        }
    }

    /**
     * The handlers call this when they run, so they act on the state's latest pair rather than a
     * value frozen at composition.
     */
    fun currentHeight(state: n0.m1_2<Pair<Int, String>>): Pair<Int, String> = state.value
}
