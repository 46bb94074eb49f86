/*
 * Builds a Compose sign-in screen that collects a phone number and starts Firebase phone
 * verification. EnterPhoneNumberView reads country codes from StaticDataViewModel and shows one of
 * three things: a retry message after a failed load, a spinner while the list is null, or
 * PhoneNumberField. PhoneNumberField gathers the number and asks for confirmation. On confirmation
 * it writes the number into FirebaseAuthViewModel, sets SENDING_CODE and calls PhoneAuthProvider
 * with the model's callbacks. EnterPhoneNumberView then watches model.authState to set top-bar
 * progress, show failure toasts, move on via verifyCodeAction or ask LoggedInUserViewModel to
 * check authentication.
 */
package signin

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.topbar.topAppBar as AppTopBar
import app.topbar.showAlertDialog as ConfirmationDialog
import app.topbar.AlphaFade as LoadingIndicator
import app.topbar.MessageDialog as MessageView
import app.topbar.NavigationIcon
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import ui.theme.AppTypography
import ui.theme.ThemeColors
import app.coroutines.LoadState
import app.coroutines.PhoneVerificationState
import io.pellario.tbc.R
import io.pellario.tbc.model.CountryCode
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import components.RoundIconButton as CircleIconButton

/**
 * The text shown in the field lives in local state, but the forward button and the confirmation
 * dialog read the phoneNumber parameter. A caller must therefore feed each onChange value back in
 * as phoneNumber, as EnterPhoneNumberView does, or the button stays disabled.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PhoneNumberField(code: CountryCode?,
                     phoneNumber: String,
                     placeholder: String,
                     model: FirebaseAuthViewModel?,
                     selectCountryCodeAction: () -> Unit,
                     onChange: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // remember has no key, so this is seeded from phoneNumber only on first composition. Later
    // values of the parameter do not reset what the field shows.
    val phoneNumberState = remember { mutableStateOf(phoneNumber) }
    // Set by the forward button and cleared by either dialog button. While true, the confirmation
    // dialog at the end of this function is composed.
    val showConfirmation = remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(Modifier.height(24.dp))
        Image(
            imageVector = Icons.Filled.PhoneInTalk,
            contentDescription = "",
            modifier = Modifier.padding(start = 20.dp).width(40.dp).height(40.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
        Spacer(Modifier.height(4.dp))
        Text(
            stringResource(R.string.WHATS_YOUR_PHONE_NUMBER),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = AppTypography.headlineSmall
        )
        Spacer(Modifier.height(40.dp))
        Row {
            // The keyboard is hidden before the country picker opens, and the action runs inside a
            // coroutine from this composition's scope.
            Button(
                onClick = {
                    keyboardController?.hide()
                    scope.launch { selectCountryCodeAction() }
                },
                modifier = Modifier.height(56.dp).width(140.dp).padding(start = 24.dp, end = 8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White, contentColor = Color.Black)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With a null code both parts fall back to empty strings, so the label ends in
                    // a bare " +". A code with dialCode "44" ends in " +44".
                    Text(
                        toFlagEmoji(code?.alphaCode ?: "") + " +" + (code?.dialCode ?: ""),
                        style = AppTypography.bodyMedium
                    )
                    Image(Icons.Filled.ExpandMore, "More Options", Modifier.size(20.dp))
                }
            }
            Spacer(Modifier.width(8.dp))
            TextField(
                value = phoneNumberState.value,
                onValueChange = { text ->
                    // Phone numbers longer than 20 characters are ignored
                    if (text.length <= 20) {
                        // An edit that would make the text longer than 20 characters is dropped
                        // whole rather than truncated, so a 25-character paste leaves the field
                        // unchanged and onChange is not called.
                        phoneNumberState.value = text
                        onChange(phoneNumberState.value)
                    }
                },
                modifier = Modifier.padding(end = 24.dp).weight(2f),
                placeholder = { Text(placeholder, color = Color.Gray) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = MaterialTheme.colors.onBackground,
                    backgroundColor = MaterialTheme.colors.primary,
                    cursorColor = Color.White
                )
            )
        }
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(R.string.PHONE_VERIFICATION_EXPLANATION),
            modifier = Modifier.padding(horizontal = 28.dp),
            color = Color.Gray,
            style = AppTypography.captionRegular
        )
        Spacer(Modifier.weight(1.5f))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.weight(1f))
            // The resend hint appears only while a non-null model reports isLoading.
            if (model != null && model.isLoading) {
                Text(
                    stringResource(R.string.RESEND_AVAILABLE_SHORTLY),
                    modifier = Modifier.padding(end = 12.dp, bottom = 17.dp),
                    color = Color.White,
                    style = AppTypography.captionRegular
                )
            }
            CircleIconButton(
                modifier = Modifier.padding(end = 24.dp, bottom = 16.dp).size(50.dp),
                backgroundColor = if (phoneNumber.isNotEmpty() && !(model != null && model.isLoading)) {
                    MaterialTheme.colors.primary
                } else {
                    ThemeColors.resolveColor(7)
                },
                icon = Icons.Filled.ArrowForward,
                iconSize = 30.dp,
                onClick = {
                    if (phoneNumber.isNotEmpty() && model?.isLoading == false) {
                        keyboardController?.hide()
                        // Clearing focus keeps the text field from taking focus back and reopening
                        // the keyboard while the dialog is up.
                        focusManager.clearFocus(false)
                        scope.launch { showConfirmation.value = true }
                    }
                }
            )
        }
    }

    if (showConfirmation.value) {
        val context = LocalContext.current
        ConfirmationDialog(
            stringResource(R.string.NUMBER_CONFIRMATION_TITLE),
            stringResource(R.string.NUMBER_CONFIRMATION_MESSAGE, "+" + (code?.dialCode ?: "") + phoneNumber),
            false,
            { showConfirmation.value = false },
            stringResource(R.string.CANCEL),
            {
                // The flag is cleared first so the dialog closes before verification starts.
                showConfirmation.value = false
                if (model != null) {
                    // The model gets the confirmed number and the SENDING_CODE state before
                    // getFullPhoneNumber is called. The state change is what turns on the top-bar
                    // progress in EnterPhoneNumberView.
                    model.phoneNumber.value = phoneNumber
                    model.setAuthState(PhoneVerificationState.SENDING_CODE)
                    // The Firebase options need an Activity, so the cast throws ClassCastException
                    // if LocalContext is not an Activity. The SMS wait is capped at 30 seconds,
                    // and all outcomes go to model.callbacks.
                    val options = PhoneAuthOptions.newBuilder(model.firebaseAuth)
                        .setPhoneNumber(model.getFullPhoneNumber())
                        .setTimeout(30L, TimeUnit.SECONDS)
                        .setActivity(context as Activity)
                        .setCallbacks(model.callbacks)
                        .build()
                    // The call returns at once; results arrive later through the callbacks, which
                    // are expected to update authState.
                    PhoneAuthProvider.verifyPhoneNumber(options)
                }
            },
            stringResource(R.string.OK)
        )
    }
}

/**
 * Acts as the controller for the screen: it owns the typed number, triggers loading of country
 * codes and preselects a default country. It also turns authState changes into navigation, toasts
 * and top-bar progress.
 */
