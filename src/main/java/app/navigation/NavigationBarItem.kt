/*
 * Draws one navigation bar entry with Compose: a column sized by iconSize holding a row that runs
 * onClick, an icon picked by selected and tinted through a color filter, a count badge when
 * badgeCount is above zero, and extra elements only when enabled. Every parameter is first folded
 * into the dirty bit set. When all of them read as unchanged and group.u() is true, the whole body
 * is skipped through group.x(). Otherwise defaults are resolved and the column, row and box are
 * emitted in that order. Last, a restart lambda is stored that calls the function again with the
 * resolved values.
 */
package app.navigation

import app.messages.n0_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.activity.o_2
import androidx.compose.ui.platform.c3
import androidx.compose.ui.platform.k1_2
import androidx.fragment.app.z0_2
import d1.u_2
import i0.f7_2
import i0.s0_2
import i0.t0_2
import jb.y0_2
import kotlin.jvm.internal.b0_2
import q1.s_2
import v.t_2
import v.u1_2
import z.c1_2
import z.l1_2
import z.q

/**
 * changed holds three bits per parameter starting at bit 1 (icon in 0xe, selectedIcon in 0x70, up
 * to onClick in 0xe000000); defaults holds one bit per parameter in argument order, from 1 for
 * icon to 0x100 for onClick.
 */
