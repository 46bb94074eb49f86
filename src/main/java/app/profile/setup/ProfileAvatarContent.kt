package app.profile.setup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import z.l1_2
import androidx.compose.ui.graphics.Color

/**
 * NOT_STARTED always shows the tinted vector, never a photo. Otherwise a photo appears only when
 * the profile id matches the media view model's userId.
 */
@Suppress("FunctionName")
internal fun ProfileAvatarContent(
  status: ProfileSetupStatus,
  profile: UserProfile?,
  mediaViewModel: LoggedInUserMediaViewModel?,
): @Composable () -> Unit = {
  if (status == ProfileSetupStatus.NOT_STARTED) {
    Column(
      modifier = l1_2.f(l1_2.j(Modifier, 50f), 50f),
      verticalArrangement = z.d_2.e,
      horizontalAlignment = y0.a_2.a_3.k,
    ) {
      Image(
        imageVector = j0.a_2.a(),
        contentDescription = "",
        modifier = l1_2.f(l1_2.j(Modifier, 50f), 50f),
        contentScale = q1.f.a_2.a,
        colorFilter = ColorFilter.tint(Color.White),
      )
    }
  } else if (profile?.uuid == mediaViewModel?.userId) {
    // A null profile and a null view model compare equal above, but then there is no URL, so
    // nothing is drawn.
    val profilePicUrl = mediaViewModel?.profilePicture()?.url
    // A missing picture URL draws nothing at all, with no placeholder.
    if (profilePicUrl != null) {
      val request = b5.h_2.a_2(LocalContext.current)
      request.c = profilePicUrl
      request.b(300)
      AsyncImage(
        model = request.a(),
        contentDescription = "",
        modifier = n9.a_2.n(Modifier, fg.a_2.a(30), d1.f0_2.a),
        contentScale = q1.f.a_2.a,
      )
    }
  }
}
