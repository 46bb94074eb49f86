/*
 * Renders a full-screen confirmation for matching with one profile and passes the user's choice
 * back to the caller. The screen is one LazyColumn item holding a logo, a title formatted with the
 * profile's first name, a message formatted with the area, and a centred column with a confirm
 * button above a cancel button. Each button records an analytics event carrying the profile's uuid
 * before it calls its callback. A null analyticsViewModel skips the tracking but still runs
 * matchAction or dismissAction.
 */
package app.chat.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.controls.ClickableButton
import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import io.pellario.tbc.R
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import org.json.JSONObject
import ui.theme.AppTypography

/**
 * Holds no state of its own. What it shows comes from dateProfile and area, and the outcome is
 * reported only through matchAction and dismissAction, so the caller decides what closes or
 * replaces this screen.
 */
@Composable
fun showMatchConfirmation(
    dateProfile: UserPublicProfile,
    area: String,
    analyticsViewModel: AnalyticsViewModel?,
    matchAction: () -> Unit,
    dismissAction: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // All content sits in a single item, so the list scrolls it as one block and does not
        // recycle parts of it separately.
        LazyColumn {

            item {
                Image(
                    painter = painterResource(R.drawable.tbc_logo),
                    contentDescription = "tbc Logo",
                    modifier = Modifier
                        .padding(top = 54.dp)
                        .size(110.dp),
                    contentScale = ContentScale.Fit
                )

                // The title string resource takes the first name as its format argument, and the
                // message below takes area the same way.
                Text(
                    text = stringResource(R.string.MATCH_CONFIRMATION_TITLE, dateProfile.firstName),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                    color = MaterialTheme.colors.primary,
                    style = AppTypography.heroTitle
                )

                Text(
                    stringResource(R.string.MATCH_CONFIRMATION_MESSAGE, area),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = Color.White,
                    style = AppTypography.cardHeadline
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 64.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // A new JSONObject is built on each tap and passed to trackEvent with the
                    // event name. matchAction then runs whether or not an analytics view model was
                    // supplied.
                    Button(
                        onClick = {

                            val eventParams = JSONObject()
                            eventParams.put("profileUUID", dateProfile.uuid)
                            analyticsViewModel?.trackEvent("Match Confirmed", eventParams)

                            matchAction()
                        },
                        modifier = Modifier.size(50.dp),
                        content = ButtonLambdas.matchConfirmContent
                    )

                    Spacer(Modifier.size(16.dp))

                    Box {

                        // Works like the confirm button but uses ClickableButton and the cancelled
                        // event name. The surrounding Box only holds it and adds no layout of its
                        // own.
                        ClickableButton(
                            modifier = Modifier.size(50.dp),
                            content = ButtonLambdas.cancelContent,
                            onClick = {

                                val eventParams = JSONObject()
                                eventParams.put("profileUUID", dateProfile.uuid)
                                analyticsViewModel?.trackEvent("Match Confirmation Cancelled", eventParams)

                                dismissAction()
                            }
                        )

                    }

                    // Leaves space below the cancel button at the end of the scrolling content.
                    Spacer(Modifier.size(32.dp))
                }

            }
        }

    }
}
