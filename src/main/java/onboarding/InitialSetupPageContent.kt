/*
 * Renders one onboarding step chosen by pageIndex: a headline from getPageMessage, then an editor
 * specific to that page. Profile edits change the passed UserProfile in place and hand that same
 * object to onProfileUpdate. The referral and email pages report through their own callbacks
 * instead. Index 3, and any index not matched below, shows only the headline, which getPageMessage
 * returns as an empty string.
 */
package onboarding

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.Gender
import io.pellario.tbc.model.Orientation
import io.pellario.tbc.model.ReferralStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.OnboardingViewModel
import app.models.Options
import app.settings.edit.EditRangeBody
import app.settings.edit.EditTextContent as EditTextView
import app.settings.edit.GenderSelectionList as SelectGenderView
import app.settings.edit.SelectOptionList as SelectOptionView
import timber.log.Timber

@Composable
fun renderInitialSetupPage(
    pageIndex: Int,
    loggedInUserProfile: UserProfile,
    viewModel: OnboardingViewModel?,
    referralStatus: ReferralStatus?,
    onReferralCodeUpdate: (String) -> Unit,
    onProfileUpdate: (UserProfile) -> Unit,
    onEmailUpdate: (String, Boolean) -> Unit,
    showNotificationButton: Boolean,
    requestNotificationPermission: () -> Unit,
    onDone: () -> Unit,
) {
    val context = LocalContext.current
    // False when the view model or its state is null, so page 6 then treats setup as not yet
    // complete.
    val isLoggedIn = viewModel?.helpPrompt2State?.value ?: false
    Column(modifier = Modifier.padding(top = 64.dp)) {
        // The remember has no key, so the headline is computed once for this call site. It changes
        // only where code assigns pageMessage.value, which happens on the age page.
        val pageMessage = remember { mutableStateOf(getPageMessage(context, pageIndex, loggedInUserProfile)) }
        // Null when the profile has no identities; page 6 then starts with an empty email and no
        // stored consent.
        val userIdentity = loggedInUserProfile.userIdentities.firstOrNull()
        val profileExtended = loggedInUserProfile.extendedProfile
        val preferences = loggedInUserProfile.preferences

        Text(
            text = pageMessage.value,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = Color.White,
            style = MaterialTheme.typography.displayMedium,
        )

        when (pageIndex) {
            0 -> {
                // Welcome page - no additional content needed
            }

            1 -> {
                val panelCode = referralStatus?.referralCode
                // The step index is 1 only when a non-empty referral code exists; a null or empty
                // code gives 0.
                EmailStep(
                    index = if (!panelCode.isNullOrEmpty()) 1 else 0,
                    email = referralStatus?.referralCode,
                    onChange = { referralCode: String -> onReferralCodeUpdate(referralCode) },
                    onDone = onDone
                )
            }

            2 -> {
                // selectedIndex is the gender's ordinal, and the callback maps the index back
                // through Gender.values(). The list's order must therefore match the enum's
                // declaration order, or the wrong gender is stored.
                SelectGenderView(
                    selectedIndex = profileExtended.gender.ordinal,
                    text = profileExtended.genderIdentity
                ) { index, genderIdentity, _ ->
                    Timber.d("Changed to $index, $genderIdentity")
                    // This is the same extendedProfile object as profileExtended, so the
                    // assignments below mutate the caller's profile before it is passed on.
                    val updatedExtended = loggedInUserProfile.extendedProfile
                    updatedExtended.gender = Gender.values().toList()[index]
                    loggedInUserProfile.extendedProfile.genderIdentity = genderIdentity
                    onProfileUpdate(loggedInUserProfile)
                }
            }

            // This runs once, when page 4 is first composed, resetting orientation from gender before
            // the selector shows: WOMAN gives MEN, any other gender gives WOMEN.
            4 -> {
                remember {
                    if (profileExtended.gender == Gender.WOMAN) {
                        preferences.orientation = Orientation.MEN
                        // This update is sent during composition, not from a user action.
                        onProfileUpdate(loggedInUserProfile)
                    } else {
                        preferences.orientation = Orientation.WOMEN
                        onProfileUpdate(loggedInUserProfile)
                    }
                }

                // Built after the remembered reset, so the initial selection is the orientation
                // just derived from gender.
                val options = Options(Orientation.Companion, Orientation.values().toList(), preferences.orientation.ordinal)
                SelectOptionView(options, null) { index, _ ->
                    val updatedProfile = loggedInUserProfile
                    val updatedPreferences = updatedProfile.preferences
                    // The list holds Orientation values, so the index picks the enum entry
                    // directly.
                    updatedPreferences.orientation = options.options[index] as Orientation
                    onProfileUpdate(updatedProfile)
                }
            }

            5 -> {
                // The stored integer bounds seed the range editor as floats.
                val currentLow = preferences.ageRangeLow.toFloat()
                val currentHigh = preferences.ageRangeHigh.toFloat()
                
                EditRangeBody(
                    startValue = currentLow,
                    endValue = currentHigh,
                    stepSize = 18f,
                    currentValue = 80f,
                    onChange = { low: Float, high: Float ->
                        val updatedProfile: UserProfile = loggedInUserProfile
                        val updatedPreferences = updatedProfile.preferences
                        updatedPreferences.ageRangeLow = low.toInt()
                        updatedPreferences.ageRangeHigh = high.toInt()
                        pageMessage.value = getPageMessage(context, pageIndex, updatedProfile)
                        onProfileUpdate(updatedProfile)
                    }
                )
            }

            6 -> {
                // Remembered state: starts from providerEmail and keeps edits across
                // recomposition.
                var emailValue by remember { mutableStateOf(userIdentity?.providerEmail ?: "") }
                // Opt-in starts true only when a marketing consent date is stored.
                val isOptedIn = remember { mutableStateOf(userIdentity?.marketingConsentDate != null) }
                // Re-runs whenever the identity changes. Until initial setup is marked complete
                // (prompt 2, set once this page saves), the user is opted in and the current email
                // is reported; afterwards the stored consent stands.
                LaunchedEffect(userIdentity) {
                    if (!isLoggedIn) {
                        isOptedIn.value = true
                        // Reports the email as it stood when the effect started, together with the
                        // forced opt-in.
                        onEmailUpdate(emailValue, isOptedIn.value)
                    }
                }

                EditTextView(
                    text = emailValue,
                    placeholder = stringResource(R.string.EMAIL_PLACEHOLDER),
                    onChange = { text: String, _ ->
                        emailValue = text
                        onEmailUpdate(text, isOptedIn.value)
                    })

                Row(modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {
                    // A checked box means the user opts out
                    Checkbox(
                        checked = !isOptedIn.value,
                        onCheckedChange = { checked ->
                            isOptedIn.value = !checked
                            onEmailUpdate(emailValue, isOptedIn.value)
                        })

                    Text(
                        text = stringResource(R.string.SOFT_OPT_IN_TEXT),
                        modifier = Modifier.padding(top = 10.dp),
                        color = Color.Gray,
                    )
                }
            }

            7 -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(50.dp))
                    // The spacer is always laid out; the permission button appears only when the
                    // caller asks for it.
                    if (showNotificationButton) {
                        Button(
                            onClick = { requestNotificationPermission() },
                            modifier = Modifier.height(50.dp),
                            content = WelcomeComposables.enableNotificationsButton
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps a page index to its localized headline. Only page 5 reads the profile: ageRangeLow and
 * ageRangeHigh fill the format's two arguments as strings, so 25 and 40 are passed as "25" and
 * "40". Pages 3 and any unlisted index give an empty string, matching the pages that render no
 * headline text.
 */
fun getPageMessage(context: Context, pageIndex: Int, loggedInUserProfile: UserProfile): String {
    return when (pageIndex) {
        0 -> context.getString(R.string.INITIAL_SETUP_WELCOME_MESSAGE)
        1 -> context.getString(R.string.INITIAL_SETUP_REFERRAL_CODE_MESSAGE)
        2 -> context.getString(R.string.INITIAL_SETUP_GENDER_MESSAGE)
        4 -> context.getString(R.string.INITIAL_SETUP_INTERESTED_IN_MESSAGE)
        5 -> {
            val preferences = loggedInUserProfile.preferences
            context.getString(
                R.string.INITIAL_SETUP_AGE_MESSAGE,
                preferences.ageRangeLow.toString(),
                preferences.ageRangeHigh.toString(),
            )
        }

        6 -> context.getString(R.string.INITIAL_SETUP_EMAIL_MESSAGE)
        7 -> context.getString(R.string.INITIAL_SETUP_ENABLE_NOTIFICATIONS_MESSAGE)
        else -> ""
    }
}
