/*
 * Renders the sign-in screen and starts its side effects: the introduction prompt, a toast on
 * failed login, and a country-code refresh. The last provider saved in preferences picks a hint
 * shown above the buttons. Both sign-in buttons wrap their callbacks in skip-wrappers keyed on
 * isLoading, so taps do nothing while loading. Two ClickableText lines carry "URL" annotations
 * over their link phrases, and their click handlers resolve the tapped offset against those
 * annotations.
 */
package signin

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.topbar.showAlertDialog
import app.coroutines.LoadState
import io.pellario.tbc.R
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import ui.theme.AppTypography
import ui.theme.ThemeColors

@Composable
/**
 * SignInView renders the sign-in screen
 *
 * @param isLoading: Boolean flag indicating that the view should display loading UI
 * @param loginWithFacebook: function that is invoked to start Facebook login flow
 * @param loginWithPhoneNumber: function that is invoked to start phone login flow
 * @param hasSeenIntroduction: Boolean flag to indicate whether Introduction screen should be
 *     invoked before signing in
 * @param showIntroductionAction: invoked by view if hasSeenIntroduction flag is false
 */
fun SignInView(
    loginWithFacebook: () -> Unit,
    loginWithPhoneNumber: () -> Unit,
    isLoading: Boolean,
    hasSeenIntroduction: Boolean,
    showIntroductionAction: () -> Unit,
    showBannedAlert: Boolean,
    bannedAlertDismissed: () -> Unit,
    loggedInUserViewModel: LoggedInUserViewModel?,
    staticDataViewModel: StaticDataViewModel?,
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Stays null when no LoggedInUserViewModel is given. A missing key or a null preference string
    // becomes "" before it is handed to OAuthIdentityProvider.fromString.
    val lastLoginProvider =
        loggedInUserViewModel?.let { viewModel ->
            val providerName = viewModel.preferencesRepository.preferences.getString(
                "tbc_last_auth_provider",
                ""
            ) ?: ""
            OAuthIdentityProvider.fromString(providerName)
        }
    // Keyed on hasSeenIntroduction, so it runs when the screen enters composition and again
    // whenever the flag changes. It does not run on every recomposition.
    LaunchedEffect(hasSeenIntroduction) {
        if (!hasSeenIntroduction) showIntroductionAction()
    }
    // Re-runs only when the auth state value changes. Two failures in a row without an
    // intermediate state show a single toast.
    LaunchedEffect(loggedInUserViewModel?.authState?.value) {
        if (loggedInUserViewModel?.authState?.value == LoadState.LOAD_FAILED) {
            Toast.makeText(context, R.string.LOGIN_FAILED_TOAST, Toast.LENGTH_LONG).show()
        }
    }
    // If the refresh leaves countryCodes null, the key does not change and no further refresh is
    // requested. With no StaticDataViewModel nothing happens.
    LaunchedEffect(staticDataViewModel?.countryCodes?.value) {
        if (staticDataViewModel?.countryCodes?.value == null) {
            staticDataViewModel?.refreshCountryCodes(delayForMinimumSplashScreenDuration = false)
        }
    }
    // The dialog is requested on every recomposition while showBannedAlert is true. Confirming
    // calls bannedAlertDismissed.
    if (showBannedAlert) {
        showAlertDialog(
            title = stringResource(R.string.USER_BANNED_SIGNIN_TITLE),
            message = stringResource(R.string.USER_BANNED_SIGNIN_MESSAGE),
            onConfirm = bannedAlertDismissed,
        )
    }
    Surface(color = MaterialTheme.colors.background) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.tbc_logo_vertical),
                contentDescription = "tbc Logo",
                modifier = Modifier
                    .padding(top = 60.dp)
                    .height(230.dp),
                contentScale = ContentScale.Fit,
            )
            // This is the only weighted child, so it takes all leftover height and pushes the
            // hint, buttons and legal text to the bottom of the column.
            Spacer(modifier = Modifier.weight(2f))
            // The hint is hidden while loading.
            if (isLoading == false && lastLoginProvider != null) {
                // Both Facebook variants share one message, FIREBASE maps to the phone-number
                // message, and every other provider shows no hint.
                when (lastLoginProvider) {
                    OAuthIdentityProvider.FACEBOOK, OAuthIdentityProvider.FACEBOOK_LIMITED -> {
                        Text(
                            text = stringResource(R.string.LAST_SIGNED_IN_WITH_FACEBOOK),
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 10.dp),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = AppTypography.errorText
                        )
                    }

                    OAuthIdentityProvider.FIREBASE -> {
                        Text(
                            text = stringResource(R.string.LAST_SIGNED_IN_WITH_PHONE_NUMBER),
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 10.dp),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = AppTypography.errorText
                        )
                    }

                    else -> {}
                }
            }
            // remember keeps the same ConditionalAction until isLoading or the callback changes.
            // shouldSkip is fixed when it is built, so rebuilding on an isLoading change is what
            // enables taps again. SignInButtonContent is called with the Row's scope as this.
            Button(
                onClick = remember(isLoading, loginWithFacebook) {
                    ConditionalAction(
                        shouldSkip = isLoading,
                        action = loginWithFacebook
                    )
                },
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp, bottom = 12.dp)
                    .height(54.dp).fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ThemeColors.resolveColor(namedColor = 14)
                ),
                content = { SignInButtonContent(showProgress = isLoading)(this) }
            )
            // Same skip-while-loading wiring as the Facebook button, but with
            // ConditionalAlternateAction. The content lambda comes from
            // SignInWithPhoneComposables.
            Button(
                onClick = remember(isLoading, loginWithPhoneNumber) {
                    ConditionalAlternateAction(
                        shouldSkip = isLoading,
                        action = loginWithPhoneNumber
                    )
                },
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp, bottom = 8.dp)
                    .height(54.dp).fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    contentColor = Color.Black
                ),
                content = SignInWithPhoneComposables.signInWithPhoneComposable
            )
            // The link range is worked out from indexOf plus a fixed length. "Terms" starts at 37,
            // so the span is 37 until 53, which is the end of the string. Editing the sentence
            // wording requires updating the length constant.
            val termsString = "By tapping Sign in, you agree to our Terms of Service"
            val substringBegin = termsString.indexOf("Terms")
            // Covers "Terms of Service"
            val substringEnd = substringBegin + 16
            val annotatedTerms = buildAnnotatedString {
                append(termsString)
                addStyle(
                    style = SpanStyle(
                        color = ThemeColors.linkBlue,
                        fontSize = 13.sp,
                        textDecoration = TextDecoration.Underline,
                    ),
                    start = substringBegin,
                    end = substringEnd
                )
                // The "URL" tag is the one UrlAnnotationClickHandler queries. The range must match
                // the styled span so that the underlined text is what responds to taps.
                addStringAnnotation(
                    tag = "URL",
                    annotation = "https://www.signin-app.example/terms.html",
                    start = substringBegin,
                    end = substringEnd
                )
            }
            // Taps outside the annotated span find no annotation and are ignored.
            ClickableText(
                text = annotatedTerms,
                modifier = Modifier.padding(start = 10.dp).width(325.dp),
                style = AppTypography.warningText,
                onClick = UrlAnnotationClickHandler(annotatedText = annotatedTerms, uriHandler = uriHandler)
            )
            // "Privacy" starts at 8, so 8 + 14 gives the range 8 until 22. This leaves the
            // trailing period at 22 outside the link.
            val privacyString = "and our Privacy Policy."
            val privacyBegin = privacyString.indexOf("Privacy")
            // Covers "Privacy Policy"
            val privacyEnd = privacyBegin + 14
            val annotatedPrivacy = buildAnnotatedString {
                append(privacyString)
                addStyle(
                    style = SpanStyle(
                        color = ThemeColors.linkBlue,
                        fontSize = 13.sp,
                        textDecoration = TextDecoration.Underline,
                    ),
                    start = privacyBegin,
                    end = privacyEnd
                )
                addStringAnnotation(
                    tag = "URL",
                    annotation = "https://www.signin-app.example/privacy.html",
                    start = privacyBegin,
                    end = privacyEnd
                )
            }
            // This line uses LinkClickHandler, built from the privacy text and the same
            // uriHandler.
            ClickableText(
                text = annotatedPrivacy,
                modifier = Modifier.padding(bottom = 12.dp),
                style = AppTypography.warningText,
                onClick = LinkClickHandler(annotatedText = annotatedPrivacy, uriHandler = uriHandler)
            )
        }
    }
}
