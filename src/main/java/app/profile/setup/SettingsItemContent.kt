/*
 * Renders the whole settings page as one composable function object: a title, an optional profile
 * setup percentage header, a progress ring around the profile picture with a small badge button, a
 * divider above a profile summary, and three menu rows. Every size comes from the width field, so
 * the page scales with the screen. The status field decides whether the header appears, and it is
 * also handed to the avatar and badge click handlers. The listener is shared by every click
 * handler. Blocks are emitted top to bottom through the single composer argument, and each reuses
 * the locals and setters fetched in the title row.
 */
package app.profile.setup

import a0.c0_2
import androidx.activity.o_2
import androidx.compose.ui.platform.c3
import androidx.compose.ui.platform.k1_2
import d1.t_2
import i0.f7_2
import i0.h5_2
import i0.h7_2
import i0.i7_2
import i0.q3_2
import i0.s0_2
import i0.t0_2
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import jb.y0_2
import kotlin.jvm.internal.b0_2
import q1.s_2
import app.ui.controls.SettingsRow
import app.functions.q
import z.c1_2
import z.e1_2
import z.l1_2

/**
 * Holds every input of the page as constructor properties and is called with three arguments, like
 * a three-parameter function. width is a plain Float used as the base for all derived sizes.
 * notificationViewModel, city and country may be null, and invoke handles each null case
 * explicitly.
 */
