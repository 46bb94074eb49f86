/*
 * Builds the avatar slot's composable content from the setup status and the media view model. A
 * not-started profile gets a white person icon. Otherwise a remote picture appears only when the
 * profile's uuid matches the view model's current profile uuid and a picture URL exists. In every
 * other case the lambda draws nothing.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import androidx.compose.ui.graphics.Color

@Suppress("FunctionName")
internal fun ProfileAvatarContent(
  status: ProfileSetupStatus,
  profile: UserProfile?,
  mediaViewModel: LoggedInUserMediaViewModel?,
): @Composable () -> Unit = {
  if (status == ProfileSetupStatus.NOT_STARTED) {
    // Centres the icon in a fixed 50 dp square.
    Column(
      modifier = Modifier.width(50.dp).height(50.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Image(
        imageVector = Icons.Filled.Person,
        contentDescription = "",
        modifier = Modifier.width(50.dp).height(50.dp),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(Color.White),
      )
    }
  } else if (profile?.uuid == mediaViewModel?.currentProfileUuid) {
    // If both profile and mediaViewModel are null, null == null holds and this branch runs, but
    // the URL is then null too, so nothing is drawn.
    val profilePicUrl = mediaViewModel?.profileImage?.value?.s3URL
    if (profilePicUrl != null) {
      // LocalContext.current can be read here only because the returned lambda runs inside
      // composition. A new request is built on each recomposition.
      val request = ImageRequest.Builder(LocalContext.current)
      request.data(profilePicUrl)
      // The loaded image fades in over 300 ms, then fills its parent and is cropped to fit.
      request.crossfade(300)
      AsyncImage(
        model = request.build(),
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
      )
    }
  }
}
