/*
 * Draws the connections top app bar from the states and view models it is given. The back icon
 * saves answers through SaveAnswersAction, and the select icon marks loading as true. Because the
 * bar's values are read from MutableState inside invoke, a change to any of them recomposes the
 * bar.
 */
package ui.connections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import app.coroutines.LoadState
import app.models.NetworkAudioFile

/**
 * Most parameters are MutableState holders owned by the caller. This class only reads them or
 * hands them on to the actions it builds.
 */
internal class ConnectionsScreenContent(
    private val title: String,
    private val answersViewModel: AnswersViewModel?,
    private val loading: MutableState<Boolean>,
    private val stepIndex: Int,
    private val profile: UserPublicProfile,
    private val onboardingViewModel: OnboardingViewModel?,
    private val answerCount: MutableState<Int>,
    private val answers: MutableState<List<NetworkAudioFile>>,
    private val saveStep: MutableState<SaveStep>,
    private val onDone: () -> Unit,
    private val connectionsViewModel: ConnectionsViewModel,
    private val saving: MutableState<Boolean>,
    private val closeProgress: MutableState<Float>,
    private val showActions: MutableState<Boolean>,
    private val menuTitle: MutableState<String>
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        // This is true when there is no answers view model, since null is not LOAD_FAILED. It is
        // also true for every load state except a failed load.
        val isVisible = answersViewModel?.loadState != LoadState.LOAD_FAILED
        // Keying remember on the loading holder keeps one SetTrueAction across recompositions. A
        // new instance is made only when a different holder is passed in.
        val setTrue = remember(loading) { 
            SetTrueAction(loading) 
        }
        // The saving state is passed as SaveAnswersAction's loading holder. Context mode turns on
        // once closeProgress is above zero, so for example a value of 0.01 enables it.
        topAppBar(
            title = title,
            leadingIcon = NavigationIcon.BACK,
            leadingIconCallback = SaveAnswersAction(profile, onboardingViewModel, answersViewModel, answerCount, answers, saveStep, onDone, connectionsViewModel, saving),
            trailingIcon = ButtonAction.SELECT,
            actionsBoxVisible = isVisible,
            trailingIconCallback = setTrue,
            isContextMode = closeProgress.value > 0.0F,
            closeProgress = closeProgress.value,
            showActions = showActions.value,
            menuTitle = menuTitle.value,
        )
    }
}
