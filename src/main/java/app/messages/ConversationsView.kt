/*
 * Renders the messages screen as content passed to h5_2.a, which receives the theme background
 * color. That content is a column whose children depend on view-model state. A load failure shows
 * the title and an error with a retry action, and a null list shows the title and a loading
 * indicator. An empty list shows the title and a no-messages text. Otherwise an onboarding effect
 * runs and, given a profile, the conversation list renders. Separately, a pending conversation id
 * from MessengerViewModel is opened after a short wait and reported through navActions. Both
 * functions register a restart lambda that re-invokes them with the same arguments.
 */
package app.messages

import androidx.compose.ui.platform.c3
import androidx.compose.ui.platform.k1_2
import androidx.fragment.app.z0_2

import app.components.ErrorState
import app.components.LoadingIndicator
import app.theme.AppTextStyles

import i0.f7_2
import i0.h5_2
import i0.h7_2
import i0.i7_2

import io.pellario.tbc.R
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import io.pellario.tbc.viewmodel.UsersViewModel

import kotlinx.coroutines.delay

import n0.w0_2

import z.c1_2
import z.e1_2
import z.l1_2

/**
 * Conversations and pendingConversationId are read from messengerViewModel on each call. When
 * profile is null, neither the pending conversation nor the list is opened, but the failure,
 * loading and empty states still render.
 */
