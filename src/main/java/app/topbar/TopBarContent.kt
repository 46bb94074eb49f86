/*
 * Draws a top bar from the constructor fields when called with a composer and change flags. One
 * row holds a clickable navigation icon, the title, and a clickable action button; the button
 * appears only when actionType is non-null and showAction is true, and its label depends on the
 * action and on showProgress. When showProgress is true, both click targets are disabled, some
 * labels switch to in-progress wording, and a second row hosts a progress indicator driven by
 * progress. The interaction sources, the click handler and the progress state are read back
 * through composer.f() and rebuilt only when that returns the marker n0.i_2.a_2.a or, for the
 * handler, when a change is reported.
 */
package app.topbar

import a0.c0_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.platform.c3
import androidx.compose.ui.platform.k1_2
import d1.n0_2
import i0.f7_2
import i0.h5_2
import i0.h7_2
import i0.i7_2
import io.pellario.tbc.R
import jb.y0_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.b0_2
import v.u1_2
import z.c1_2
import z.e1_2
import z.l1_2

/*
* composable as base structure for content display in top bar of the app screen
*/
class TopBarContent constructor(
    val showProgress: Boolean,
    val progress: Float,
    val onClick: () -> Unit,
    val title: String,
    val changed: Int,
    val actionType: ButtonAction?,
    val navigationType: NavigationIcon,
    val tintEnabled: Boolean,
    val showAction: Boolean,
    val onAction: () -> Unit,
    val content: (n0.i_2, Int) -> Unit,
) : Lambda<Unit>(2), (n0.i_2, Int) -> Unit {

    /**
     * Works only through calls on composer and returns nothing; every field is a val, so new
     * values need a new instance.
     */
    override fun invoke(composer: n0.i_2, changedFlags: Int) {

        // The mask 0x0b keeps bits 0, 1 and 3 of changedFlags. For example, 0x02 or 0x06 both give
        // 0x02, so if composer.u() is also true, only composer.x() runs and nothing is drawn; 0x03
        // gives 0x03 and always draws.
        if ((changedFlags and 0x0b) == 0x02 && composer.u()) {
            composer.x()
        } else {
            val modifier = y0.f.a_2.a
            // This 56 sets the height of the bar row, the navigation column, the action button and
            // the progress row, so changing it changes all four.
            val barHeight = 56f
            val rowModifier = l1_2.f(l1_2.e(modifier), barHeight)
            val horizontalArrangement = z.d_2.a
            val verticalAlignment = y0.a_2.a_3.h

            // row holding the navigation icon, the title and the optional action button
            composer.e(693286680)
            // The row's policy is built from the arrangement and alignment above and then applied
            // with the density, layout direction and view configuration read just below.
            val rowPolicy = c1_2.a(horizontalArrangement, verticalAlignment, composer)
            composer.e(-1323940314)
            val localDensity = k1_2.e_4
            val density = composer.o(localDensity) as m2.c_2
            val localLayoutDirection = k1_2.k_3
            val layoutDirection = composer.o(localLayoutDirection) as m2.l_2
            val localViewConfiguration = k1_2.p_3
            val viewConfiguration = composer.o(localViewConfiguration) as c3
            val nodeConstructor = s1.g_2.a_2.b_4
            val rowContent = q1.s_2.b(rowModifier)
            if (composer.w() !is n0.d_2) {
                a5.e_2.F()
            }
            composer.t()
            // The same n()/J/B choice with nodeConstructor repeats for the column and for the
            // progress row.
            if (composer.n()) {
                composer.J(nodeConstructor)
            } else {
                composer.B()
            }
            composer.v()
            val setMeasurePolicy = s1.g_2.a_2.e_4
            // The setters are applied in a fixed order: measure policy, density, layout direction,
            // view configuration. The column and progress row pass the same setters in the same
            // order through androidx.activity.o_2.j.
            l1.c_2.v(composer, rowPolicy, setMeasurePolicy)
            val setDensity = s1.g_2.a_2.d_4
            l1.c_2.v(composer, density, setDensity)
            val setLayoutDirection = s1.g_2.a_2.f
            l1.c_2.v(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = s1.g_2.a_2.g
            c0_2.j(
                0,
                rowContent,
                androidx.activity.o_2.i(composer, viewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                1989767656
            )

            val iconSize = 24f
            // The navigation target gets the values 24, 0, 16 and 0 in the b0_2.G call, then 32
            // through l1_2.j and 56 through l1_2.f, so its height matches the row.
            val navigationModifier = l1_2.f(l1_2.j(b0_2.G(modifier, iconSize, 0.0f, 16f, 0.0f, 10), 32f), barHeight)
            // The same flag goes to both the navigation and the action clickables, so showProgress
            // true disables both at once.
            val enabled = !showProgress
            composer.e(-492369756)
            val cachedSource = composer.f()
            val empty = n0.i_2.a_2.a
            // A new source comes from d_2.g(composer) only when composer.f() returns the empty
            // marker; otherwise the cached object is handed to v.t_2.c again.
            val interactionSource = if (cachedSource == empty) androidx.activity.result.d_2.g(composer) else cachedSource
            composer.G()
            val navigationClickable = v.t_2.c(navigationModifier, interactionSource as y.l_2, null, enabled, null, onClick, 24)

            // clickable column around the navigation icon
            val horizontalAlignment = y0.a_2.a_3.k
            val verticalArrangement = z.d_2.e
            composer.e(-483455358)
            val columnPolicy = z.q.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            val columnDensity = composer.o(localDensity) as m2.c_2
            val columnLayoutDirection = composer.o(localLayoutDirection) as m2.l_2
            val columnViewConfiguration = composer.o(localViewConfiguration) as c3
            val columnContent = q1.s_2.b(navigationClickable)
            if (composer.w() !is n0.d_2) {
                a5.e_2.F()
            }
            composer.t()
            if (composer.n()) {
                composer.J(nodeConstructor)
            } else {
                composer.B()
            }
            c0_2.j(
                0,
                columnContent,
                androidx.activity.o_2.j(
                    composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity,
                    composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration,
                    setViewConfiguration, composer
                ),
                composer,
                2058660585,
                -646915918
            )

            // This when is used as an expression without an else, so adding a NavigationIcon value
            // will not compile until both this when and the description when below handle it.
            val icon = when (navigationType) {
                NavigationIcon.BACK -> {
                    // the back arrow vector is built once and cached
                    var arrowBack = j0.c_2.a
                    if (arrowBack == null) {
                        // Builder and viewport are both 24 by 24. The path starts at (20, 11), is
                        // closed by path.b(), and is then added with the fill n0_2(d1.t_2.b).
                        val builder = h1.c_2.a_2("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f)
                        val fill = n0_2(d1.t_2.b)
                        val path = h1.d_2()
                        path.i(20.0f, 11.0f)
                        path.e(7.83f)
                        path.h(5.59f, -5.59f)
                        path.g(12.0f, 4.0f)
                        path.h(-8.0f, 8.0f)
                        path.h(8.0f, 8.0f)
                        path.h(1.41f, -1.41f)
                        path.g(7.83f, 13.0f)
                        path.e(20.0f)
                        path.m(-2.0f)
                        path.b()
                        h1.c_2.a_2.c(builder, path.a, fill)
                        arrowBack = builder.d()
                        // j0.c_2.a is reached through its type, so the one vector is shared by
                        // every instance, not just reused on later passes.
                        j0.c_2.a = arrowBack
                    }
                    arrowBack
                }
                // CLOSE takes its icon from j0.k_2.a(), with no caching in this method.
                NavigationIcon.CLOSE -> j0.k_2.a()
            }

            // Descriptions come from R.string.BACK or R.string.CLOSE and follow the same
            // navigationType as the icon.
            val desc = when (navigationType) {
                NavigationIcon.BACK -> androidx.activity.result.d_2.b(composer, 617691139, R.string.BACK, composer)
                NavigationIcon.CLOSE -> androidx.activity.result.d_2.b(composer, 617691194, R.string.CLOSE, composer)
            }

            val contentScale = q1.f.a_2.a
            // Only the case where showProgress and tintEnabled are both true uses d1.t_2.c. Every
            // other case, including tintEnabled without progress, uses d1.t_2.f. Each branch uses
            // mode 5: on API 29 and above through d1.m_2.a.a, below that through
            // PorterDuffColorFilter on the converted color, and then wraps the result in d1.u_2.
            val colorFilter = if (showProgress) {
                if (tintEnabled) {
                    val color = d1.t_2.c
                    val data: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                        d1.m_2.a.a(color, 5)
                    } else {
                        PorterDuffColorFilter(y0_2.F0(color), d1.a_2.b(5))
                    }
                    val outp = d1.u_2(data)
                    outp
                } else {
                    val color = d1.t_2.f
                    val data: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                        d1.m_2.a.a(color, 5)
                    } else {
                        PorterDuffColorFilter(y0_2.F0(color), d1.a_2.b(5))
                    }
                    val outp = d1.u_2(data)
                    outp
                }
            } else {
                val color = d1.t_2.f
                val data: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                    d1.m_2.a.a(color, 5)
                } else {
                    PorterDuffColorFilter(y0_2.F0(color), d1.a_2.b(5))
                }
                val outp = d1.u_2(data)
                outp
            }

            // The icon is drawn at 24 by 24 inside the column, which is 32 wide and 56 high.
            u1_2.b(
                icon,
                desc,
                l1_2.f(l1_2.j(modifier, iconSize), iconSize),
                contentScale,
                colorFilter,
                composer,
                24960,
                40
            )
            androidx.activity.result.d_2.h(composer)

            // Only the title and the style from composer.o(i7_2.a_5) are supplied; the rest are
            // nulls and zeros. The expression changed and 0x0e keeps bits 1 to 3, so changed =
            // 0x1f passes 0x0e.
            f7_2.b(
                title,
                null,
                0L,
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
                (composer.o(i7_2.a_5) as h7_2).d,
                composer,
                changed and 0x0e,
                0,
                65534
            )

            val weight = 1.0f
            // The element built from e1_2.a(1.0f) sits between the title and the action button in
            // the row.
            a5.e_2.j(e1_2.a(weight), composer, 0)

            composer.e(1662727326)
            // With a null actionType, nothing follows this element in the row and showAction is
            // ignored.
            if (actionType != null) {
                val actionDesc: String
                // While progress shows, only ADD, SUBMIT and VERIFY get in-progress wording, and
                // DONE keeps its plain label. Every other action, including EDIT or NEXT, falls
                // back to R.string.SAVING.
                if (showProgress) {
                    composer.e(617691808)
                    actionDesc = when (actionType) {
                        ButtonAction.DONE -> androidx.activity.result.d_2.b(composer, 617692046, R.string.DONE, composer)
                        ButtonAction.ADD -> androidx.activity.result.d_2.b(composer, 617691990, R.string.ADDING, composer)
                        ButtonAction.SUBMIT -> androidx.activity.result.d_2.b(composer, 617691870, R.string.SUBMITTING, composer)
                        ButtonAction.VERIFY -> androidx.activity.result.d_2.b(composer, 617691932, R.string.VERIFYING, composer)
                        else -> androidx.activity.result.d_2.b(composer, 617692100, R.string.SAVING, composer)
                    }
                    composer.G()
                } else {
                    composer.e(617692167)
                    actionDesc = when (actionType) {
                        ButtonAction.DONE -> androidx.activity.result.d_2.b(composer, 617692499, R.string.DONE, composer)
                        ButtonAction.ADD -> androidx.activity.result.d_2.b(composer, 617692392, R.string.ADD, composer)
                        ButtonAction.EDIT -> androidx.activity.result.d_2.b(composer, 617692445, R.string.EDIT, composer)
                        ButtonAction.NEXT -> androidx.activity.result.d_2.b(composer, 617692339, R.string.NEXT, composer)
                        ButtonAction.SAVE -> androidx.activity.result.d_2.b(composer, 617692285, R.string.SAVE, composer)
                        ButtonAction.SUBMIT -> androidx.activity.result.d_2.b(composer, 617692229, R.string.SUBMIT, composer)
                        ButtonAction.SELECT -> androidx.activity.result.d_2.b(composer, 617692555, R.string.SELECT, composer)
                        ButtonAction.SELECTED -> androidx.activity.result.d_2.b(composer, 617692615, R.string.SELECTED, composer)
                        ButtonAction.UNAVAILABLE -> androidx.activity.result.d_2.b(composer, 617692680, R.string.UNAVAILABLE, composer)
                        ButtonAction.VERIFY -> androidx.activity.result.d_2.b(composer, 617692743, R.string.VERIFY, composer)
                        else -> {
                            // Any action not listed, for example FORGOT, gets an empty label when
                            // no progress shows.
                            composer.e(1968607585)
                            composer.G()
                            ""
                        }
                    }
                    composer.G()
                }
                // With showAction false, the label is still resolved but no button is built.
                if (showAction) {
                    val actionColor = fg.a_2.a(0x1d, false, composer, 2)
                    // FORGOT gets 4 and 16 in the padding call, and every other action gets 0 and
                    // 24; the height is 56 as in the bar row.
                    val actionModifier = l1_2.f(
                        b0_2.G(
                            modifier,
                            0.0f, if (actionType == ButtonAction.FORGOT) 4f else 0f,
                            if (actionType == ButtonAction.FORGOT) 16f else 24f, 0.0f,
                            9
                        ), barHeight
                    )
                    composer.e(-492369756)
                    val cachedActionSource = composer.f()
                    val actionSource = if (cachedActionSource == empty) androidx.activity.result.d_2.g(composer) else cachedActionSource
                    composer.G()

                    // click handler is recreated when the action or its callback changes
                    composer.e(511388516)
                    // Using or instead of || runs both composer.I calls on every pass. A new
                    // ActionClickHandler is built and passed to composer.C when either call
                    // returns true or when nothing is cached yet.
                    val invalid = composer.I(actionType) or composer.I(onAction)
                    var clickHandler: Any? = composer.f()
                    if (invalid || clickHandler == empty) {
                        clickHandler = ActionClickHandler(actionType, onAction)
                        composer.C(clickHandler)
                    }
                    composer.G()

                    @Suppress("UNCHECKED_CAST")
                    val actionClickable = v.t_2.c(
                        actionModifier,
                        actionSource as y.l_2,
                        null,
                        enabled,
                        null,
                        clickHandler as () -> Unit,
                        24
                    )
                    // The wrapped ActionButtonContent receives actionType twice, along with
                    // showProgress, tintEnabled, the resolved label, content and changed. The
                    // button color comes from fg.a_2.a.
                    h5_2.a(
                        actionClickable,
                        null,
                        actionColor,
                        0L,
                        null,
                        0.0f,
                        u0.b_2.b(
                            composer,
                            1303962341,
                            ActionButtonContent(actionType, showProgress, tintEnabled, actionType, actionDesc, content, changed)
                        ),
                        composer,
                        0x180000,
                        0x3a
                    )
                }
            }
            // These calls run on every drawn pass whatever actionType and showAction are. Each e
            // call opened inside the action branch is already matched by a G before this point.
            composer.G()
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()

            // The progress row exists only while showProgress is true; otherwise progress is never
            // read.
            if (showProgress) {
                composer.e(-492369756)
                var cachedState: Any? = composer.f()
                // The state starts at 0.0f only when nothing is cached. Afterwards the same object
                // gets progressState.a(progress) each pass, so progress 0.4 followed by 0.7
                // updates one object rather than creating two.
                if (cachedState == empty) {
                    cachedState = u.n0_2(0.0f)
                    composer.C(cachedState)
                }
                composer.G()

                @Suppress("UNCHECKED_CAST")
                val progressState = cachedState as u.n0_2<Float>
                progressState.a(progress)
                // The result of u.k1_2.d, built with an empty label, is used in this method only
                // by ProgressIndicatorContent.
                val transition = u.k1_2.d(progressState, "", composer, 0)

                // row below the bar content that hosts the progress indicator
                val progressModifier = l1_2.f(l1_2.e(modifier), barHeight)
                // This row uses alignment y0.a_2.a_3.i instead of the bar row's y0.a_2.a_3.h, but
                // keeps the same horizontal arrangement and 56 height.
                val progressAlignment = y0.a_2.a_3.i
                composer.e(693286680)
                val progressPolicy = c1_2.a(horizontalArrangement, progressAlignment, composer)
                composer.e(-1323940314)
                val progressDensity = composer.o(localDensity) as m2.c_2
                val progressLayoutDirection = composer.o(localLayoutDirection) as m2.l_2
                val progressViewConfiguration = composer.o(localViewConfiguration) as c3
                val progressContent = q1.s_2.b(progressModifier)
                if (composer.w() !is n0.d_2) {
                    a5.e_2.F()
                }
                composer.t()
                if (composer.n()) {
                    composer.J(nodeConstructor)
                } else {
                    composer.B()
                }
                progressContent.invoke(
                    androidx.activity.o_2.j(
                        composer, composer, progressPolicy, setMeasurePolicy, composer, progressDensity, setDensity,
                        composer, progressLayoutDirection, setLayoutDirection, composer, progressViewConfiguration,
                        setViewConfiguration, composer
                    ),
                    composer,
                    0
                )
                composer.e(2058660585)
                composer.e(296230125)
                // z.n_2.a gets null, null and false for its first three arguments and a lambda
                // wrapping ProgressIndicatorContent(transition).
                z.n_2.a(null, null, false, u0.b_2.b(composer, -1163618985, ProgressIndicatorContent(transition)), composer, 3072, 7)
                androidx.activity.result.d_2.h(composer)
            }
        }
    }
}
