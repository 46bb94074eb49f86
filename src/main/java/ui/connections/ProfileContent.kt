package ui.connections

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel

import app.profile.AboutMe
import app.profile.AnimatedScaleOffsetContent
import app.profile.HeaderTitle
import app.profile.ProfileInstagramView
import app.profile.QuestionContent
import app.ui.controls.showUserOptionsMenu as ProfileMenu
import components.HorizontalLine as HorizontalDivider

import ui.theme.AppTypography
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz

/**
 * Content of the single lazy list item of a public profile: header with the menu,
 * photos, prompts, recorded answers and the optional Instagram media.
 */
@Composable
fun ProfileContent(
  userViewModel: UserViewModel?,
  position: Int,
  isCurrentUser: Boolean,
  audioPlayerViewModel: AudioPlayerViewModel,
  staticDataViewModel: StaticDataViewModel?,
  userProfile: UserPublicProfile,
  bottomSpacing: Dp,
  showSheet: MutableState<Boolean>,
  callbacks: NavActions?,
  maxWidth: Dp,
) {
  // Header: name and the menu icon
  Row(
    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp).fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      userProfile.firstName,
      modifier = Modifier.weight(1f),
      style = AppTypography.headlineMedium
    )
    Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
      Image(
        imageVector = Icons.Filled.MoreHoriz,
        contentDescription = "",
        modifier = Modifier
          .width(28.dp)
          .height(28.dp)
          .clickable { showSheet.value = true },
        colorFilter = ColorFilter.tint(Color.White)
      )
      // The remember keys keep both callback objects stable across recompositions and rebuild them
      // only when callbacks or showSheet change.
      ProfileMenu(
        expanded = showSheet.value,
        showRemoveAction = false,
        identityUUID = userProfile.identityUUID,
        firstName = userProfile.firstName,
        analyticsViewModel = null,
        loggedInUserViewModel = null,
        reportUserAction = remember(callbacks) { OnTitleSelected(callbacks) },
        onDismiss = remember(showSheet) { ResetFlagAction(showSheet) }
      )
    }
  }

  // The six photo slots 0 to 5 feed url1 to url6, all with the same list position. A null view
  // model or an empty slot gives a null url.
  val url1 = userViewModel?.photoUrl0?.value?.s3URL
  url1?.let { AnimatedScaleOffsetContent(imageUrl = it, imageSize = position) }

  val answers = userProfile.answers
  // The current user sees the recorded answer first, others the first prompt
  if (isCurrentUser) {
    QuestionContent(0, userViewModel?.getQuestionFile0(), audioPlayerViewModel)
  } else {
    // Any null along this chain, including an unknown prompt1Id, leaves the prompt name null.
    HeaderTitle(
      reporterName = staticDataViewModel?.getStaticPrompts()?.get(answers.prompt1UUID)?.prompt,
      subtitle = answers.prompt1Answer
    )
  }

  val url2 = userViewModel?.photoUrl1?.value?.s3URL
  url2?.let { AnimatedScaleOffsetContent(imageUrl = it, imageSize = position) }

  AboutMe(userProfile)

  val url3 = userViewModel?.photoUrl2?.value?.s3URL
  url3?.let { AnimatedScaleOffsetContent(imageUrl = it, imageSize = position) }

  // This mirrors the branch above, so every viewer sees the first prompt and recorded answer 0
  // exactly once, only in a different order.
  if (isCurrentUser) {
    HeaderTitle(
      reporterName = staticDataViewModel?.getStaticPrompts()?.get(answers.prompt1UUID)?.prompt,
      subtitle = answers.prompt1Answer
    )
  } else {
    QuestionContent(0, userViewModel?.getQuestionFile0(), audioPlayerViewModel)
  }

  Spacer(modifier = Modifier.height(8.dp))

  val url4 = userViewModel?.photoUrl3?.value?.s3URL
  url4?.let { AnimatedScaleOffsetContent(imageUrl = it, imageSize = position) }
  HeaderTitle(
    reporterName = staticDataViewModel?.getStaticPrompts()?.get(answers.prompt2UUID)?.prompt,
    subtitle = answers.prompt2Answer
  )

  Row {
    Spacer(modifier = Modifier.weight(1f))
    // The width subtracts twice the header's 16dp side padding, and the equal weighted spacers
    // centre the divider. For example, a 360dp maxWidth gives a 328dp divider.
    HorizontalDivider(
      color = Color.DarkGray,
      width = maxWidth - 32.dp,
      thickness = 2.dp
    )
    Spacer(modifier = Modifier.weight(1f))
  }

  QuestionContent(1, userViewModel?.questionFile1?.value, audioPlayerViewModel)

  Spacer(modifier = Modifier.height(8.dp))

  val url5 = userViewModel?.photoUrl4?.value?.s3URL
  url5?.let { AnimatedScaleOffsetContent(imageUrl = it, imageSize = position) }
  HeaderTitle(
    reporterName = staticDataViewModel?.getStaticPrompts()?.get(answers.prompt3UUID)?.prompt,
    subtitle = answers.prompt3Answer
  )

  Row {
    Spacer(modifier = Modifier.weight(1f))
    HorizontalDivider(
      color = Color.DarkGray,
      width = maxWidth - 32.dp,
      thickness = 2.dp
    )
    Spacer(modifier = Modifier.weight(1f))
  }

  QuestionContent(2, userViewModel?.questionFile2?.value, audioPlayerViewModel)

  Spacer(modifier = Modifier.height(8.dp))

  val url6 = userViewModel?.photoUrl5?.value?.s3URL
  url6?.let { AnimatedScaleOffsetContent(imageUrl = it, imageSize = position) }

  if (userProfile.instagram && userProfile.visibility.instagram == Visibility.VISIBLE) {
    // Keyed on userProfile, the fetch runs when this branch first appears and again only when the
    // profile changes, not on every recomposition.
    LaunchedEffect(userProfile) {
      userViewModel?.loadInstagramRecentMediaList()
    }
    val media = userViewModel?.recentMediaList?.value
    // With no media yet, this uses the same 80dp gap as the hidden case; shown media gets a
    // shorter 48dp gap.
    if (media != null) {
      ProfileInstagramView(media)
      Spacer(modifier = Modifier.height(48.dp))
    } else {
      Spacer(modifier = Modifier.height(80.dp))
    }
  } else {
    Spacer(modifier = Modifier.height(80.dp))
  }

  // This adds to the 48 or 80dp gap above. For example, 80dp plus a 56dp bottomSpacing leaves
  // 136dp.
  Spacer(modifier = Modifier.height(bottomSpacing))
}