fun ConversationsView(
    profile: UserProfile?,
    messengerViewModel: MessengerViewModel,
    onboardingViewModel: OnboardingViewModel,
    userViewModel: UserViewModel,
    usersViewModel: UsersViewModel,
    navActions: NavActions?,
    composer: n0.i_2,
    changed: Int
) {
    // Every later composer call in this function goes to restartComposer, not to the composer
    // passed in.
    val restartComposer = composer.r(1628820861)
    val conversations = messengerViewModel.conversations
    val list = conversations?.items

    val pendingConversationId = messengerViewModel.pendingConversationId.value as String?
    // Opens the pending conversation shortly after it is set; "dateUUID-" ids open a date conversation.
    w0_2.e(
        pendingConversationId,
        {
            if (pendingConversationId != null) {
                // Waits 300 ms before acting on the id, and profile is checked only after that
                // wait.
                delay(300L)
                // "dateUUID-" has nine characters, so "dateUUID-42" yields dateId "42". An id of
                // exactly "dateUUID-" fails the length test and is opened below as an ordinary
                // conversation id.
                if (pendingConversationId.startsWith("dateUUID-") && pendingConversationId.length > 9) {
                    val dateId = pendingConversationId.subSequence(9, pendingConversationId.length).toString()
                    if (profile != null) {
                        messengerViewModel.openDateConversation(profile.id, dateId)
                        // The callback fires only when a profile is present, and is skipped when
                        // navActions or its onConversationOpened is null.
                        navActions?.onConversationOpened?.invoke()
                    }
                } else if (profile != null) {
                    // Unlike the date path, this call passes true as a third argument.
                    messengerViewModel.openConversation(profile.id, pendingConversationId, true)
                    navActions?.onConversationOpened?.invoke()
                }
            }
        },
        restartComposer
    )
    // The color is read from the i0.t0_2.a_5 local and becomes the third argument of h5_2.a.
    val backgroundColor = (restartComposer.o(i0.t0_2.a_5) as i0.s0_2).a()
    h5_2.a(
        null,
        null,
        backgroundColor,
        0L,
        null,
        0.0F,
        u0.b_2.b(
            restartComposer,
            1937388217,
            { contentComposer: n0.i_2, contentChanged: Int ->
                if ((contentChanged and 0xb) == 2 && contentComposer.u()) {
                    contentComposer.x()
                } else {
                    val modifierCompanion = y0.f.a_2.a
                    // The column modifier is l1_2.d applied to the bare modifier companion, and
                    // children are measured by the policy built from z.d_2.c and alignment
                    // y0.a_2.a_3.k.
                    val fillModifier = l1_2.d(modifierCompanion)
                    val horizontalAlignment = y0.a_2.a_3.k
                    contentComposer.e(-483455358)
                    val measurePolicy = z.q.a(z.d_2.c, horizontalAlignment, contentComposer)
                    contentComposer.e(-1323940314)
                    val density = contentComposer.o(k1_2.e_4) as m2.c_2
                    val layoutDirection = contentComposer.o(k1_2.k_3) as m2.l_2
                    val viewConfiguration = contentComposer.o(k1_2.p_3) as c3
                    val nodeConstructor = s1.g_2.a_2.b_4
                    val skippableContent = q1.s_2.b(fillModifier)
                    // Calls a5.e_2.F() and then throws NullPointerException when
                    // contentComposer.w() is not an n0.d_2, before any node is created.
                    if (contentComposer.w() !is n0.d_2) {
                        a5.e_2.F()
                        throw NullPointerException()
                    }
                    contentComposer.t()
                    // contentComposer.n() decides whether J is called with nodeConstructor or B is
                    // called instead, and v() follows either way.
                    if (contentComposer.n()) {
                        contentComposer.J(nodeConstructor)
                    } else {
                        contentComposer.B()
                    }
                    contentComposer.v()
                    // Measure policy, density and layout direction are written under their
                    // s1.g_2.a_2 keys in this order, and view configuration follows in the next
                    // call.
                    l1.c_2.v(contentComposer, measurePolicy, s1.g_2.a_2.e_4)
                    l1.c_2.v(contentComposer, density, s1.g_2.a_2.d_4)
                    l1.c_2.v(contentComposer, layoutDirection, s1.g_2.a_2.f)
                    a0.c0_2.i(0, skippableContent, androidx.activity.o_2.i(contentComposer, viewConfiguration, s1.g_2.a_2.g, contentComposer), contentComposer, 2058660585)
                    val columnScope = z.t_2.a
                    contentComposer.e(720571779)
                    // Failure is checked first, so the error state shows even when list is
                    // non-null.
                    val loadFailed = messengerViewModel.conversationsLoadFailed.value as Boolean
                    if (loadFailed) {
                        // Each branch opens its own e(...) key and closes it with a G() at its
                        // end. A new branch needs a distinct key and a matching G() to keep the
                        // pairing balanced.
                        contentComposer.e(1395574324)
                        MessagesTitle(contentComposer, 0)
                        // The retry action is a RetryConversationsLoad holding the same profile
                        // and view model.
                        ErrorState.render(
                            null,
                            null,
                            kotlin.jvm.internal.b0_2.R(R.string.CONVERSATIONS_LOAD_FAILURE, contentComposer),
                            kotlin.jvm.internal.b0_2.R(R.string.TRY_AGAIN, contentComposer),
                            RetryConversationsLoad(profile, messengerViewModel),
                            null,
                            null,
                            null,
                            contentComposer,
                            0,
                            227
                        )
                        contentComposer.G()
                    } else {
                        contentComposer.e(1395574698)
                        // A null list counts as the loading state, which is kept apart from an
                        // empty list.
                        val conversationList: List<Conversation>? = list
                        if (conversationList == null) {
                            contentComposer.e(1395574735)
                            MessagesTitle(contentComposer, 0)
                            // The indicator sits between columnScope.b(1.0F) and
                            // columnScope.b(2.75F) elements, and the empty state below uses the
                            // same 1:2.75 pair around its text.
                            a5.e_2.j(columnScope.b(1.0F, true), contentComposer, 0)
                            // The indicator modifier is 50f from l1_2.h, then passed through
                            // b0_2.C with 4f.
                            LoadingIndicator.render(kotlin.jvm.internal.b0_2.C(l1_2.h(modifierCompanion, 50f), 4f), 0L, 2, true, contentComposer, 3462, 2)
                            a5.e_2.j(columnScope.b(2.75F, true), contentComposer, 0)
                            contentComposer.G()
                        } else if (conversationList.isEmpty()) {
                            contentComposer.e(1395575070)
                            MessagesTitle(contentComposer, 0)
                            a5.e_2.j(columnScope.b(1.0F, true), contentComposer, 0)
                            // The text color comes from .f() of the same theme object that
                            // supplied the background, and the style is
                            // AppTextStyles.emptyMessage.
                            f7_2.b(
                                kotlin.jvm.internal.b0_2.R(R.string.NO_MESSAGES, contentComposer),
                                null,
                                (contentComposer.o(i0.t0_2.a_5) as i0.s0_2).f(),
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
                                AppTextStyles.emptyMessage,
                                contentComposer,
                                0,
                                1572864,
                                65530
                            )
                            a5.e_2.j(columnScope.b(2.75F, true), contentComposer, 0)
                            contentComposer.G()
                        } else {
                            contentComposer.e(1395575358)
                            // ConversationsShownEffect is started only in this non-empty branch,
                            // whether or not profile is null.
                            w0_2.e(onboardingViewModel, ConversationsShownEffect(onboardingViewModel, null), contentComposer)
                            // This branch never calls MessagesTitle. Without a profile it renders
                            // only the effect above, so no rows appear.
                            if (profile != null) {
                                // ConversationsListContent captures the list, profile, three view
                                // models and navActions, and is handed to a0.e_2.a.
                                a0.e_2.a(
                                    null,
                                    null,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null,
                                    false,
                                    ConversationsListContent(conversationList, profile, usersViewModel, userViewModel, messengerViewModel, navActions),
                                    contentComposer,
                                    0,
                                    255
                                )
                            }
                            contentComposer.G()
                        }
                        contentComposer.G()
                    }
                    // Runs after every branch, so each state ends with the same 56f element from
                    // l1_2.f.
                    a5.e_2.j(l1_2.f(modifierCompanion, 56f), contentComposer, 6)
                    // These five calls close, in this order, the groups opened for the column
                    // before its content, and must stay in step with those openings.
                    contentComposer.G()
                    contentComposer.G()
                    contentComposer.H()
                    contentComposer.G()
                    contentComposer.G()
                }
            }
        ),
        restartComposer,
        1572864,
        59
    )
    // When X() returns a scope, its d is set to a lambda that re-invokes ConversationsView with
    // the same arguments. That call gets changed with bit 1 set, passed through b0_2.T.
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = { scopeComposer: n0.i_2, _: Int ->
            ConversationsView(profile, messengerViewModel, onboardingViewModel, userViewModel, usersViewModel, navActions, scopeComposer, kotlin.jvm.internal.b0_2.T(changed or 1))
        }
    }
}

