/*
 * Draws an input field by calling the composer directly. Change bits for each argument are packed
 * into dirty. When every slot holds its lower value and restarted.u() is true, the body is passed
 * over with restarted.x(). Otherwise defaults are resolved and h5_2.a receives the modifier, a
 * shape, the color and a content lambda, which places leading content, text and trailing content
 * in an inner layout inside an outer one, followed by the label. Last, a lambda is stored on the
 * scope from restarted.X() that calls inputField again with the resolved values.
 */
package app.ui.input

import a0.c0_2
import androidx.activity.o_2
import androidx.compose.ui.platform.c3
import androidx.compose.ui.platform.k1_2
import ui.theme.AppTypography
import ui.theme.ThemeColors
import d1.t_2
import i0.f7_2
import i0.h5_2
import kotlin.jvm.internal.b0_2
import m2.c_2
import n0.i_2
import q1.s_2
import app.ui.g_2
import y0.f
import y1.a0_2
import z.c1_2
import z.q

/**
 * Draws [text] in a rounded surface with optional leading and trailing content and an
 * optional [label] below it. Bits set in [defaults] mark arguments replaced by their defaults.
 */
fun inputField(
    modifier: f,
    paddingModifier: f,
    text: String,
    label: String?,
    color: Long,
    textStyle: a0_2,
    leadingIcon: ((i_2, Int) -> Unit)?,
    trailingIcon: ((i_2, Int) -> Unit)?,
    startPadded: Boolean,
    composer: i_2,
    changed: Int,
    defaults: Int,
) {
    // dirty gives each argument a 3-bit slot from bit 1 upward, in parameter order, so slot i has
    // the unit 2 × 8^i (modifier 2, paddingModifier 16, text 128, label 1024). A defaulted
    // argument sets three units, as with 0xc00 = 3072 for label. If the argument is not defaulted
    // and the caller left the slot empty, it gets two or one units (2048 or 1024) depending on
    // restarted.I, j, m or c.
    var dirty = changed
    val restarted = composer.r(1186054533)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restarted.I(modifier)) 4 else 2) or changed
    }
    val paddingDefault = defaults and 2
    if (paddingDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restarted.I(paddingModifier)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restarted.I(text)) 256 else 128)
    }
    val labelDefault = defaults and 8
    var currentLabel = label
    if (labelDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restarted.I(label)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if ((defaults and 0x10) == 0 && restarted.j(color)) 16384 else 8192)
    }
    val styleDefault = defaults and 0x20
    if (styleDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restarted.I(textStyle)) 131072 else 65536)
    }
    val leadingDefault = defaults and 0x40
    if (leadingDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restarted.m(leadingIcon)) 1048576 else 524288)
    }
    val trailingDefault = defaults and 0x80
    if (trailingDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (restarted.m(trailingIcon)) 8388608 else 4194304)
    }
    val startPaddedDefault = defaults and 0x100
    if (startPaddedDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (restarted.c(startPadded)) 67108864 else 33554432)
    }

    val currentModifier: f
    val currentPadding: f
    var currentColor = color
    val currentStyle: a0_2
    val currentLeading: ((i_2, Int) -> Unit)?
    val currentTrailing: ((i_2, Int) -> Unit)?
    var currentStartPadded = startPadded
    // 0xb6db6db keeps bit 0 plus the lowest and highest bit of each of the nine slots, and
    // 38347922 (0x2492492) asks for only the lowest bits. The test therefore passes only when bit
    // 0 is clear and every slot holds one unit or the three-unit default. A label slot of 2048,
    // for example, sends control to the else branch.
    if ((dirty and 0xb6db6db) == 38347922 && restarted.u()) {
        restarted.x()
        currentModifier = modifier
        currentPadding = paddingModifier
        currentStyle = textStyle
        currentTrailing = trailingIcon
        currentLeading = leadingIcon
    } else {
        restarted.w0()
        // This branch runs when bit 0 of changed is set and restarted.b0() is false, as in the
        // call stored at the end; the arguments, which already hold resolved defaults, are kept as
        // they are.
        if ((changed and 1) != 0 && !restarted.b0()) {
            restarted.x()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            currentModifier = modifier
            currentPadding = paddingModifier
            currentStyle = textStyle
            currentLeading = leadingIcon
            currentTrailing = trailingIcon
        } else {
            // Each argument flagged in defaults takes its fallback here; label, leadingIcon and
            // trailingIcon fall back to null, so the lambda then skips them.
            val companion = f.a_2.a
            currentModifier = if (modifierDefault != 0) companion else modifier
            currentPadding = if (paddingDefault != 0) b0_2.D(companion, 12f, 4f) else paddingModifier
            if (labelDefault != 0) {
                currentLabel = null
            }
            if ((defaults and 0x10) != 0) {
                currentColor = ThemeColors.resolveColor(2, false, restarted, 2)
                // With the color slot cleared, h5_2.a gets 0 for the color bits instead of the one
                // unit computed from the unused color argument.
                dirty = dirty and 0xe000.inv()
            }
            currentStyle = if (styleDefault != 0) AppTypography.headlineLarge else textStyle
            currentTrailing = if (trailingDefault == 0) trailingIcon else null
            currentStartPadded = if (startPaddedDefault == 0) startPadded else false
            currentLeading = if (leadingDefault != 0) null else leadingIcon
        }
        // flags holds dirty after the color adjustment; the content lambda captures it and reads
        // the text, label and style slots from it.
        val flags = dirty
        restarted.V()
        // Round either the start side or the end side of the surface
        val shape = if (currentStartPadded) {
            val radius = 5f
            f0.f.c(radius, 0f, 0f, radius, 6)
        } else {
            val radius = 5f
            f0.f.c(0f, radius, radius, 0f, 9)
        }
        val labelText = currentLabel
        val content = { contentComposer: i_2, contentChanged: Int ->
            if ((contentChanged and 0xb) == 2 && contentComposer.u()) {
                contentComposer.x()
            } else {
                val start = y0.a_2.a_3.k
                contentComposer.e(-483455358)
                val companion = f.a_2.a
                val columnPolicy = q.a(z.d_2.c, start, contentComposer)
                contentComposer.e(-1323940314)
                val densityLocal = k1_2.e_4
                val density = contentComposer.o(densityLocal) as c_2
                val layoutDirectionLocal = k1_2.k_3
                val layoutDirection = contentComposer.o(layoutDirectionLocal) as m2.l_2
                val viewConfigurationLocal = k1_2.p_3
                val viewConfiguration = contentComposer.o(viewConfigurationLocal) as c3
                val constructor = g_2.a_2.b_4
                val columnContent = s_2.b(companion)
                if (contentComposer.w() !is n0.d_2) {
                    a5.e_2.F()
                }
                contentComposer.t()
                if (contentComposer.n()) {
                    contentComposer.J(constructor)
                } else {
                    contentComposer.B()
                }
                contentComposer.v()
                val setMeasurePolicy = g_2.a_2.e_4
                // The outer node gets its measure policy, density and layout direction through
                // l1.c_2.v and its view configuration through o_2.i; the inner node below gets all
                // four through a single o_2.j call.
                l1.c_2.v(contentComposer, columnPolicy, setMeasurePolicy)
                val setDensity = g_2.a_2.d_4
                l1.c_2.v(contentComposer, density, setDensity)
                val setLayoutDirection = g_2.a_2.f
                l1.c_2.v(contentComposer, layoutDirection, setLayoutDirection)
                val setViewConfiguration = g_2.a_2.g
                c0_2.j(
                    0, columnContent,
                    o_2.i(contentComposer, viewConfiguration, setViewConfiguration, contentComposer),
                    contentComposer, 2058660585, 254138559
                )
                val centerVertically = y0.a_2.a_3.h
                contentComposer.e(693286680)
                val rowPolicy = c1_2.a(z.d_2.a, centerVertically, contentComposer)
                contentComposer.e(-1323940314)
                val rowDensity = contentComposer.o(densityLocal) as c_2
                val rowLayoutDirection = contentComposer.o(layoutDirectionLocal) as m2.l_2
                val rowViewConfiguration = contentComposer.o(viewConfigurationLocal) as c3
                val rowContent = s_2.b(companion)
                if (contentComposer.w() !is n0.d_2) {
                    a5.e_2.F()
                }
                contentComposer.t()
                if (contentComposer.n()) {
                    contentComposer.J(constructor)
                } else {
                    contentComposer.B()
                }
                c0_2.j(
                    0, rowContent,
                    o_2.j(
                        contentComposer, contentComposer, rowPolicy, setMeasurePolicy,
                        contentComposer, rowDensity, setDensity,
                        contentComposer, rowLayoutDirection, setLayoutDirection,
                        contentComposer, rowViewConfiguration, setViewConfiguration, contentComposer
                    ),
                    contentComposer, 2058660585, 1248820771
                )
                contentComposer.e(-3510762)
                currentLeading?.invoke(contentComposer, 0)
                contentComposer.G()
                val textColor = t_2.f
                // When trailing content is present, the caller's padding modifier is not used for
                // the text; a modifier built from f.a_2.a with 12f, 4f, 8f, 4f replaces it.
                val textModifier = if (currentTrailing != null) {
                    val vertical = 4f
                    b0_2.F(companion, 12f, vertical, 8f, vertical)
                } else {
                    currentPadding
                }
                // The text slot, dirty bits 7–9, is shifted right by 6 and masked with 0xe into
                // bits 1–3 for the first argument, and 0x180 gives the third argument, textColor,
                // three units. The style slot, bits 16–18, shifted left by 3 lands in bits 19–21,
                // which is slot 6 of the second int, matching argument 16, currentStyle. 65528
                // sets bits 3–15, marking the thirteen placeholder arguments.
                f7_2.b(
                    text, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    currentStyle, contentComposer,
                    ((flags shr 6) and 0xe) or 0x180, (flags shl 3) and 0x380000, 65528
                )
                contentComposer.e(1397970994)
                currentTrailing?.invoke(contentComposer, 0)
                contentComposer.G()
                contentComposer.G()
                contentComposer.G()
                contentComposer.H()
                contentComposer.G()
                contentComposer.G()
                if (labelText != null) {
                    // For the label, its slot in dirty bits 10–12 is shifted right by 9 into bits
                    // 1–3, and 0x180000 gives the style argument three units. 65532 also sets bit
                    // 2, unlike the text call, so the 0L color argument is marked as well.
                    f7_2.b(
                        labelText,
                        b0_2.E(com.google.accompanist.permissions.g_2.W(currentModifier, -8f), 16f, 0f, 2),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        AppTypography.labelStyle, contentComposer,
                        (flags shr 9) and 0xe, 1572864, 65532
                    )
                }
                androidx.activity.result.d_2.h(contentComposer)
            }
        }
        // The modifier slot passes through unchanged, and 0x180000 gives argument 6, the u0.b_2.b
        // content wrapper, three units. The color slot, bits 13–15, shifted right by 6 becomes
        // bits 7–9, the slot of argument 2, currentColor. 56 sets bits 3–5 for the 0L, null and 0f
        // arguments.
        h5_2.a(
            currentModifier, shape, currentColor, 0L, null, 0f,
            u0.b_2.b(restarted, -640885559, content), restarted,
            (flags and 0xe) or 0x180000 or ((flags shr 6) and 0x380), 56
        )
    }
    val scope = restarted.X()
    if (scope != null) {
        // This lambda calls inputField again with the resolved values and with bit 0 of changed
        // set through b0_2.T. That bit selects the branch above that keeps these values instead of
        // applying defaults again, as long as restarted.b0() is false.
        scope.d = { scopeComposer: i_2, _: Int ->
            inputField(
                currentModifier, currentPadding, text, currentLabel, currentColor, currentStyle,
                currentLeading, currentTrailing, currentStartPadded, scopeComposer,
                b0_2.T(changed or 1), defaults
            )
        }
    }
}