fun NavigationBarItem(
    icon: h1.c_2,
    selectedIcon: h1.c_2,
    contentDescription: String,
    selected: Boolean,
    enabled: Boolean,
    badgeCount: Int,
    iconSize: Float,
    indicatorHeight: Float,
    onClick: () -> Unit,
    composer: n0.i_2,
    changed: Int,
    defaults: Int
) {
    // Copies that are overwritten with 0, 70f and 28f when their defaults bit is set; the restart
    // lambda captures these copies.
    var currentBadgeCount = badgeCount
    var currentIconSize = iconSize
    var currentIndicatorHeight = indicatorHeight
    var dirty = changed
    val group = composer.r(1841647113)
    // Per slot, a set defaults bit writes both low slot bits (6 for icon). Otherwise, only when
    // the caller left the slot at zero, 4 or 2 is ORed in from group.I(icon); e.g. changed = 0 and
    // group.I true gives 4.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (group.I(icon)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (group.I(selectedIcon)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (group.I(contentDescription)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (group.c(selected)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (group.c(enabled)) 16384 else 8192)
    }
    // Kept in locals because the else branch reads these flags again to substitute the default
    // values.
    val badgeCountDefault = defaults and 0x20
    if (badgeCountDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (group.i(currentBadgeCount)) 131072 else 65536)
    }
    val iconSizeDefault = defaults and 0x40
    if (iconSizeDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (group.g(currentIconSize)) 1048576 else 524288)
    }
    val indicatorHeightDefault = defaults and 0x80
    if (indicatorHeightDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (group.g(currentIndicatorHeight)) 8388608 else 4194304)
    }
    if ((defaults and 0x100) != 0) {
        dirty = dirty or 100663296
    } else if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (group.m(onClick)) 67108864 else 33554432)
    }
    // The mask keeps bit 0 and the lowest and highest bit of each of the nine slots; a match needs
    // every lowest bit set and the rest clear. A changed slot (4, 32, ...) lacks its lowest bit,
    // so it forces the body to run; 2 and 6 both pass.
    if ((0xb6db6db and dirty) == 38347922 && group.u()) {
        group.x()
    } else {
        // A defaulted count of 0 fails the later > 0 check, so no badge is drawn.
        currentBadgeCount = if (badgeCountDefault != 0) 0 else currentBadgeCount
        if (iconSizeDefault != 0) {
            currentIconSize = 70f
        }
        currentIndicatorHeight = if (indicatorHeightDefault != 0) 28f else currentIndicatorHeight
        val modifier = y0.f.a_2.a
        val columnModifier = l1_2.j(modifier, currentIconSize)
        val horizontalAlignment = y0.a_2.a_3.k
        val arrangement = z.d_2.e

        // Outer column
        group.e(-483455358)
        val columnPolicy = q.a(arrangement, horizontalAlignment, group)
        group.e(-1323940314)
        val densityLocal = k1_2.e_4
        val density = group.o(densityLocal) as m2.c_2
        val layoutDirectionLocal = k1_2.k_3
        val layoutDirection = group.o(layoutDirectionLocal) as m2.l_2
        val viewConfigurationLocal = k1_2.p_3
        val viewConfiguration = group.o(viewConfigurationLocal) as c3
        val nodeFactory = s1.g_2.a_2.b_4
        val columnContent = s_2.b(columnModifier)
        val applier = group.a
        if (applier !is n0.d_2) {
            a5.e_2.F()
            throw NullPointerException()
        }
        group.t()
        if (group.L) {
            group.J(nodeFactory)
        } else {
            group.B()
        }
        group.x = false
        val setMeasurePolicy = s1.g_2.a_2.e_4
        l1.c_2.v(group, columnPolicy, setMeasurePolicy)
        val setDensity = s1.g_2.a_2.d_4
        l1.c_2.v(group, density, setDensity)
        val setLayoutDirection = s1.g_2.a_2.f
        l1.c_2.v(group, layoutDirection, setLayoutDirection)
        val setViewConfiguration = s1.g_2.a_2.g
        o_2.l(0, columnContent, z0_2.j(group, viewConfiguration, setViewConfiguration, group), group, 2058660585, 1463763411)

        // Clickable row
        val rowSizeModifier = l1_2.j(l1_2.f(modifier, 56f), currentIconSize - 22)
        // The row's size comes from 56f and currentIconSize - 22; with the default 70f the second
        // value is 48f.
        group.e(-492369756)
        val rememberedValue = group.e0()
        // o_2.k(group) runs only when group.e0() returns n0.i_2.a_2.a; any other returned value is
        // used as is and must be a y.l_2 for the cast that follows.
        val interactionSource = if (rememberedValue == n0.i_2.a_2.a) o_2.k(group) else rememberedValue
        group.U(false)
        val rowModifier = t_2.c(rowSizeModifier, interactionSource as y.l_2, null, true, null, onClick, 24)
        val verticalAlignment = y0.a_2.a_3.h
        group.e(693286680)
        val rowPolicy = c1_2.a(arrangement, verticalAlignment, group)
        group.e(-1323940314)
        val rowDensity = group.o(densityLocal) as m2.c_2
        val rowLayoutDirection = group.o(layoutDirectionLocal) as m2.l_2
        val rowViewConfiguration = group.o(viewConfigurationLocal) as c3
        val rowContent = s_2.b(rowModifier)
        if (applier !is n0.d_2) {
            a5.e_2.F()
            throw NullPointerException()
        }
        group.t()
        if (group.L) {
            group.J(nodeFactory)
        } else {
            group.B()
        }
        group.x = false
        o_2.l(
            0, rowContent,
            a3.f.f(
                group, rowPolicy, setMeasurePolicy, group, rowDensity, setDensity, group, rowLayoutDirection,
                setLayoutDirection, group, rowViewConfiguration, setViewConfiguration, group
            ),
            group, 2058660585, -1767678225
        )
        group.e(1859170902)
        // The row therefore holds one more element when enabled than when disabled.
        if (enabled) {
            a5.e_2.j(l1_2.j(modifier, 7f), group, 6)
        }
        group.U(false)

        // Icon box
        group.e(733328855)
        val boxPolicy = z.i_2.c(y0.a_2.a_3.a, false, group)
        group.e(-1323940314)
        val boxDensity = group.o(densityLocal) as m2.c_2
        val boxLayoutDirection = group.o(layoutDirectionLocal) as m2.l_2
        val boxViewConfiguration = group.o(viewConfigurationLocal) as c3
        val boxContent = s_2.b(modifier)
        if (applier !is n0.d_2) {
            a5.e_2.F()
            throw NullPointerException()
        }
        group.t()
        if (group.L) {
            group.J(nodeFactory)
        } else {
            group.B()
        }
        group.x = false
        o_2.l(
            0, boxContent,
            a3.f.f(
                group, boxPolicy, setMeasurePolicy, group, boxDensity, setDensity, group, boxLayoutDirection,
                setLayoutDirection, group, boxViewConfiguration, setViewConfiguration, group
            ),
            group, 2058660585, -979095895
        )
        // selected picks both this icon and the tint color below: the t0_2.a_5 color when
        // selected, d1.t_2.e otherwise.
        val currentIcon = if (selected) selectedIcon else icon
        val contentScale = q1.f.a_2.a
        group.e(1377076926)
        val blendModeFilters = d1.m_2.a
        val tint: u_2
        if (selected) {
            val tintColor = (group.o(t0_2.a_5) as s0_2).f()
            // Both branches pass mode 5. The SDK 29 check keeps devices below it on the
            // PorterDuffColorFilter built from y0_2.F0(tintColor).
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) blendModeFilters.a(tintColor, 5)
                else PorterDuffColorFilter(y0_2.F0(tintColor), d1.a_2.b(5))
            tint = u_2(filter)
        } else {
            val tintColor = d1.t_2.e
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) blendModeFilters.a(tintColor, 5)
                else PorterDuffColorFilter(y0_2.F0(tintColor), d1.a_2.b(5))
            tint = u_2(filter)
        }
        group.U(false)
        // Shifting dirty right by 3 moves contentDescription's slot (0x380) into 0x70, the second
        // argument's slot; e.g. a changed description (256) becomes 32. 0x6000 fills the fifth
        // slot with both low bits.
        u1_2.b(
            currentIcon, contentDescription, l1_2.h(modifier, currentIndicatorHeight), contentScale, tint, group,
            ((dirty shr 3) and 0x70) or 0x6000, 40
        )

        // Badge with the count, shown only when there is something to count
        group.e(1859171459)
        if (currentBadgeCount > 0) {
            val badgeSize = 18f
            val badgeModifier = com.google.accompanist.permissions.g_2.V(l1_2.h(modifier, badgeSize), badgeSize, -4f)
            val badgeColor = d1.t_2.f
            val count = currentBadgeCount
            // count is copied so the badge content uses this composition's value. The last state
            // argument shifts dirty right by 6, moving onClick's slot (0xe000000) to 0x380000, the
            // seventh argument's slot, where onClick is passed.
            we.b_2.a(
                badgeModifier, badgeColor,
                u0.b_2.b(group, 1544796206) { badgeComposer: n0.i_2, badgeChanged: Int ->
                    if ((badgeChanged and 0xb) == 2 && badgeComposer.u()) {
                        // 0xb keeps bit 0 and the lowest and highest bits of the first slot;
                        // content is skipped only when that equals 2 and badgeComposer.u() is
                        // true.
                        badgeComposer.x()
                    } else {
                        // 42 shows "42", while 150 shows "99".
                        val label = if (count < 100) count.toString() else "99"
                        val labelModifier = b0_2.G(y0.f.a_2.a, 0f, 0f, 0f, 1f, 7)
                        val labelStyle = fg.d_2.m
                        f7_2.b(
                            label, labelModifier, d1.t_2.b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, labelStyle, badgeComposer, 432, 1572864, 65528
                        )
                    }
                },
                null, 8f, 0L, onClick, group, ((dirty shr 6) and 0x380000) or 0x61b6, 40
            )
        }
        n0_2.j(group, false, false, false, true)
        group.U(false)
        group.U(false)
        if (enabled) {
            // Colored from the same t0_2.a_5 value as the selected tint.
            cg.a_2.a((group.o(t0_2.a_5) as s0_2).f(), 7f, b0_2.G(modifier, 2f, 0f, 0f, 4f, 6), group, 432, 0)
        }
        n0_2.j(group, false, false, true, false)
        n0_2.j(group, false, false, false, true)
        group.U(false)
        group.U(false)
    }
    // When group.X() returns null, no restart lambda is stored. The lambda passes the resolved
    // values, the unchanged defaults and changed with bit 0 set through b0_2.T. Because defaults
    // is unchanged, defaulted values are reset again on restart.
    val scope = group.X()
    if (scope != null) {
        val restartBadgeCount = currentBadgeCount
        val restartIconSize = currentIconSize
        val restartIndicatorHeight = currentIndicatorHeight
        scope.d = { restartComposer: n0.i_2, _: Int ->
            NavigationBarItem(
                icon, selectedIcon, contentDescription, selected, enabled, restartBadgeCount, restartIconSize,
                restartIndicatorHeight, onClick, restartComposer, b0_2.T(changed or 1), defaults
            )
        }
    }
}
