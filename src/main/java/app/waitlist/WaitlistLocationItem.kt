/*
 * Draws a full "coming soon" card for a location that has a waitlist. It has a header image with a
 * close button, a rounded primary-coloured sheet that overlaps the image's lower edge, and a pin
 * badge sitting across that edge. Below them are the location name, an intro line, a message that
 * depends on membership and one action button. paddingHorizontal and paddingVertical are used as
 * the header's width and height in dp, and the overlay offsets are worked out from
 * paddingVertical. The isMember state is read during composition, so changing its value recomposes
 * the card and swaps both the message and the button's handler.
 */
package app.waitlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.pellario.tbc.model.ActiveStatus
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.R
import java.util.Locale
import signin.toFlagEmoji
import components.Circle as FilledCircle
import ui.theme.AppTypography
import ui.theme.ThemeColors
import components.RoundIconButton as ControlIconButton

class WaitlistLocationItem(private val imageUrl: String?,
                           private val paddingHorizontal: Float,
                           private val paddingVertical: Float,
                           private val onPrimaryClick: () -> Unit,
                           private val city: EventCity?,
                           private val country: EventCountry?,
                           private val locationName: String,
                           private val onMemberClick: () -> Unit,
                           private val onJoinClick: () -> Unit,
                           private val isMember: MutableState<Boolean>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Box {
                // With no URL no image is drawn, but the header still keeps its size because the
                // column below has the same dimensions.
                if (imageUrl != null) {
                    AsyncImage(model = ImageRequest.Builder(LocalContext.current).data(imageUrl)
                        .crossfade(300).build(),
                        contentDescription = "",
                        modifier = Modifier.background(ThemeColors.resolveColor(30, false))
                            .size(paddingHorizontal.dp, paddingVertical.dp),
                        contentScale = ContentScale.Crop)
                }
                // This column is sized like the image. The weighted spacers push the close button
                // into its top-end corner, inset 16dp from the top and the end.
                Column(modifier = Modifier.size(paddingHorizontal.dp, paddingVertical.dp)) {
                    Row {
                        Spacer(modifier = Modifier.weight(1f))
                        ControlIconButton(modifier = Modifier.padding(top = 16.dp, end = 16.dp).size(32.dp),
                            icon = Icons.Filled.Close,
                            iconSize = 22.dp,
                            onClick = remember(onPrimaryClick) { { onPrimaryClick() } })
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
                // Sheet with rounded top corners overlapping the lower edge of the image
                Surface(modifier = Modifier.fillMaxWidth().padding(vertical = (paddingVertical - 20).dp),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    color = MaterialTheme.colors.primary) {}
                // This column is drawn last in the Box, so the badge, the text and the button are
                // painted over both the image and the sheet.
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The spacer places the top of the 90dp pin circle 65dp above the image's
                    // bottom edge. With paddingVertical at 300, the circle runs from 235 to 325
                    // and the sheet edge is at 280, so the circle straddles that edge.
                    Spacer(modifier = Modifier.height((paddingVertical - 65).dp))
                    Box {
                        FilledCircle(MaterialTheme.colors.surface, 90.dp)
                        Column(modifier = Modifier.size(90.dp), verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            Image(painter = painterResource(R.drawable.map_pin_filled),
                                contentDescription = stringResource(R.string.MAP_PIN),
                                modifier = Modifier.width(46.dp).height(46.dp),
                                contentScale = ContentScale.Crop)
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // The flag is appended only at country level: there is no city, the country is
                    // known, and the country is not active. For example, once a city is set, only
                    // the upper-cased name is shown, even if the country is inactive.
                    if (city == null && country != null && country.active == ActiveStatus.NO) {
                        Text(text = locationName.uppercase(Locale.ROOT) + " " + toFlagEmoji(country.alphaCode),
                            style = AppTypography.subheadingBold)
                    } else {
                        Text(text = locationName.uppercase(Locale.ROOT), style = AppTypography.subheadingBold)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(text = stringResource(R.string.COMING_SOON), color = MaterialTheme.colors.surface,
                        style = AppTypography.subheadingBold)
                    Spacer(modifier = Modifier.height(24.dp))
                    // Only an exact match of the name "USA" picks the "with the" wording. Every
                    // other name uses the plain intro, and both strings take locationName as their
                    // format argument.
                    val intro = if (locationName == "USA")
                        stringResource(R.string.JOIN_WAITLIST_LOCATION_INTRO_WITH_THE, locationName)
                    else
                        stringResource(R.string.JOIN_WAITLIST_LOCATION_INTRO, locationName)
                    Text(text = intro,
                        modifier = Modifier.padding(horizontal = 64.dp).fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodyMedium)
                    // Members see the member message, and everyone else sees the invitation to
                    // join. Both come from the same isMember value that the button reads.
                    Text(text = if (isMember.value) stringResource(R.string.WAITLIST_MEMBER_MESSAGE)
                        else stringResource(R.string.JOIN_WAITLIST_MESSAGE),
                        modifier = Modifier.padding(start = 64.dp, top = 20.dp, end = 64.dp).fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodyMedium)
                    Spacer(modifier = Modifier.height(24.dp))
                    // The handler is chosen at composition time: onMemberClick when isMember is
                    // true, and onJoinClick otherwise. The button text gets the state object
                    // itself and reads its value on its own.
                    Button(onClick = if (isMember.value) onMemberClick else onJoinClick) {
                        WaitlistButtonText(joinedState = isMember)
                    }
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
        }
    }
}
