package app.connection.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.pellario.tbc.R
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.UsersViewModel
import ui.theme.AppTypography
import ui.theme.ThemeColors.resolveColor as getNumericThemeColor
import app.utils.formatTime
import app.ui.cardSize
import app.ui.components.StyledText

@Composable
fun ConnectionCard(
    loggedInUserProfile: UserProfile,
    connectionDate: ConnectionDate,
    modifier: Modifier = Modifier,
    model: UsersViewModel?,
    showDate: Boolean = false,
    indented: Boolean = true,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    onClick: () -> Unit,
) {
    val uuid = loggedInUserProfile.uuid
    // The other participant is whichever user slot does not hold the logged-in uuid; if neither
    // matches, no avatar is looked up or shown.
    val otherUserUuid = when (uuid) {
        connectionDate.user1Uuid -> connectionDate.user2Uuid
        connectionDate.user2Uuid -> connectionDate.user1Uuid
        else -> null
    }
    val otherUserAvatar = otherUserUuid?.let {
        model?.avatars?.value?.get(otherUserUuid)
    }
    // This runs during composition, so the load is requested again on each recomposition until the
    // avatar appears in avatars; with a null model nothing is loaded.
    if (otherUserAvatar == null && otherUserUuid != null) {
        model?.loadAvatar(otherUserUuid)
    }
    BoxWithConstraints {
        // The card is square, with one size for both sides, and its fractions (size / 9) set the
        // text spacing.
        val size = cardSize(LocalDensity.current)
        Surface(color = MaterialTheme.colors.background) {
            Column {
                if (showDate) {
                    ConnectionDateText(connectionDate, indented)
                }
                val cardColor = getNumericThemeColor(30)
                // The caller's modifier and onClick apply to this square card only, not to the
                // optional date header above it.
                Surface(
                    modifier = modifier
                        .size(size, size)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClick
                        ),
                    shape = MaterialTheme.shapes.medium,
                    color = cardColor,
                ) {
                    Box {
                        // Without an avatar or its s3Url, only the card colour fills the square.
                        otherUserAvatar?.s3Url?.let { url ->
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(url)
                                    .crossfade(300)
                                    .build(),
                                contentDescription = "",
                                modifier = Modifier
                                    .background(getNumericThemeColor(30), RectangleShape)
                                    .fillMaxSize(),
                                contentScale = ContentScale.c,
                                // A cancelled date shows the avatar in greyscale.
                                colorFilter = if (connectionDate.isCancelled()) ColorFilter.colorMatrix(
                                    ColorMatrix().apply {
                                        setToSaturation(0f)
                                    }
                                ) else null,
                            )
                        }
                        // This column and the label column both fill the same square and overlap
                        // in the Box. The top gap is size / 9, for example 20dp on a 180dp card.
                        Column(
                            modifier = Modifier.size(size, size),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = horizontalAlignment,
                        ) {
                            val alignEnd = horizontalAlignment == Alignment.End
                            Spacer(Modifier.height(size / 9))
                            StyledText(
                                text = connectionDate.currentDatetime.formatTime(connectionDate.timezone),
                                color = getNumericThemeColor(11),
                                style = AppTypography.bodyLarge,
                                alignEnd = alignEnd,
                            )
                            StyledText(
                                modifier = Modifier.padding(vertical = 1.5.dp),
                                text = connectionDate.location.name,
                                color = getNumericThemeColor(11),
                                style = AppTypography.headlineLarge,
                                alignEnd = alignEnd,
                            )
                            StyledText(
                                text = connectionDate.location.region,
                                color = getNumericThemeColor(11),
                                style = AppTypography.bodyMedium,
                                alignEnd = alignEnd,
                            )
                            Spacer(Modifier.weight(2f, true))
                        }
                        // The label column sits on the side opposite the details column.
                        Column(
                            modifier = Modifier.size(size, size),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = if (horizontalAlignment == Alignment.Start) Alignment.End else Alignment.Start,
                        ) {
                            // Uses the same size / 9 spacing as the details column's top gap.
                            ConnectionDateLabel(
                                profile = loggedInUserProfile,
                                date = connectionDate,
                                horizontalAlignment = horizontalAlignment,
                                spacing = size / 9
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ConnectionDateLabel(
    profile: UserProfile,
    date: ConnectionDate,
    horizontalAlignment: Alignment.Horizontal,
    spacing: Dp,
) {
    // Cancellation takes precedence over the name. Otherwise the label shows the other
    // participant's first name, falling back to user1's when the profile is not user1.
    val text = when {
        date.isCancelled() -> stringResource(R.string.DATE_CANCELLED)
        profile.uuid == date.user1Uuid -> date.user2FirstName
        else -> date.user1FirstName
    }
    // A cancelled date changes both the label colour and its typography.
    val textColor = if (date.isCancelled()) {
        MaterialTheme.colors.primary
    } else {
        getNumericThemeColor(11)
    }
    val textStyle = if (date.isCancelled()) {
        AppTypography.titleMedium
    } else {
        AppTypography.displayMedium
    }
    // The label is laid out in the column opposite horizontalAlignment.
    StyledText(
        text = text,
        color = textColor,
        style = textStyle,
        alignEnd = horizontalAlignment == Alignment.Start,
    )
    // In the centred column, this trailing gap lifts the label by half of spacing above the
    // vertical centre.
    Spacer(Modifier.height(spacing))
}
