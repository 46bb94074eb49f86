/*
 * Shows the logged-in user's profile editor, with a switch between editable sections and a preview
 * of the public profile. On entry it loads the user's media, static prompts and static questions.
 * If any of those three loads reports failure, it shows a retry dialog instead. The PageSwitcher
 * and the SplitLayout share one remembered pane state, so tapping a tab changes which pane is
 * shown. Leaving the screen stops any audio playback, and the close button clears the cache, logs
 * analytics and then navigates back.
 */
package app.profile.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutines.LoadState
import app.coroutines.SyncStatus
import app.profile.ProfileContent
import app.profile.edit.EditMyAnswersSection
import app.profile.edit.EditMyPhotosSection
import app.profile.edit.EditMyQuestionsSection
import app.profile.edit.MyInstagramSection
import app.profile.edit.ProfileDetailsSection
import app.profile.edit.renderAboutSection
import app.profile.edit.renderVicesSection
import app.topbar.MessageDialog
import app.topbar.NavigationIcon
import app.topbar.PaneSide
import app.topbar.SplitLayout
import app.topbar.topAppBar
import app.ui.controls.PageSwitcher
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel

/**
 * Every view model and the navigator are nullable, and each use goes through a safe call, so a
 * null dependency skips its work without failing.
 */
@Composable
fun EditProfileView(
	loggedInUserProfile: UserProfile,
	analyticsViewModel: AnalyticsViewModel?,
	audioPlayerViewModel: AudioPlayerViewModel?,
	loggedInUserViewModel: LoggedInUserViewModel?,
	loggedInUserMediaViewModel: LoggedInUserMediaViewModel?,
	staticDataViewModel: StaticDataViewModel?,
	callbacks: ProfileNavigator?,
) {

	// A null view model falls back to NOT_STARTED, which never counts as a failure, so a missing
	// model alone cannot bring up the retry dialog.
	val mediaLoadState = loggedInUserMediaViewModel?.loadState?.value ?: LoadState.NOT_STARTED
	val staticDataLoadState = staticDataViewModel?.getStaticPromptsStatus() ?: LoadState.NOT_STARTED
	val lookupDataLoadState = staticDataViewModel?.staticQuestionsStatus?.value ?: LoadState.NOT_STARTED

	// The constant key means this effect is set up once while the screen stays in composition, and
	// its dispose block runs only when the screen leaves.
	DisposableEffect(true) {
		onDispose {
			audioPlayerViewModel?.stopPlayback()
		}
	}

	// Reruns whenever a different profile value is passed in. Prompts are refreshed, without the
	// splash delay, before questions, and the retry path repeats the same order.
	LaunchedEffect(key1 = loggedInUserProfile) {
		loggedInUserMediaViewModel?.loadProfile(loggedInUserProfile.uuid)
		staticDataViewModel?.refreshStaticPrompts(false)
		staticDataViewModel?.refreshStaticQuestions()
	}

	// The top bar shows progress only while the profile update status is IN_PROGRESS. The close
	// action clears the cache and records analytics before it pops the route.
	Scaffold(
		topBar =
		{
			topAppBar(
				title = stringResource(R.string.PROFILE_TITLE),
				navButtonType = NavigationIcon.CLOSE,
				navButtonAction = {
					loggedInUserViewModel?.clearCache()
					analyticsViewModel?.trackUserProfile(loggedInUserProfile)
					callbacks?.popBackRoute?.invoke()
				},
				showProgress = loggedInUserViewModel?.getProfileUpdateStatus() == SyncStatus.IN_PROGRESS
			)

		},
		content =
		{ innerPadding ->

			val side =
				remember {
					// Because this is remembered, the starting pane is chosen only on first
					// composition. If the refreshing flag is true, the screen opens on the preview
					// and resets the flag to false, so the next fresh entry opens on the edit
					// pane.
					mutableStateOf(
						if (loggedInUserViewModel?.getIsRefreshing() == true) {
							// The earlier check that getIsRefreshing() is true lets the compiler
							// treat loggedInUserViewModel as non-null here.
							loggedInUserViewModel.isRefreshing.value = false
							PaneSide.RIGHT
						} else {
							PaneSide.LEFT
						}
					)
				}


			if (
				(mediaLoadState != LoadState.LOAD_FAILED &&
						staticDataLoadState != LoadState.LOAD_FAILED &&
						lookupDataLoadState != LoadState.LOAD_FAILED
						)
			) {
				// The editor shows while loads are still in progress or not yet started; only
				// LOAD_FAILED in one of the three states switches to the dialog.
				Column(
					modifier = Modifier
						.padding(innerPadding)
						.fillMaxSize(),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.CenterHorizontally
				) {

					PageSwitcher(
						selected = side.value,
						leftText = stringResource(R.string.EDIT),
						rightText = stringResource(R.string.VIEW),
						onLeft = { side.value = PaneSide.LEFT },
						onRight = { side.value = PaneSide.RIGHT },
					)


					// The left pane stacks the editable sections in one scrolling column. The
					// right pane renders the same profile through ProfileContent, wrapped as a
					// UserPublicProfile.
					SplitLayout(
						side = side.value,
						leftContent =
						{
							Column(
								modifier = Modifier
									.fillMaxSize()
									.verticalScroll(rememberScrollState()),
								verticalArrangement = Arrangement.Top,
								horizontalAlignment = Alignment.CenterHorizontally
							) {
								EditMyPhotosSection(
									false,
									loggedInUserViewModel,
									loggedInUserMediaViewModel,
								)
								MyInstagramSection(
									loggedInUserProfile,
									callbacks
								)
								EditMyQuestionsSection(
									false,
									audioPlayerViewModel,
									loggedInUserViewModel,
									loggedInUserMediaViewModel,
									recordQuestionAction = {
										callbacks?.recordQuestionRoute?.invoke(false)
									},
								)

								EditMyAnswersSection(
									false,
									loggedInUserProfile,
									loggedInUserViewModel,
									staticDataViewModel,
									editAnswerAction = {
										callbacks?.answerRoute?.invoke(false)
									}
								)
								renderAboutSection(
									loggedInUserProfile,
									loggedInUserViewModel,
									callbacks
								)
								ProfileDetailsSection(
									loggedInUserProfile,
									loggedInUserViewModel,
									callbacks
								)
								renderVicesSection(
									loggedInUserProfile,
									loggedInUserViewModel,
									callbacks
								)
								// Adds 80dp of empty scroll space after the last section.
								Spacer(modifier = Modifier.height(80.dp))
							}
						},
						rightContent =
						{
							ProfileContent(
								profile = UserPublicProfile(loggedInUserProfile),
								audioPlayer = audioPlayerViewModel,
								model = loggedInUserMediaViewModel,
								staticData = staticDataViewModel,
							)
						},
					)
				}

			} else {
				// Retry resets the media view model before it reloads, then repeats the load order
				// used on entry: media, then prompts without delay, then questions.
				MessageDialog(
					content =  null,
					title = null,
					message = stringResource(R.string.PROFILE_LOAD_FAILURE),
					confirmText = stringResource(R.string.TRY_AGAIN),
					onConfirm = {
						loggedInUserMediaViewModel?.resetViewModel()
						loggedInUserMediaViewModel?.loadProfile(loggedInUserProfile.uuid)
						staticDataViewModel?.refreshStaticPrompts(false)
						staticDataViewModel?.refreshStaticQuestions()
					},
					modifier = Modifier.padding(innerPadding)
				)
			}


		}
	)
}


/**
 * Returns the NONE string for both null and empty text. For example, "" gives NONE, null gives
 * NONE and "Tall" gives "Tall". It must be called from composition because it uses stringResource.
 */
@Composable
fun displayOrNone(text: String?) =
	text?.ifEmpty { stringResource(R.string.NONE) } ?: stringResource(R.string.NONE)