class SettingsItemContent(
    val status: ProfileSetupStatus,
    val progress: Int,
    val width: Float,
    val userViewModel: LoggedInUserViewModel,
    val listener: SettingsNavActions,
    val profile: UserProfile,
    val mediaViewModel: LoggedInUserMediaViewModel,
    reserved: Int,
    val notificationViewModel: NotificationViewModel?,
    val city: EventCity?,
    val country: EventCountry?,
) : kotlin.jvm.internal.l_2<kg.n_2>(3), q<a0.f, n0.i_2, Int, kg.n_2> {
    /**
     * Builds the page in one top-to-bottom pass and returns kg.n_2.a on every path. Values fetched
     * early, such as titleColor, startPadding, titleTopPadding, emptyMarker and the three locals,
     * are reused by later blocks, so they must stay declared before those blocks.
     */
    override fun invoke(item: a0.f, composer: n0.i_2, changed: Int): kg.n_2 {
        // When the bits of changed selected by the mask equal 16 and composer.u() returns true,
        // only composer.x() runs and no part of the page is emitted. Any other combination emits
        // the whole page.
        if ((changed and 0x51) == 16 && composer.u()) {
            composer.x()
        } else {
            // Title row
            val rowArrangement = z.d_2.a
            composer.e(693286680)
            val modifier = y0.f.a_2.a
            val verticalAlignment = y0.a_2.a_3.g
            val titleRowPolicy = c1_2.a(rowArrangement, verticalAlignment, composer)
            composer.e(-1323940314)
            // densityLocal, layoutDirectionLocal and viewConfigurationLocal are declared once
            // here, then read again through composer.o in each later block, so every block gets
            // its own density, layout direction and view configuration values.
            val densityLocal = k1_2.e_4
            val density = composer.o<m2.c_2>(densityLocal)
            val layoutDirectionLocal = k1_2.k_3
            val layoutDirection = composer.o<m2.l_2>(layoutDirectionLocal)
            val viewConfigurationLocal = k1_2.p_3
            val viewConfiguration = composer.o<c3>(viewConfigurationLocal)
            // nodeFactory and the setter values fetched below (setMeasurePolicy, setDensity,
            // setLayoutDirection, setViewConfiguration) are shared by every later block through
            // o_2.j.
            val nodeFactory = s1.g_2.a_2.b_4
            val titleRowContent = s_2.b(modifier)
            // The same check on composer.w() precedes each block below; a5.e_2.F() is called only
            // when the result is not an n0.d_2.
            if (composer.w() !is n0.d_2) {
                a5.e_2.F()
            }
            composer.t()
            // composer.n() chooses between handing nodeFactory to composer.J and calling
            // composer.B(). Each block below repeats this choice before its content call.
            if (composer.n()) {
                composer.J(nodeFactory)
            } else {
                composer.B()
            }
            composer.v()
            val setMeasurePolicy = s1.g_2.a_2.e_4
            l1.c_2.v(composer, titleRowPolicy, setMeasurePolicy)
            val setDensity = s1.g_2.a_2.d_4
            l1.c_2.v(composer, density, setDensity)
            val setLayoutDirection = s1.g_2.a_2.f
            l1.c_2.v(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = s1.g_2.a_2.g
            c0_2.j(0, titleRowContent, o_2.i(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -2131741506)
            val settingsTitle = b0_2.R(io.pellario.tbc.R.string.SETTINGS, composer)
            val titleColor = t_2.f
            val typographyLocal = i7_2.a_5
            val titleStyle = composer.o<h7_2>(typographyLocal).a
            // startPadding (16) is also passed to the header row in the when branch.
            // titleTopPadding (32) is reused as the second argument of the menu column's b0_2.G,
            // so changing either value moves those blocks too.
            val startPadding = 16f
            val titleTopPadding = 32f
            val titleModifier = b0_2.G(modifier, startPadding, titleTopPadding, 0.0f, 0.0f, 12)
            // titleColor, the fixed t_2.f colour, is also given to the outer ring surface and the
            // horizontal divider, so those stay in the title's colour.
            f7_2.b(settingsTitle, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 432, 0, 65528)
            a5.e_2.j(e1_2.a(2.0f), composer, 0)
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()

            val setupStatus = status
            val setupProgress = progress
            val switchPadding = 40f
            // The branch depends on the enum's position, not its name: only the constant at
            // ordinal 5 of ProfileSetupStatus skips the percentage header. Adding or reordering
            // constants in that enum changes which status hides it.
            when (setupStatus.ordinal) {
                5 -> {
                    composer.e(1858376476)
                    // In place of the header, only this single call built from switchPadding (40)
                    // is emitted, inside its own opening key and one closing call.
                    a5.e_2.j(l1_2.f(modifier, switchPadding), composer, 6)
                    composer.G()
                }
                else -> {
                    // Header with the profile setup percentage
                    composer.e(1858376557)
                    val headerArrangement = z.d_2.e
                    val headerModifier = b0_2.E(modifier, 0.0f, startPadding, 1)
                    composer.e(693286680)
                    val headerPolicy = c1_2.a(headerArrangement, verticalAlignment, composer)
                    composer.e(-1323940314)
                    val headerDensity = composer.o<m2.c_2>(densityLocal)
                    val headerLayoutDirection = composer.o<m2.l_2>(layoutDirectionLocal)
                    val headerViewConfiguration = composer.o<c3>(viewConfigurationLocal)
                    val headerContent = s_2.b(headerModifier)
                    if (composer.w() !is n0.d_2) {
                        a5.e_2.F()
                    }
                    composer.t()
                    if (composer.n()) {
                        composer.J(nodeFactory)
                    } else {
                        composer.B()
                    }
                    c0_2.j(
                        0,
                        headerContent,
                        o_2.j(composer, composer, headerPolicy, setMeasurePolicy, composer, headerDensity, setDensity, composer, headerLayoutDirection, setLayoutDirection, composer, headerViewConfiguration, setViewConfiguration, composer),
                        composer,
                        2058660585,
                        1599996543,
                    )
                    // The whole progress value is formatted into the header string, e.g. 45
                    // becomes "45%". No rounding or range check is done, so 130 would show as
                    // "130%".
                    f7_2.b(
                        b0_2.S(io.pellario.tbc.R.string.SETTINGS_PROFILE_SETUP_HEADER, arrayOf<Any>("${setupProgress}%"), composer),
                        null,
                        composer.o<s0_2>(t0_2.a_5).f(),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer.o<h7_2>(typographyLocal).d,
                        composer, 0, 0, 65530,
                    )
                    // This closing run has one more composer.G() than the title row's, matching
                    // the extra composer.e call at the top of this branch.
                    composer.G()
                    composer.G()
                    composer.H()
                    composer.G()
                    composer.G()
                    composer.G()
                }
            }

            // Progress ring around the profile picture
            composer.e(733328855)
            val topStart = y0.a_2.a_3.a
            // The outer ring, the progress indicator, the inner circle and the avatar are all
            // emitted inside this one block, in that order, each sized and offset by its own
            // arguments.
            val ringBoxPolicy = z.i_2.c(topStart, false, composer)
            composer.e(-1323940314)
            val ringDensity = composer.o<m2.c_2>(densityLocal)
            val ringLayoutDirection = composer.o<m2.l_2>(layoutDirectionLocal)
            val ringViewConfiguration = composer.o<c3>(viewConfigurationLocal)
            val ringBoxContent = s_2.b(modifier)
            if (composer.w() !is n0.d_2) {
                a5.e_2.F()
            }
            composer.t()
            if (composer.n()) {
                composer.J(nodeFactory)
            } else {
                composer.B()
            }
            c0_2.j(
                0,
                ringBoxContent,
                o_2.j(composer, composer, ringBoxPolicy, setMeasurePolicy, composer, ringDensity, setDensity, composer, ringLayoutDirection, setLayoutDirection, composer, ringViewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                246887648,
            )
            val screenWidth = width
            // Worked example: with width 360, progressSize is 144. The inner circle gets 144 - 6 =
            // 138, the avatar 144 - 10 = 134, the badge 360 / 5.75 ≈ 62.6, and the badge column's
            // second size is 360 / 12 + 144 = 174.
            val progressSize = screenWidth / 2.5f
            val ringModifier = l1_2.f(l1_2.j(modifier, progressSize), progressSize)
            val circleShape = f0.f.a
            // The outermost layer, in titleColor with SettingsComposables.ringContent, takes the
            // full progressSize; the later layers are smaller by their insets.
            h5_2.a(y0_2.L(ringModifier, circleShape), null, titleColor, 0L, null, 0.0f, SettingsComposables.ringContent, composer, 1573248, 58)
            // The integer percentage is turned into a fraction for the indicator, e.g. 45 gives
            // 0.45. Values below 0 or above 100 pass through unchanged, since nothing here clamps
            // them.
            q3_2.a(setupProgress / 100.0f, b0_2.N(l1_2.h(modifier, progressSize)), 0L, 6.5f, 0L, 0, composer, 3072, 52)
            val colorsLocal = t0_2.a_5
            val innerColor = composer.o<s0_2>(colorsLocal).a()
            val ringInset = 6f
            // Each inner layer shrinks by its inset and passes the same inset as the first two
            // b0_2.G arguments, so changing ringInset or avatarInset alters both its size and its
            // offset together.
            val innerSize = progressSize - ringInset
            h5_2.a(
                y0_2.L(b0_2.G(l1_2.f(l1_2.j(modifier, innerSize), innerSize), ringInset, ringInset, 0.0f, 0.0f, 12), circleShape),
                null, innerColor, 0L, null, 0.0f, SettingsComposables.innerCircleContent, composer, 1572864, 58,
            )
            val avatarColor = ui.theme.AppColors.shade(30, false, composer, 2)
            val avatarInset = 10f
            val logoSize = progressSize - avatarInset
            // This is the only ring layer given a click object. AvatarClick gets the status,
            // listener and userViewModel, and AvatarContent gets the status, profile and
            // mediaViewModel to fill the circle.
            h5_2.a(
                v.t_2.d(
                    y0_2.L(b0_2.G(l1_2.f(l1_2.j(modifier, logoSize), logoSize), avatarInset, avatarInset, 0.0f, 0.0f, 12), circleShape),
                    false,
                    AvatarClick(setupStatus, listener, userViewModel),
                    7,
                ),
                null, avatarColor, 0L, null, 0.0f,
                u0.b_2.b(composer, 1017495444, AvatarContent(setupStatus, profile, mediaViewModel)),
                composer, 1572864, 58,
            )

            // Small button below the ring
            val badgeColumnModifier = l1_2.f(l1_2.j(modifier, progressSize), screenWidth / 12 + progressSize)
            // The badge column's sizes come from progressSize and screenWidth / 12 + progressSize,
            // e.g. 144 and 174 for a 360 width, and its children use centerHorizontally.
            val centerHorizontally = y0.a_2.a_3.k
            val badgeArrangement = z.d_2.d
            composer.e(-483455358)
            val badgeColumnPolicy = z.q.a(badgeArrangement, centerHorizontally, composer)
            composer.e(-1323940314)
            val badgeDensity = composer.o<m2.c_2>(densityLocal)
            val badgeLayoutDirection = composer.o<m2.l_2>(layoutDirectionLocal)
            val badgeViewConfiguration = composer.o<c3>(viewConfigurationLocal)
            val badgeColumnContent = s_2.b(badgeColumnModifier)
            if (composer.w() !is n0.d_2) {
                a5.e_2.F()
            }
            composer.t()
            if (composer.n()) {
                composer.J(nodeFactory)
            } else {
                composer.B()
            }
            c0_2.j(
                0,
                badgeColumnContent,
                o_2.j(composer, composer, badgeColumnPolicy, setMeasurePolicy, composer, badgeDensity, setDensity, composer, badgeLayoutDirection, setLayoutDirection, composer, badgeViewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                16555606,
            )
            val badgeColor = composer.o<s0_2>(colorsLocal).a()
            // badgeSize follows the width alone, not progressSize: 360 / 5.75 ≈ 62.6.
            val badgeSize = screenWidth / 5.75f
            val badgeModifier = y0_2.L(l1_2.f(l1_2.j(modifier, badgeSize), badgeSize), circleShape)
            composer.e(-492369756)
            val remembered = composer.f()
            val emptyMarker = n0.i_2.a_2.a
            // The interaction source is read back from the composer on later passes. A new one is
            // made only when the slot still holds emptyMarker, so the badge keeps the same source
            // across passes.
            val interactionSource = if (remembered === emptyMarker) androidx.activity.result.d_2.g(composer) else remembered
            composer.G()
            // PhotoBadgeClick receives the same three values as AvatarClick, so the badge and the
            // avatar act on the same status, listener and userViewModel.
            h5_2.a(
                v.t_2.c(badgeModifier, interactionSource as y.l_2, null, false, null, PhotoBadgeClick(setupStatus, listener, userViewModel), 28),
                null, badgeColor, 0L, null, 0.0f, SettingsComposables.photoBadgeContent, composer, 1572864, 58,
            )
            androidx.activity.result.d_2.i(composer)
            a5.e_2.j(l1_2.f(modifier, 8f), composer, 6)

            // Divider with the profile summary below it
            composer.e(733328855)
            val summaryBoxPolicy = z.i_2.c(topStart, false, composer)
            composer.e(-1323940314)
            val summaryBoxDensity = composer.o<m2.c_2>(densityLocal)
            val summaryBoxLayoutDirection = composer.o<m2.l_2>(layoutDirectionLocal)
            val summaryBoxViewConfiguration = composer.o<c3>(viewConfigurationLocal)
            val summaryBoxContent = s_2.b(modifier)
            if (composer.w() !is n0.d_2) {
                a5.e_2.F()
            }
            composer.t()
            if (composer.n()) {
                composer.J(nodeFactory)
            } else {
                composer.B()
            }
            c0_2.j(
                0,
                summaryBoxContent,
                o_2.j(composer, composer, summaryBoxPolicy, setMeasurePolicy, composer, summaryBoxDensity, setDensity, composer, summaryBoxLayoutDirection, setLayoutDirection, composer, summaryBoxViewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                632013911,
            )
            val fullWidth = l1_2.e(modifier)
            val lineHeight = 30f
            // lineHeight (30) is given to both the divider column and the summary column below, so
            // changing it resizes both.
            val dividerModifier = l1_2.f(fullWidth, lineHeight)
            val stackArrangement = z.d_2.c
            composer.e(-483455358)
            val dividerPolicy = z.q.a(stackArrangement, centerHorizontally, composer)
            composer.e(-1323940314)
            val dividerDensity = composer.o<m2.c_2>(densityLocal)
            val dividerLayoutDirection = composer.o<m2.l_2>(layoutDirectionLocal)
            val dividerViewConfiguration = composer.o<c3>(viewConfigurationLocal)
            val dividerContent = s_2.b(dividerModifier)
            if (composer.w() !is n0.d_2) {
                a5.e_2.F()
            }
            composer.t()
            if (composer.n()) {
                composer.J(nodeFactory)
            } else {
                composer.B()
            }
            c0_2.i(
                0,
                dividerContent,
                o_2.j(composer, composer, dividerPolicy, setMeasurePolicy, composer, dividerDensity, setDensity, composer, dividerLayoutDirection, setLayoutDirection, composer, dividerViewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
            )
            val columnScope = z.t_2.a
            composer.e(-1673746355)
            a5.e_2.j(columnScope.b(1.0f, true), composer, 0)
            // The line's length is screenWidth - 64, e.g. 296 for a 360 width. It sits between two
            // identical columnScope.b(1.0f, true) calls.
            cg.HorizontalLine.draw(null, titleColor, screenWidth - 64, 2, null, composer, 3120, 17)
            a5.e_2.j(columnScope.b(1.0f, true), composer, 0)
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            val summaryModifier = l1_2.f(l1_2.e(modifier), lineHeight)
            composer.e(-483455358)
            val summaryPolicy = z.q.a(stackArrangement, centerHorizontally, composer)
            composer.e(-1323940314)
            val summaryDensity = composer.o<m2.c_2>(densityLocal)
            val summaryLayoutDirection = composer.o<m2.l_2>(layoutDirectionLocal)
            val summaryViewConfiguration = composer.o<c3>(viewConfigurationLocal)
            val summaryContent = s_2.b(summaryModifier)
            if (composer.w() !is n0.d_2) {
                a5.e_2.F()
            }
            composer.t()
            if (composer.n()) {
                composer.J(nodeFactory)
            } else {
                composer.B()
            }
            c0_2.j(
                0,
                summaryContent,
                o_2.j(composer, composer, summaryPolicy, setMeasurePolicy, composer, summaryDensity, setDensity, composer, summaryLayoutDirection, setLayoutDirection, composer, summaryViewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                -574393916,
            )
            a5.e_2.j(columnScope.b(1.0f, true), composer, 0)
            // ProfileSummaryContent receives only profile. The surface takes its colour from the
            // same colours local used by the inner circle and badge.
            h5_2.a(
                null, null, composer.o<s0_2>(colorsLocal).a(), 0L, null, 0.0f,
                u0.b_2.b(composer, 1324785152, ProfileSummaryContent(profile)),
                composer, 1572864, 59,
            )
            val bottomWeight = columnScope.b(1.0f, true)
            // showAccountBadge starts false on every pass and is set only by the notification
            // check in the menu section.
            var showAccountBadge = false
            a5.e_2.j(bottomWeight, composer, 0)
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()

            // Menu rows
            val menuModifier = b0_2.G(l1_2.e(modifier), 0.0f, titleTopPadding, 0.0f, 0.0f, 13)
            // The menu column reuses titleTopPadding (32) in its modifier. Unlike the earlier
            // columns, it aligns its rows with y0.a_2.a_3.j instead of centerHorizontally.
            composer.e(-483455358)
            val menuPolicy = z.q.a(stackArrangement, y0.a_2.a_3.j, composer)
            composer.e(-1323940314)
            val menuDensity = composer.o<m2.c_2>(densityLocal)
            val menuLayoutDirection = composer.o<m2.l_2>(layoutDirectionLocal)
            val menuViewConfiguration = composer.o<c3>(viewConfigurationLocal)
            val menuContent = s_2.b(menuModifier)
            if (composer.w() !is n0.d_2) {
                a5.e_2.F()
            }
            composer.t()
            if (composer.n()) {
                composer.J(nodeFactory)
            } else {
                composer.B()
            }
            c0_2.j(
                0,
                menuContent,
                o_2.j(composer, composer, menuPolicy, setMeasurePolicy, composer, menuDensity, setDensity, composer, menuLayoutDirection, setLayoutDirection, composer, menuViewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                -419658416,
            )
            val preferencesTitle = b0_2.R(io.pellario.tbc.R.string.PREFERENCES, composer)
            val preferencesDescription = b0_2.R(io.pellario.tbc.R.string.PREFERENCES, composer)
            composer.e(1157296644)
            val preferencesChanged = composer.I(listener)
            var preferencesClick = composer.f()
            // The click object is cached in the composer. It is rebuilt only when composer.I
            // reports a different listener or the slot still holds emptyMarker; otherwise the
            // PreferencesClick stored on an earlier pass is reused.
            if (preferencesChanged || preferencesClick === emptyMarker) {
                preferencesClick = PreferencesClick(listener)
                composer.C(preferencesClick)
            }
            composer.G()
            SettingsRow.show(
                preferencesTitle, false, null, io.pellario.tbc.R.drawable.slider_side_2, preferencesDescription, false,
                preferencesClick as wg.a_2<kg.n_2>, composer, 0, 38,
            )
            val accountTitle = b0_2.R(io.pellario.tbc.R.string.ACCOUNT, composer)
            val notifications = notificationViewModel
            // The account badge shows only when a NotificationViewModel exists and its
            // notificationsEnabled value is false. With a null view model, no badge is shown.
            if (notifications != null && !notifications.notificationsEnabled.value) {
                showAccountBadge = true
            }
            val accountDescription = b0_2.R(io.pellario.tbc.R.string.ACCOUNT, composer)
            composer.e(1157296644)
            val accountChanged = composer.I(listener)
            var accountClick = composer.f()
            // Same caching rule as the preferences row, with AccountClick in the slot.
            if (accountChanged || accountClick === emptyMarker) {
                accountClick = AccountClick(listener)
                composer.C(accountClick)
            }
            composer.G()
            SettingsRow.show(
                accountTitle, showAccountBadge, null, io.pellario.tbc.R.drawable.cog, accountDescription, false,
                accountClick as wg.a_2<kg.n_2>, composer, 0, 36,
            )
            val eventCity = city
            // The title follows the city alone: with a city it reads CITY, otherwise COUNTRY, even
            // when country is null too.
            val locationTitle = if (eventCity != null) {
                b0_2.R(io.pellario.tbc.R.string.CITY, composer)
            } else {
                b0_2.R(io.pellario.tbc.R.string.COUNTRY, composer)
            }
            val eventCountry = country
            // Cases: a set city gives the city name, whatever the country; no city but a country
            // gives the country name; neither gives the SELECT string.
            val eventLocation = if (eventCountry != null && eventCity == null) {
                eventCountry.name
            } else if (eventCity != null) {
                eventCity.name
            } else {
                b0_2.R(io.pellario.tbc.R.string.SELECT, composer)
            }
            val locationDescription = b0_2.R(io.pellario.tbc.R.string.CITY, composer)
            composer.e(511388516)
            // Both the city and the listener are keys here, since LocationClick captures both.
            // Country is not captured, so a change of country alone keeps the old handler.
            val locationChanged = composer.I(eventCity) or composer.I(listener)
            var locationClick = composer.f()
            if (locationChanged || locationClick === emptyMarker) {
                locationClick = LocationClick(eventCity, listener)
                composer.C(locationClick)
            }
            composer.G()
            // This is the only row that passes a value (eventLocation) as the third argument and
            // true as the sixth.
            SettingsRow.show(
                locationTitle, false, eventLocation, io.pellario.tbc.R.drawable.map_pin, locationDescription, true,
                locationClick as wg.a_2<kg.n_2>, composer, 196608, 2,
            )
            androidx.activity.result.d_2.h(composer)
            a5.e_2.j(l1_2.f(modifier, 112f), composer, 6)
        }
        return kg.n_2.a
    }
}
