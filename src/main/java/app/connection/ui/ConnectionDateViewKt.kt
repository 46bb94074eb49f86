/*
 * Shows one connection date: a heading with the date and time, or a cancelled notice, then three
 * stacked circles sized from the available width, a small round button below them, and the
 * location line. Both the innermost circle and the small button call showLocationAction.
 */
package app.connection.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.utils.DateUtils
import androidx.compose.foundation.layout.offset
import io.pellario.tbc.R
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.DateUserStatus
import ui.theme.AppTypography
import ui.theme.ThemeColors

@Composable
fun ConnectionDateSection(
    dateDetails: ConnectionDate,
    showLocationAction: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The date and time appear only when neither user's status is CANCELLED, so a cancellation
        // by either user switches the heading to the error-coloured notice.
        if(dateDetails.user1Status != DateUserStatus.CANCELLED && dateDetails.user2Status != DateUserStatus.CANCELLED) {
            Text(
                text = DateUtils.formatDate(dateDetails.currentDatetime, dateDetails.timezone) + ", " + DateUtils.formatTime(
                    dateDetails.currentDatetime, dateDetails.timezone
                ),
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                style = AppTypography.titleLarge
            )
        } else {
            Text(
                text = stringResource(R.string.DATE_CANCELLED),
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                color = MaterialTheme.colors.error,
                style = AppTypography.titleLarge
            )
        }

        BoxWithConstraints {
            // constraints.maxWidth is in pixels, so it is converted to Dp with the current
            // density; only then can it be combined with dp sizes below.
            val availableWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }
            // On a 360dp-wide layout the outer white circle comes out at about 130.9dp.
            val circleSize = availableWidth / 2.75f

            // Stacked circles, each inner one shifted towards the top-start corner
            Surface(
                modifier = Modifier.width(circleSize).height(circleSize).clip(CircleShape),
                color = Color.White
            ) {}

            // The padding comes after the size, so the coloured area is circleSize minus 12dp and
            // starts 6dp in: 118.9dp at 360dp wide. That centres it inside the white circle and
            // leaves a 6dp white ring.
            Surface(
                modifier = Modifier.width(circleSize - 6.dp).height(circleSize - 6.dp)
                    .padding(start = 6.dp, top = 6.dp).clip(CircleShape),
                color = MaterialTheme.colors.primary
            ) {}

            // The same rule gives a circleSize minus 20dp area starting 10dp in (110.9dp at
            // 360dp), leaving a 4dp primary-coloured ring. This circle is the tappable one and
            // hosts DateOnlyContent.
            Surface(modifier = Modifier.width(circleSize - 10.dp).height(circleSize - 10.dp)
                .padding(start = 10.dp, top = 10.dp).clip(CircleShape).clickable {
                    showLocationAction()
                }, color = ThemeColors.resolveColor(30)
            ) {
                DateOnlyContent(dateDetails)
            }

            // Small button overlapping the bottom edge of the circles
            Column(
                modifier = Modifier.width(circleSize).height(availableWidth / 12 + circleSize),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The button is about 69.9dp at 360dp wide. The Column above is 30dp taller than
                // the circles and bottom-aligned, so the button hangs about 30dp below them and
                // overlaps their lower edge.
                val buttonSize = availableWidth / 5.15f
                // Passing indication = null with a remembered interaction source gives a tap
                // without ripple feedback. The tap runs the same callback as the inner circle.
                Surface(
                    modifier = Modifier.width(buttonSize).height(buttonSize).clip(CircleShape).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = showLocationAction
                    ),
                    color = MaterialTheme.colors.primary
                ) {}
            }
        }

        // The -8dp offset only moves where the text is drawn and does not change its measured
        // space, so it visually pulls the location line up under the button.
        Text(
            text = "${dateDetails.location.name}, ${dateDetails.location.region}",
            modifier = Modifier.padding(bottom = 12.dp).offset(y = (-8).dp),
            style = AppTypography.subtitleLarge
        )
    }
}
