/*
 * Composes the referral status screen inside a BoxWithConstraints: a ticket showing the token
 * balance or an unlimited icon, a subtitle, buttons pushed toward the bottom, and a clickable
 * count of invited friends. The measured max width is converted to dp once and shared by the
 * ticket background and both buttons. The unlimited flag picks the icon or the number, the
 * subtitle text, and whether the top-up button appears. Clicks go to the analytics, navigation and
 * user objects passed in, any of which may be null.
 */
package app.paywall

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.TicketBackground
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AllInclusive
import components.Circle as TicketNotch
import io.pellario.tbc.R
import io.pellario.tbc.model.ReferralStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import java.util.Locale
import ui.theme.AppTypography.futuraMediumFamily as appFontFamily
import ui.theme.ThemeColors.resolveColor as paletteColor
import ui.theme.AppTypography.displayLargeBold as tokenCountStyle

@Composable
fun BoxWithConstraintsScope.ReferralStatusContent(
    isUnlimited: Boolean,
    referrals: List<ReferralStatus>?,
    tokenCount: Int?,
    analytics: AnalyticsViewModel?,
    callbacks: PaywallNavigation?,
    viewModel: LoggedInUserViewModel?,
    user: UserProfile?
) {
    // constraints.maxWidth is in pixels; the current density turns it into dp, e.g. 1080 px at
    // density 3 gives 360.dp.
    val availableWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(48.dp))

        // Ticket showing the token balance
        Box(contentAlignment = Alignment.Center) {
            // The Box stacks its children in order, centred: background first, then the text
            // column, the notch row and the dashed overlay on top.
            TicketBackground(Modifier.padding(horizontal = 32.dp), paletteColor(29), availableWidth, 200.dp)

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Unlimited accounts see an infinity icon instead of the count, and a null count
                // shows "-".
                if (isUnlimited) {
                    Image(
                        imageVector = Icons.Filled.AllInclusive,
                        contentDescription = "",
                        modifier = Modifier.size(65.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onSecondary)
                    )
                } else {
                    Text(
                        text = tokenCount?.toString() ?: "-",
                        color = MaterialTheme.colors.onSecondary,
                        style = tokenCountStyle
                    )
                }

                // "TOKENS"
                val tokensLabel = if (tokenCount == 1)
                    // Singular only when the count is exactly 1; null, zero and larger counts take
                    // the plural, even in unlimited mode.
                    stringResource(id = R.string.TOKEN)
                else
                    stringResource(id = R.string.TOKENS)

                // Upper-cased with the device's default locale.
                Text(
                    text = tokensLabel.uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h3
                )
            }

            // Notches on both sides of the ticket
            Row {
                TicketNotch(MaterialTheme.colors.background, 64.dp)
                // The weighted spacer takes the width between the two notches, pushing them to
                // opposite sides.
                Spacer(Modifier.weight(1f))
                TicketNotch(MaterialTheme.colors.background, 64.dp)
            }

            // The 200.dp height and 32.dp horizontal padding repeat the values given to the ticket
            // background, so this overlay spans the same area.
            Column(
                modifier = Modifier.height(200.dp).padding(horizontal = 32.dp).fillMaxWidth()
            ) {
                // Dashes of 10 px drawn, then 10 px skipped, starting at phase 0.
                val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                Canvas(
                    modifier = Modifier.fillMaxHeight().width(3.dp).padding(start = 64.dp),
                    onDraw = DrawBackgroundCanvas(pathEffect)
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        // Subtitle
        Text(
            text = if (isUnlimited)
                stringResource(id = R.string.ATTEND_UNLIMITED_EVENTS)
            else
                stringResource(id = R.string.TOKEN_TOP_UP_MESSAGE),
            textAlign = TextAlign.Center
        )

        // Takes the leftover column height, pushing the buttons and the referral row down.
        Spacer(Modifier.weight(1f))

        // Unlimited accounts get no top-up button.
        if (!isUnlimited) {
            // The padding sits outside the fixed width, so each button occupies availableWidth -
            // 32.dp; on 360.dp that is 296.dp of button plus 16.dp on each side.
            Button(
                onClick = GetPremiumClickAction(analytics, callbacks),
                modifier = Modifier.padding(horizontal = 16.dp).width(availableWidth - 64.dp).height(63.dp),
                content = ButtonContents.topUp
            )
        }

        Spacer(Modifier.height(16.dp))

        // Always shown, with a transparent background and white content.
        Button(
            onClick = InviteFriendsClickAction(analytics, viewModel, user),
            modifier = Modifier.padding(horizontal = 16.dp).width(availableWidth - 64.dp).height(63.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = Color.White
            )
        ) {
            EarnTokensButtonContent(isUnlimited)
        }

        // Referrals
        if (!referrals.isNullOrEmpty()) {
            // Appears only when at least one referral exists; otherwise the else branch leaves a
            // 32.dp gap.
            Row(
                modifier = Modifier.padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.YOUVE_INVITED_PREFIX),
                    style = MaterialTheme.typography.h4
                )

                val inviteText = buildAnnotatedString {
                    val inviteCount = referrals.size
                    // The count fills a singular or plural resource and is padded with a space on
                    // each side, so it stays apart from the prefix and suffix texts.
                    val inviteString =
                        if (inviteCount == 1)
                            " ${stringResource(id = R.string.INVITED_FRIEND, inviteCount)} "
                        else
                            " ${stringResource(id = R.string.INVITED_FRIENDS, inviteCount)} "

                    // The style range runs from 0 to lastIndex + 1, end exclusive, which is the
                    // whole string with its spaces; an 11-character string is styled 0 until 11,
                    // so the underline also runs under the padding.
                    val lastIndex = inviteString.lastIndex
                    append(inviteString)
                    addStyle(
                        SpanStyle(
                            color = MaterialTheme.colors.onSecondary,
                            fontSize = 18.sp,
                            fontFamily = appFontFamily,
                            textDecoration = TextDecoration.Underline
                        ),
                        0,
                        lastIndex + 1
                    )
                }

                // remember is keyed on callbacks, so the same InviteSentAction survives
                // recompositions until callbacks changes; since it ignores the offset, a click
                // anywhere in this text runs the referrals action.
                ClickableText(
                    text = inviteText,
                    style = MaterialTheme.typography.h4,
                    onClick = remember(callbacks) { InviteSentAction(callbacks) }
                )

                Text(
                    text = stringResource(id = R.string.INVITATION_SUFFIX),
                    style = MaterialTheme.typography.h4
                )
            }
        } else {
            Spacer(Modifier.height(32.dp))
        }
    }
}