@Composable
fun EnterPhoneNumberView(model: FirebaseAuthViewModel?,
                         viewModel: LoggedInUserViewModel?,
                         staticData: StaticDataViewModel?,
                         selectCountryCodeAction: () -> Unit,
                         verifyCodeAction: () -> Unit,
                         dismissAction: () -> Unit) {
    val context = LocalContext.current
    // Passed to the top bar as progressValue; the effect below keeps it between 0 and 1.
    val sheetScale = remember { mutableStateOf(0f) }
    val countryList = staticData?.countryCodes?.value
    val loadState = staticData?.countryCodesStatus?.value ?: LoadState.NOT_STARTED
    val selectedCountry = model?.countryCode?.value
    // Seeded once from the model's stored number, so reopening the screen restores it.
    // PhoneNumberField's onChange updates it, which recomposes the field with the new phoneNumber.
    val phoneNumberState = remember { mutableStateOf(model?.phoneNumber?.value ?: "") }
    // A null model or a null state both fall back to NOT_STARTED, which maps to 0 progress.
    val verificationState = model?.authState?.value ?: PhoneVerificationState.NOT_STARTED

    // Keyed on the state, so the effect reruns, and a toast or navigation fires, each time
    // authState moves to a different value.
    LaunchedEffect(verificationState) {
        // Map the verification state to the top bar's progress value
        sheetScale.value = when (verificationState.ordinal) {
            // The branches match on ordinal, so they depend on the declaration order of
            // PhoneVerificationState. Reordering that enum changes which branch runs.
            1 -> 0.8f
            2 -> {
                // verifyCodeAction is called from inside the effect, so it fires once per change
                // into this state, not on every recomposition.
                verifyCodeAction()
                1f
            }
            3 -> {
                // Both failure states show a long toast and reset progress to 0. They differ only
                // in the message.
                Toast.makeText(context, context.getString(R.string.CODE_SEND_FAILED), Toast.LENGTH_LONG).show()
                0f
            }
            4 -> {
                Toast.makeText(context, context.getString(R.string.CODE_SEND_FAILED_TRY_LATER), Toast.LENGTH_LONG).show()
                0f
            }
            9 -> {
                // When viewModel is null the check is skipped, but progress is still set to 1.
                viewModel?.checkAuthentication()
                1f
            }
            else -> 0f
        }
    }

    // Runs on first composition and whenever the list instance changes. A null list asks
    // StaticDataViewModel to refresh, which is also what fills countryList later.
    LaunchedEffect(countryList) {
        if (countryList == null) {
            staticData?.refreshCountryCodes(false)
        } else if (selectedCountry == null) {
            // Preselect the United Kingdom when no country has been chosen yet
            val unitedKingdom = countryList.filter { it.countryName == "United Kingdom" }.firstOrNull()
            // The name must match exactly. If no entry matches, firstOrNull gives null and no
            // country is preselected. The check also runs only while model.countryCode is still
            // null, so a user's earlier choice is kept.
            if (unitedKingdom != null) {
                if (model != null) {
                    model.countryCode.value = unitedKingdom
                }
            }
        }
    }

    // The top bar shows progress only in SENDING_CODE. sheetScale still holds the value from the
    // last state change.
    Scaffold(
        topBar = {
            AppTopBar(
                "",
                NavigationIcon.CLOSE,
                { dismissAction() },
                showProgress = verificationState == PhoneVerificationState.SENDING_CODE,
                progressValue = sheetScale.value
            )
        }
    ) {
        // The failure message takes precedence over the spinner. Its button repeats the same
        // refresh call the effect makes.
        if (loadState == LoadState.LOAD_FAILED) {
            val message = context.getString(R.string.PHONE_NUMBER_LOAD_FAILURE_MESSAGE)
            MessageView(
                title = null,
                message = message,
                confirmText = context.getString(R.string.TRY_AGAIN),
                onConfirm = { staticData?.refreshCountryCodes(false) }
            )
        } else if (countryList == null) {
            // The weights 1 and 2.75 put the spinner in the upper part of the screen rather than
            // at its centre.
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.weight(1f))
                LoadingIndicator(Modifier.size(50.dp).padding(4.dp), strokeWidth = 2.dp)
                Spacer(Modifier.weight(2.75f))
            }
        } else {
            // selectedCountry can still be null here if no default matched, in which case the
            // field shows an empty dial code.
            PhoneNumberField(
                selectedCountry,
                phoneNumberState.value,
                stringResource(R.string.PHONE_NUMBER),
                model,
                selectCountryCodeAction,
                { phoneNumberState.value = it }
            )
        }
    }
}