/**
 * Draws the localized MESSAGES title in a row, followed by a 2.0F element from e1_2.a. Only the
 * failure, loading and empty states of ConversationsView call it.
 */
fun MessagesTitle(composer: n0.i_2, changed: Int) {
    val restartComposer = composer.r(-532369765)
    // With changed equal to 0 and restartComposer.u() true, only x() is called and the row code
    // below is not run.
    if (changed == 0 && restartComposer.u()) {
        restartComposer.x()
    } else {
        val arrangement = z.d_2.a
        restartComposer.e(693286680)
        val modifierCompanion = y0.f.a_2.a
        // The row measure policy combines arrangement z.d_2.a with alignment y0.a_2.a_3.g.
        val measurePolicy = c1_2.a(arrangement, y0.a_2.a_3.g, restartComposer)
        restartComposer.e(-1323940314)
        val density = restartComposer.o(k1_2.e_4) as m2.c_2
        val layoutDirection = restartComposer.o(k1_2.k_3) as m2.l_2
        val viewConfiguration = restartComposer.o(k1_2.p_3) as c3
        val nodeConstructor = s1.g_2.a_2.b_4
        val skippableContent = q1.s_2.b(modifierCompanion)
        // Unlike ConversationsView, this reads the a, L and x members directly instead of calling
        // w(), n() and v(). The check and node-creation order is otherwise the same.
        if (restartComposer.a !is n0.d_2) {
            a5.e_2.F()
            throw NullPointerException()
        }
        restartComposer.t()
        if (restartComposer.L) {
            restartComposer.J(nodeConstructor)
        } else {
            restartComposer.B()
        }
        restartComposer.x = false
        l1.c_2.v(restartComposer, measurePolicy, s1.g_2.a_2.e_4)
        l1.c_2.v(restartComposer, density, s1.g_2.a_2.d_4)
        l1.c_2.v(restartComposer, layoutDirection, s1.g_2.a_2.f)
        androidx.activity.o_2.l(0, skippableContent, z0_2.j(restartComposer, viewConfiguration, s1.g_2.a_2.g, restartComposer), restartComposer, 2058660585, 609180415)
        val title = kotlin.jvm.internal.b0_2.R(R.string.MESSAGES, restartComposer)
        val textColor = d1.t_2.f
        val textStyle = (restartComposer.o(i7_2.a_5) as h7_2).a
        // The title gets 16f and 32f through b0_2.G, color d1.t_2.f, and the style read from the
        // i7_2.a_5 local.
        f7_2.b(
            title,
            kotlin.jvm.internal.b0_2.G(modifierCompanion, 16f, 32f, 0.0F, 0.0F, 12),
            textColor,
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
            textStyle,
            restartComposer,
            432,
            0,
            65528
        )
        a5.e_2.j(e1_2.a(2.0F), restartComposer, 0)
        // Four U(false) calls and one U(true), in this order, close what the row opened. Their
        // count must match the openings above.
        restartComposer.U(false)
        restartComposer.U(false)
        restartComposer.U(true)
        restartComposer.U(false)
        restartComposer.U(false)
    }

    // Uses the same restart pattern as ConversationsView, re-invoking MessagesTitle with changed
    // or 1.
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = { scopeComposer: n0.i_2, _: Int ->
            MessagesTitle(scopeComposer, kotlin.jvm.internal.b0_2.T(changed or 1))
        }
    }
}
