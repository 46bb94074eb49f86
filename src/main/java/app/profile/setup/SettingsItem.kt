/*
 * Draws the top of the settings screen as stacked siblings: the title, a setup percentage header,
 * a progress ring around the avatar, the profile name over a divider, and the menu rows. Inside
 * each Box later children draw over earlier ones, which is how the discs and the ring layer into
 * place. The avatar and the small button below it run the same ProfileSetupStatusAction. A null
 * listener leaves the tokens row doing nothing, and a null notification model hides the account
 * badge.
 */
package app.profile.setup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.controls.drawButton
import components.HorizontalLine
import io.pellario.tbc.R
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import ui.theme.ThemeColors

/**
 * Every size below is scaled from width; progress is a percentage from 0 to 100.
 */
@Composable
fun SettingsItemContent(
    status: ProfileSetupStatus,
    progress: Int,
    width: Dp,
    userViewModel: LoggedInUserViewModel?,
    listener: SettingsNavActions?,
    profile: UserProfile?,
    mediaViewModel: LoggedInUserMediaViewModel?,
    notificationViewModel: NotificationViewModel?,
    city: EventCity?,
    country: EventCountry?,
) {
    // Plain Modifier reused by every chain below; modifiers are immutable, so each chain starts
    // empty and the sharing carries no state.
    val modifier = Modifier
    val titleColor = Color.White
    val startPadding = 16.dp
    val titleTopPadding = 32.dp
    // Title row
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(R.string.SETTINGS),
            modifier = modifier.padding(start = startPadding, top = titleTopPadding),
            color = titleColor,
            style = MaterialTheme.typography.h1,
        )
        Spacer(Modifier.width(2.dp))
    }

    // Chosen by position in ProfileSetupStatus, not by name: only the entry at ordinal 5 swaps the
    // percentage header for a 40 dp gap, so reordering that enum changes which status does.
    when (status.ordinal) {
        5 -> Spacer(modifier.height(40.dp))
        else -> {
            // Header with the profile setup percentage
            Row(modifier = modifier.padding(vertical = startPadding), horizontalArrangement = Arrangement.Center) {
                Text(
                    stringResource(R.string.SETTINGS_PROFILE_SETUP_HEADER, "${progress}%"),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.h4,
                )
            }
        }
    }

    // Progress ring around the profile picture
    Box(modifier = modifier) {
        // With width 400 dp the ring is 160 dp across.
        val progressSize = width / 2.5f
        // This full-size disc lies under the ring; the Surfaces after it draw on top.
        Surface(
            modifier.width(progressSize).height(progressSize).clip(CircleShape),
            color = titleColor,
            content = SettingsScreenLambdas.preferencesPlaceholder,
        )
        // Percent to fraction: progress 75 fills three quarters of the ring.
        CircularProgressIndicator(progress = progress / 100.0f, modifier = modifier.size(progressSize), strokeWidth = 6.5.dp)
        val ringInset = 6.dp
        // With a 160 dp ring this Surface is 154 dp wide, and its 6 dp start and top padding leave
        // a 148 dp disc at offset 6, so a 6 dp band of the ring shows on every side.
        val innerSize = progressSize - ringInset
        Surface(
            modifier.width(innerSize).height(innerSize).padding(start = ringInset, top = ringInset).clip(CircleShape),
            color = MaterialTheme.colors.background,
            content = SettingsScreenLambdas.accountPlaceholder,
        )
        // The tappable avatar is 10 smaller than the ring and offset by 10, so a 160 ring
        // gives 150. Taps go to ProfileSetupStatusAction along with the current setup status.
        val avatarInset = 10.dp
        val logoSize = progressSize - avatarInset
        Surface(
            modifier.width(logoSize).height(logoSize).padding(start = avatarInset, top = avatarInset).clip(CircleShape)
                .clickable(onClick = ProfileSetupStatusAction(status, listener, userViewModel)),
            color = ThemeColors.resolveColor(30, false),
            content = ProfileAvatarContent(status, profile, mediaViewModel),
        )
        // Small button below the ring
        Column(
            modifier.width(progressSize).height(width / 12 + progressSize),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With width 400 the button is about 70 dp; the column is 160 plus about 33 dp tall
            // and bottom-aligned, so the button hangs below the ring and overlaps its lower edge.
            val badgeSize = width / 5.75f
            // indication = null draws no ripple here, unlike the avatar, though both run the same
            // action.
            Surface(
                modifier.width(badgeSize).height(badgeSize).clip(CircleShape).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = ProfileSetupStatusAction(status, listener, userViewModel),
                ),
                color = MaterialTheme.colors.background,
                content = SettingsScreenLambdas.editProfileButton,
            )
        }
    }
    Spacer(modifier.height(8.dp))

    // Divider with the profile summary below it
    Box(modifier = modifier) {
        // Both columns share this height and the full width, so the name lands centred on the
        // line, and its background-coloured Surface hides the line behind the text.
        val lineHeight = 30.dp
        Column(modifier.fillMaxWidth().height(lineHeight), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.weight(1.0f))
            // 64 dp narrower than width, e.g. 336 dp on a 400 dp width.
            HorizontalLine(color = titleColor, width = width - 64.dp, thickness = 2.dp)
            Spacer(Modifier.weight(1.0f))
        }
        Column(modifier.fillMaxWidth().height(lineHeight), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.weight(1.0f))
            Surface(color = MaterialTheme.colors.background, content = ProfileNameHeader(profile))
            Spacer(Modifier.weight(1.0f))
        }
    }

    // Menu rows
    Column(modifier.fillMaxWidth().padding(top = titleTopPadding), horizontalAlignment = Alignment.Start) {
        // remember(listener) keeps the same invoker while listener stays the same object and
        // builds a new one when it changes.
        drawButton(
            stringResource(R.string.PREFERENCES), false, null, R.drawable.slider_side_2, stringResource(R.string.PREFERENCES), false,
            remember(listener) { OnFirstActionInvoker(listener) },
        )
        // The account row is badged only when a notification model is given and it reports
        // notifications off.
        val showAccountBadge = notificationViewModel != null && !notificationViewModel.notificationsEnabled.value
        drawButton(
            stringResource(R.string.ACCOUNT), showAccountBadge, null, R.drawable.cog, stringResource(R.string.ACCOUNT), false,
            remember(listener) { OnSecondActionInvoker(listener) },
        )
        // The tokens screen's enter transition (SettingsOrEventEntryComposable) slides it in from this screen.
        drawButton(
            stringResource(R.string.TOKENS), false, null, R.drawable.ticket, stringResource(R.string.TOKENS), false,
            listener?.tokensNavAction ?: {},
        )
        // The title says city whenever a city is set and country otherwise, even when neither is
        // set.
        val locationTitle = if (city != null) stringResource(R.string.CITY) else stringResource(R.string.COUNTRY)
        // A city wins over a country; with neither, the row shows the SELECT label.
        val eventLocation = if (country != null && city == null) {
            country.country
        } else if (city != null) {
            city.city
        } else {
            stringResource(R.string.SELECT)
        }
        // A changed city also replaces the remembered click.
        drawButton(
            locationTitle, false, eventLocation, R.drawable.map_pin, stringResource(R.string.CITY), true,
            remember(city, listener) { CityActionInvoker(city, listener) },
        )
    }
    Spacer(modifier.height(112.dp))
}
