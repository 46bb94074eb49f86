/*
 * Runs the onboarding profile setup as a pager whose pages change only from code, never by
 * swiping. The profile being edited is kept in a remembered Ref that all pages share. It is filled
 * from the view model, then loaded and refreshed once on entry. The forward button marks a pending
 * save and runs ContinueButtonAction. An effect keyed on the profile update status then advances
 * the pager and the progress bar after a success, or shows a toast after a failure. Flags raised
 * by the pages become navigation to the answer editor or the question recording editor.
 */
package app.profile.nav

import android.widget.Toast
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutines.SyncStatus
import app.profile.setup.SettingsNavActions
import components.RoundIconButton
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import kotlin.jvm.internal.Ref
import onboarding.ContinueButtonAction
import onboarding.PreviousPageAction
import onboarding.ProfileLoadAction
import onboarding.ProfileRefreshAction
import onboarding.ProfileSetupPagerContent
import onboarding.ProgressBarContent2
import onboarding.ScrollToNextPage
import ui.theme.AppTypography.buttonLarge as navigationTextStyle

/**
 * Content of the ProfileSetupPagerView route: the 19 profile setup pages with a progress bar, Back
 * and a forward button. Navigation goes through settingsNavActions as a whole.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileSetupScreenContent(
    analytics: AnalyticsViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    loggedInUserViewModel: LoggedInUserViewModel,
    loggedInUserMediaViewModel: LoggedInUserMediaViewModel,
    staticDataViewModel: StaticDataViewModel,
    settingsNavActions: SettingsNavActions
) {
    val context = LocalContext.current
    // pageCount sets the number of pages, the last-page check and the denominator of the progress
    // fractions.
    val pageCount = 19
    // Coming back from the prompt or question editor reopens the page of the stored step.
    val startPage = loggedInUserViewModel.onboardingStep.value.ordinal
    val pagerState = rememberPagerState(initialPage = startPage) { pageCount }
    val scope = rememberCoroutineScope()
    val progressState = remember {
        // Progress is page / (pageCount + 1), so starting on page 3 gives 3/20 = 0.15. Page 0 uses
        // half a step, 0.5/20 = 0.025, so the bar still shows a sliver. The state is remembered,
        // so a later change to startPage does not reset it.
        MutableTransitionState(if (startPage == 0) 0.5f / (pageCount + 1) else startPage.toFloat() / (pageCount + 1))
    }
    // The transition animates the bar toward the target of progressState, which is passed to
    // ScrollToNextPage, PreviousPageAction and ContinueButtonAction.
    val progressTransition = updateTransition(progressState, label = "progress")

    // The pages edit this profile in place; the forward button saves it.
    val userProfileRef = remember { Ref.ObjectRef<UserProfile?>() }
    // The Ref is filled only while it is empty, so recompositions keep the instance the pages have
    // edited instead of reading the view model again.
    if (userProfileRef.element == null) {
        userProfileRef.element = loggedInUserViewModel.getUserProfile()
    }
    // Keyed on Unit, so the load and refresh run once when the route enters composition, not on
    // every recomposition. Load always runs before refresh.
    LaunchedEffect(Unit) {
        ProfileLoadAction(userProfileRef, loggedInUserViewModel)()
        ProfileRefreshAction(userProfileRef, loggedInUserMediaViewModel)()
    }

    // Raised by the prompt and question pages; each opens its editor in onboarding mode.
    val editAnswerState = remember { mutableStateOf(false) }
    val recordQuestionState = remember { mutableStateOf(false) }
    // Keying on both flags reruns the effect when either one changes. Each flag is cleared before
    // navigating, so coming back does not reopen the editor. If both are raised, the answer editor
    // wins and the other flag is left set.
    LaunchedEffect(editAnswerState.value, recordQuestionState.value) {
        if (editAnswerState.value) {
            editAnswerState.value = false
            settingsNavActions.settingsNavigation.answerRoute(true)
        } else if (recordQuestionState.value) {
            recordQuestionState.value = false
            settingsNavActions.settingsNavigation.recordQuestionRoute(true)
        }
    }

    // Pages that save move on only once a save that the forward button started has succeeded.
    val forwardSaveState = remember { mutableStateOf(false) }
    // A new status value restarts the effect below.
    val saveStatus = loggedInUserViewModel.getProfileUpdateStatus()
    LaunchedEffect(saveStatus) {
        when (saveStatus) {
            // Advancing needs a save started by the forward button and a page before the last. On
            // the last page, index 18, a success leaves forwardSaveState set and does not scroll.
            SyncStatus.SUCCESSFUL -> if (forwardSaveState.value && pagerState.currentPage < pageCount - 1) {
                // Clearing the flag before scrolling stops a later success, such as one from a
                // save started elsewhere, from advancing a second time.
                forwardSaveState.value = false
                ScrollToNextPage(progressState, pagerState, pageCount).invoke()
            }
            // The toast appears whoever started the save. forwardSaveState stays set after a
            // failure, so the next success still advances the page.
            SyncStatus.FAILED -> Toast.makeText(context, R.string.SAVE_FAILED, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }

    Column {
        ProgressBarContent2(progressTransition)
        // Each page's content comes from calling the ProfileSetupPagerContent object with the page
        // index. Its two callbacks only raise the flags the effect above reacts to.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            userScrollEnabled = false
        ) { page ->
            ProfileSetupPagerContent(
                userProfileRef,
                audioPlayerViewModel,
                loggedInUserViewModel,
                loggedInUserMediaViewModel,
                staticDataViewModel,
                onEnabledChanged = { editAnswerState.value = it },
                onVisibleChanged = { recordQuestionState.value = it }
            )(page)
        }
        Row(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
                .height(70.dp)
                .fillMaxWidth()
        ) {
            // The first page has no Back. PreviousPageAction also receives the current save status
            // and the progress state.
            if (pagerState.currentPage > 0) {
                Text(
                    text = stringResource(R.string.BACK),
                    modifier = Modifier.clickable(
                        onClick = PreviousPageAction(saveStatus, context, pagerState, scope, progressState)
                    ),
                    color = Color.White,
                    style = navigationTextStyle
                )
            }
            // The weighted spacer keeps the forward button at the right edge whether or not Back
            // is shown.
            Spacer(modifier = Modifier.weight(1f))
            Box {
                // The flag is set before ContinueButtonAction runs, so a success reported after
                // this click advances the pager. popBackRoute is passed along for leaving the
                // setup.
                RoundIconButton(
                    Modifier.size(70.dp),
                    MaterialTheme.colors.primary,
                    icon = Icons.Filled.ArrowForward,
                    iconSize = 40.dp,
                    onClick = {
                        forwardSaveState.value = true
                        ContinueButtonAction(
                            pagerState,
                            loggedInUserViewModel,
                            userProfileRef,
                            settingsNavActions.settingsNavigation.popBackRoute,
                            analytics,
                            scope,
                            progressState
                        )()
                    }
                )
            }
        }
    }
}
