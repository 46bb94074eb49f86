/*
 * Renders the account deletion screen's body as one list item: a prompt, a card of reasons, extra
 * input that depends on the chosen reason, a delete button and, once deletion has begun, a loading
 * indicator, a progress value and an error line. The state holders come from the caller, and the
 * item reads them or passes them on to child content classes. Each composer.e call is matched by a
 * later composer.G call, and every branch keeps that pairing.
 */
package app.account

import androidx.compose.ui.platform.c3
import components.LoadingIndicator
import components.SectionCard
import app.coroutines.DeletionStep
import i0.f7_2
import i0.h5_2
import i0.h7_2
import i0.i7_2
import i0.q3_2
import app.models.Options
import widgets.AppButton

/**
 * Carries the deletion step, the reason model and seven holders for the reason, sub-option, detail
 * text, detail limit, confirmation, progress and error. Their values are read through value while
 * rendering, or the holders are handed to child content.
 */
class DeleteAccountFormItem(
    val status: DeletionStep,
    val viewModel: Options,
    val selectedReason: n0.m1_2<Int>,
    val selectedSubOption: n0.m1_2<Int>,
    val reasonDetail: n0.m1_2<String>,
    val detailLimit: n0.m1_2<Int>,
    val confirmed: n0.m1_2<Boolean>,
    val progress: n0.m1_2<Float>,
    val errorMessage: n0.m1_2<String>
) : Function3<a0.f, n0.i_2, Int, Unit> {
    override fun invoke(LazyItemScope: a0.f, composer: n0.i_2, mask: Int) {
        // When this mask check and composer.u both pass, only composer.x runs and none of the
        // content below is emitted.
        if ((mask and 0x51) == 16 && composer.u()) {
            composer.x()
        } else {
            val modifier = y0.f.a_2.a
            // 28f is passed before the prompt and before the clarification text; the 2/4 branch
            // passes 16f and the button area passes 32f instead.
            val sectionSpacing = 28f
            a5.e_2.j(z.l1_2.f(modifier, sectionSpacing), composer, 6)
            val textColor = d1.t_2.f
            val typographyLocal = i7_2.a_5
            val horizontalPadding = 24f
            f7_2.b(
                kotlin.jvm.internal.b0_2.R(io.pellario.tbc.R.string.DELETE_ACCOUNT_SELECT_REASON_MESSAGE, composer),
                kotlin.jvm.internal.b0_2.E(modifier, horizontalPadding, 0.0F, 2),
                textColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.o(typographyLocal) as h7_2).c,
                composer,
                0b0000_0001_1011_0000,
                0,
                65528
            )
            // The card's content comes from DeleteReasonOptions, which receives viewModel and
            // selectedReason, the same holder the when below branches on.
            SectionCard.render(
                "", null, null, false, false, null, null, null,
                u0.b_2.b(composer, -598414560, DeleteReasonOptions(viewModel, selectedReason)),
                composer,
                100663302,
                254
            )
            // Reason 2 or 4 adds a detail field, 0 adds a clarification line and a sub-option
            // card, and any other value adds nothing. For example, 3 goes to the else branch.
            when (selectedReason.value) {
                2, 4 -> {
                    composer.e(-697641894)
                    a5.e_2.j(z.l1_2.f(modifier, 16f), composer, 6)
                    // ReasonDetailField receives reasonDetail and detailLimit, so the typed text
                    // and its limit stay in holders owned by the caller.
                    h5_2.a(
                        null,
                        null,
                        (composer.o(i0.t0_2.a_5) as i0.s0_2).a(),
                        0L,
                        null,
                        0.0F,
                        u0.b_2.b(composer, 35505429, ReasonDetailField(reasonDetail, detailLimit)),
                        composer,
                        1572864,
                        59
                    )
                    composer.G()
                }
                0 -> {
                    composer.e(-697643397)
                    a5.e_2.j(z.l1_2.f(modifier, sectionSpacing), composer, 6)
                    f7_2.b(
                        kotlin.jvm.internal.b0_2.R(io.pellario.tbc.R.string.DELETE_ACCOUNT_MET_SOMEONE_CLARIFICATION, composer),
                        kotlin.jvm.internal.b0_2.E(modifier, horizontalPadding, 0.0F, 2),
                        textColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.o(typographyLocal) as h7_2).c,
                        composer,
                        0b0000_0001_1011_0000,
                        0,
                        65528
                    )
                    // MetSomeoneOptions is bound to selectedSubOption, which is only used in this
                    // branch.
                    SectionCard.render(
                        "", null, null, false, false, null, null, null,
                        u0.b_2.b(composer, -754264, MetSomeoneOptions(selectedSubOption)),
                        composer,
                        100663302,
                        254
                    )
                    composer.G()
                }
                else -> {
                    // The empty branch still makes a matched e/G pair, so every path through the
                    // when has the same shape.
                    composer.e(-697640246)
                    composer.G()
                }
            }
            a5.e_2.j(z.l1_2.f(modifier, 32f), composer, 6)

            // Box holding the delete button and its loading indicator
            val measurePolicy = b5.a_2.j(composer, 733328855, y0.a_2.a_3.d, false, composer, -1323940314)
            // Density, layout direction and view configuration are read here and attached to the
            // box's node with the measure policy below.
            val density = composer.o(androidx.compose.ui.platform.k1_2.e_4) as m2.c_2
            val layoutDirection = composer.o(androidx.compose.ui.platform.k1_2.k_3) as m2.l_2
            val viewConfiguration = composer.o(androidx.compose.ui.platform.k1_2.p_3) as c3
            val nodeFactory = s1.g_2.a_2.b_4
            val skippableUpdate = q1.s_2.b(modifier)
            // If composer.w returns something that is not an n0.d_2, a5.e_2.F is called before the
            // node is set up.
            if (composer.w() !is n0.d_2) {
                a5.e_2.F()
            }
            composer.t()
            if (composer.n()) {
                composer.J(nodeFactory)
            } else {
                composer.B()
            }
            composer.v()
            l1.c_2.v(composer, measurePolicy, s1.g_2.a_2.e_4)
            l1.c_2.v(composer, density, s1.g_2.a_2.d_4)
            l1.c_2.v(composer, layoutDirection, s1.g_2.a_2.f)
            a0.c0_2.j(
                0,
                skippableUpdate,
                androidx.activity.o_2.i(composer, viewConfiguration, s1.g_2.a_2.g, composer),
                composer,
                2058660585,
                -989169460
            )
            val buttonModifier = z.l1_2.f(modifier, 50f)
            composer.e(511388516)
            // step is a single read of status used for the handler key, the title and both
            // NOT_STARTED checks, so all of them agree within one pass.
            val step = status
            // This uses or rather than ||, so both composer.I calls run on every pass, whatever
            // the first returns.
            val changed = composer.I(step) or composer.I(confirmed)
            // Reuse the remembered click handler unless its inputs changed
            var onClick: Any? = composer.f()
            // Comparing with n0.i_2.a_2.a also builds the handler when composer.f returns that
            // value, not only when step or confirmed changed.
            if (changed || onClick == n0.i_2.a_2.a) {
                onClick = DeleteAccountClick(step, confirmed)
                composer.C(onClick)
            }
            composer.G()
            // The button uses a height of 50f and the handler chosen above. Its label is
            // DeleteAccountTitle(step), which turns empty once deletion starts.
            @Suppress("UNCHECKED_CAST")
            AppButton.render(
                buttonModifier,
                0L,
                null,
                onClick as Function0<Unit>,
                u0.b_2.b(composer, 964286425, DeleteAccountTitle(step)),
                composer,
                24582,
                6
            )
            composer.e(-697639562)
            val notStarted = DeletionStep.NOT_STARTED
            // The indicator shares the button's box and is shown only while step is not
            // NOT_STARTED, the same condition that empties the label.
            if (step != notStarted) {
                LoadingIndicator.render(
                    z.l1_2.h(modifier, 25f),
                    0L,
                    2f,
                    false,
                    composer,
                    390,
                    10
                )
            }
            composer.G()
            // These closing calls end the box begun at measurePolicy, so their count and order
            // must stay matched with the opening calls above.
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()

            composer.e(-697639359)
            // Progress and error use the same guard as the indicator. Before deletion starts
            // neither is shown, and afterwards both are shown, even when errorMessage holds an
            // empty string.
            if (step != notStarted) {
                q3_2.c(
                    progress.value,
                    0,
                    432,
                    24,
                    textColor,
                    0L,
                    composer,
                    z.l1_2.j(
                        kotlin.jvm.internal.b0_2.G(modifier, 0.0F, 20f, 0.0F, 8f, 5),
                        256f
                    )
                )
                f7_2.b(
                    errorMessage.value,
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer,
                    0,
                    0,
                    131070
                )
            }
            composer.G()
            // A height of 100f ends the item, whether or not the progress area was shown.
            a5.e_2.j(z.l1_2.f(modifier, 100f), composer, 6)
        }
    }
}
