/*
 * Renders the likes screen from LikesViewModel state. The screen shows a retry message while
 * isLoading is set, a progress indicator while the list is null, a notice when it is empty, and
 * otherwise a lazy list built by ProfileListBuilder. A status-keyed effect turns pass-like results
 * into analytics events and a toast. A confirm dialog, opened through the shared showDialog flag,
 * finishes a remove by calling passLike.
 */
package app.chat.screens

import android.widget.Toast
import app.coroutines.SyncStatus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import app.topbar.showAlertDialog
import app.topbar.MessageDialog
import app.topbar.AlphaFade as fadeContent
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.UsersViewModel
import org.json.JSONObject
import ui.theme.AppTypography as TextStyles

@Composable
fun LikesView(profile: UserProfile?, analyticsViewModel: AnalyticsViewModel, likesViewModel: LikesViewModel,
              onboardingViewModel: OnboardingViewModel, usersViewModel: UsersViewModel,
              viewLikeAction: (String, String) -> Unit) {
  val context = LocalContext.current
  // helpPrompt11State is passed unchanged to ProfileListBuilder as showActions.
  val showActions = onboardingViewModel.helpPrompt11State.value
  val likesState = likesViewModel.likes.value
  val likes = likesState?.likes
  // Holds the like picked by ShowRemoveLikeDialogAction or ViewLikeAction, and is read here for
  // analytics and the dialog title.
  val currentProfile = likesViewModel.profiles.value
  val matchStatus = likesViewModel.status
  // Remembered across recompositions and handed to the list builder, so a row action can open the
  // dialog rendered at the end of this function.
  val showDialog = remember { mutableStateOf(false) }

  // Keyed on the status, so the toast and event fire once per change, not on every recomposition.
  LaunchedEffect(matchStatus) {
    // FAILED and FAILED_SSL report a failed pass, SUCCESSFUL a passed like
    when (matchStatus) {
      SyncStatus.FAILED, SyncStatus.FAILED_SSL -> {
        // currentProfile is the value captured when the effect launched; with no selected profile
        // the event is skipped but the toast below still appears.
        if (currentProfile != null)
          analyticsViewModel.trackEvent("Pass Like Failed", JSONObject().apply {
            put("profileUUID", currentProfile.uuid)
          })
        Toast.makeText(context, R.string.REMOVE_LIKE_FAILED, Toast.LENGTH_LONG).show()
      }
      SyncStatus.SUCCESSFUL -> {
        if (currentProfile != null)
          analyticsViewModel.trackEvent("Passed Like", JSONObject().apply {
            put("profileUUID", currentProfile.uuid)
          })}
      else -> {}
    }
  }

  Surface(color = MaterialTheme.colors.background) {
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
      // Branch order matters: isLoading is checked before likes, so the retry message wins even
      // when a list is present.
      if (likesViewModel.isLoading.value) {
        LikesHeader()
        // Confirming the message runs RefreshLikesAction, which does nothing when profile is null.
        MessageDialog(message = stringResource(R.string.LIKES_LOAD_FAILURE), confirmText = stringResource(R.string.TRY_AGAIN), onConfirm = RefreshLikesAction(profile, likesViewModel))
      } else if (likes == null) {
        LikesHeader()
        Spacer(Modifier.weight(1f))
        // The spacers weigh 1 against 2.75, so the indicator sits about 1/3.75, roughly 27%, of
        // the free height down.
        fadeContent(Modifier.size(50.dp).padding(4.dp), strokeWidth = 2.dp, visible = true)
        Spacer(Modifier.weight(2.75f))
      } else if (likes.isEmpty()) {
        LikesHeader()
        Spacer(Modifier.weight(1f))
        Text(stringResource(R.string.NO_LIKES), color = MaterialTheme.colors.onBackground, style = TextStyles.micro)
        Spacer(Modifier.weight(2.75f))
      } else
        LazyColumn(Modifier.weight(1f), content = ProfileListBuilder(likes, usersViewModel, showActions, matchStatus, currentProfile, likesViewModel, analyticsViewModel, viewLikeAction, context, showDialog))
      // Reserves 56 dp at the bottom in every branch.
      Spacer(Modifier.height(56.dp))
    }
  }
  // Both profiles must be present, since the title uses currentProfile.firstName and confirming
  // uses profile.uuid.
  if (showDialog.value && profile != null && currentProfile != null)
    // Dismiss clears the selected profile and hides the dialog. Confirm only hides it and leaves
    // the selection set.
    showAlertDialog(stringResource(R.string.REMOVE_LIKE_ALERT_TITLE, currentProfile.firstName), stringResource(R.string.ARE_YOU_SURE), dismissText = stringResource(R.string.CANCEL),
      onDismiss = { likesViewModel.profiles.value = null; showDialog.value = false },
      confirmText = stringResource(R.string.REMOVE), onConfirm = { showDialog.value = false; likesViewModel.passLike(profile.uuid) })
}

@Composable
fun LikesHeader() {
  Row {
    Text(stringResource(R.string.LIKES_YOU), Modifier.padding(start = 16.dp, top = 32.dp), color = Color.White, style = MaterialTheme.typography.h1)
    Spacer(Modifier.weight(2f))
  }
}
