/*
 * Shows a selected user's profile in a backdrop layout, with a top bar, a back layer for the
 * loaded profile and a front layer of answers, while side effects keep the data loaded. Effects
 * load the profile whenever the shown one does not match profileUUID, fetch static prompts when
 * they are missing, and retry either load 11 seconds after it fails. The logged-in user's profile
 * update status sets the alpha given to the top bar, shows a toast on failure and dismisses the
 * screen on success. A first-like help dialog appears one second after entry unless prompt 11 was
 * already dismissed, and a set hasMore flag on the likes model is carried out as a like once.
 */
package app.chat.screens

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.showAlertDialog
import io.pellario.tbc.R
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import kotlinx.coroutines.delay
import app.coroutines.LoadState
import app.coroutines.SyncStatus
import ui.theme.ThemeColors.resolveColor as surfaceColor
import android.widget.Toast
import app.chat.screens.ChatScreenContent as SelectLikeTopBar
import app.chat.screens.ProfileAudioContent as SelectLikeBackLayer

/**
 * Opt-in is required because BackdropScaffold and its state helpers are experimental Material
 * APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectLikeView(profileUUID: String,
                   answersForProfileUUID: String,
                   analyticsModel: AnalyticsViewModel?,
                   answersModel: AnswersViewModel?,
                   audioPlayerModel: AudioPlayerViewModel?,
                   likesModel: LikesViewModel?,
                   loggedInUserModel: LoggedInUserViewModel?,
                   messengerModel: MessengerViewModel?,
                   onboardingModel: OnboardingViewModel?,
                   staticDataModel: StaticDataViewModel?,
                   userModel: UserViewModel?,
                   matchConfirmationAction: () -> Unit,
                   likeSelectedAction: (String) -> Unit,
                   reportUserAction: (String, String) -> Unit,
                   dismissAction: () -> Unit
)
{
    // Captured during composition so the failure toast in the status effect has a context.
    val context: Context = LocalContext.current
    // Read again on every recomposition, so the effects keyed on it see each newly loaded profile.
    val userProfile: UserPublicProfile? = userModel?.getProfile()
    // alpha handed to the app bar, set from the hide profile request status
    val contentAlpha: MutableState<Float> = remember { mutableStateOf(0f) }
    // Becomes true only through the delayed onboarding effect and goes back to false when the help
    // dialog is confirmed.
    val showFirstLikeHelp: MutableState<Boolean> = remember { mutableStateOf(false) }

    //
    // Monitor model updates to track state changes
    //

    // static data loading state
    val staticDataFetchStatus: LoadState? = staticDataModel?.getStaticPromptsStatus()
    // track changes to static data
    val staticData = staticDataModel?.getStaticPrompts()

    // status of the like selection request
    val selectedStatus: SyncStatus = likesModel?.status ?: SyncStatus.NOT_STARTED

    // A missing logged-in user model counts as NOT_STARTED, which leaves the alpha at 0.
    val loggedInUserDataStatus = loggedInUserModel?.let { loggedInUserModel.getProfileUpdateStatus() } ?: SyncStatus.NOT_STARTED

    //
    // track and initiate first like help dialog display if not dismissed in the past
    //
    LaunchedEffect(onboardingModel)
    {
        // Only an explicit false for prompt 11 schedules the dialog; a null onboarding model or
        // any other value skips it.
        if ((onboardingModel != null) && (onboardingModel.helpPrompt11State.value == false))
        {
            delay(1000)
            showFirstLikeHelp.value = true
        }
    }

    // fetch user if the loaded profile does not match profileUUID
    LaunchedEffect(userProfile)
    {
        // A null profile also differs from profileUUID, so the first composition starts a load;
        // once the matching profile arrives, this effect reruns and does nothing.
        if (userProfile?.uuid != profileUUID)
        {
            userModel?.loadProfile(profileUUID)
        }
    }

    // retry user fetch
    LaunchedEffect(userModel?.getLoadState())
    {
        if (userModel?.getLoadState() == LoadState.LOAD_FAILED)
        {
            // If the load state changes before the 11 s pass, the effect restarts and this pending
            // retry is cancelled.
            delay(11000)
            userModel.loadProfile(profileUUID)
        }
    }

    // fetch static data if not loaded yet
    LaunchedEffect(staticData)
    {
        // Keyed on the prompts themselves, so it runs at entry and again if the loaded prompts
        // become null.
        if (staticDataModel?.getStaticPrompts() == null)
        {
            staticDataModel?.refreshStaticPrompts(false)
        }
    }

    // retry static data fetching if needed
    LaunchedEffect(staticDataFetchStatus)
    {
        // Retries after 11 s.
        if (staticDataModel?.getStaticPromptsStatus() == LoadState.LOAD_FAILED)
        {
            delay(11000)
            staticDataModel.refreshStaticPrompts(false)
        }
    }

    // handle hide profile request status
    LaunchedEffect(loggedInUserDataStatus)
    {
        // NOT_STARTED gives 0, IN_PROGRESS 0.8, FAILED shows a toast and gives 0, and SUCCESSFUL
        // closes the screen and gives 1.
        val alpha = when (loggedInUserDataStatus)
        {
            SyncStatus.NOT_STARTED ->
            { 0f }

            SyncStatus.IN_PROGRESS ->
            { 0.8f }

            SyncStatus.FAILED ->
            {
                Toast.makeText(context, R.string.HIDE_PROFILE_FAILED, Toast.LENGTH_LONG).show()
                0f
            }

            SyncStatus.SUCCESSFUL ->
            {
                dismissAction.invoke()
                1f
            }

            else ->
            { 0f }
        }
        contentAlpha.value = alpha
    }

    // Keyed only on the model instance, so it runs at entry and when a different likes model is
    // passed, not each time hasMore changes.
    LaunchedEffect(likesModel)
    {
        if (likesModel?.hasMore?.value == true)
        {
            // Performs the same steps as the like button once prompt 12 is confirmed: mark prompt
            // 12, refresh date details, then report the like.
            onboardingModel?.refreshHelpPrompt(12)

            // Date details are refreshed for the logged-in user's own uuid, not for the viewed
            // profile.
            loggedInUserModel?.getUserProfile()?.let { messengerModel?.refreshDateDetails(it.uuid) }

            // Falls back to an empty name when the profile has not loaded yet.
            likeSelectedAction.invoke(userProfile?.firstName ?: "")

            // Clearing the flag stops a later run of this effect from reporting the same like
            // again.
            likesModel.hasMore.value = false
        }
    }

    //
    // begin selected user display with header, details and answers
    //
    val backdropState = rememberBackdropScaffoldState(BackdropValue.Concealed)

    // Supplies the maximum height used for the peek height; for example, 800 dp of height gives
    // 800 - 56 - 125 = 619 dp.
    BoxWithConstraints(modifier = Modifier.fillMaxSize())
    {
        // available height minus the space kept for the app bar and the header area
        val peekHeight = with(LocalDensity.current) { constraints.maxHeight.toDp() } - 56.dp - 125.dp

        // ChatScreenContent and ProfileAudioContent return composable blocks, so each is built
        // with its arguments and then invoked.
        BackdropScaffold(
            appBar =
            {
                SelectLikeTopBar(userProfile,
                    dismissAction,
                    selectedStatus,
                    loggedInUserDataStatus,
                    onboardingModel,
                    messengerModel,
                    likeSelectedAction,
                    matchConfirmationAction,
                    contentAlpha,
                    loggedInUserModel?.getUserProfile()?.uuid)()
            },
            backLayerContent =
            {
                // The back layer shows only a loaded profile.
                userProfile?.let { SelectLikeBackLayer(backdropState,
                    it,
                    audioPlayerModel,
                    staticDataModel,
                    userModel)() }
            },
            frontLayerContent =
            {
                SelectLikeFrontLayer(answersForProfileUUID,
                    profileUUID,
                    userProfile,
                    analyticsModel,
                    answersModel,
                    audioPlayerModel,
                    loggedInUserModel,
                    reportUserAction)
            },
            scaffoldState = backdropState,
            peekHeight = peekHeight,
            headerHeight = 52.dp,
            backLayerBackgroundColor = MaterialTheme.colors.primary,
            frontLayerBackgroundColor = surfaceColor(5),
            frontLayerScrimColor = Color.Transparent)
    }
    //
    // end selected user display with header, details and answers
    //

    // temporary variables
    var title: String?

    var message: String?

    if (showFirstLikeHelp.value)
    {
        // While the profile is still null, nothing is shown even if the flag is set; the dialog
        // appears once the profile loads.
        userProfile?.let { _user ->
            //
            // invoke first like help alert
            //
            title = stringResource(R.string.FIRST_LIKE_HELP_TITLE, _user.firstName)
            // Title and message both insert the viewed user's first name.
            message = stringResource(R.string.FIRST_LIKE_HELP_MESSAGE, _user.firstName)

            // The dialog is composed again on each pass while the flag stays true; confirming it
            // records prompt 11 so the delayed effect will not set the flag again.
            showAlertDialog(
                title = title,
                message = message,
                onConfirm =
                {
                    onboardingModel?.refreshHelpPrompt(11)

                    showFirstLikeHelp.value = false
                })
        }
    }
}
