/*
 * Shows a screen where the user types the SMS code sent to their phone, driven by a
 * FirebaseAuthViewModel. EnterVerificationCodeView owns the typed code as state, reacts to the
 * model's phone verification state with toasts, a progress value and an authentication check, and
 * wraps the content in a scaffold with a back-button top bar. VerificationCodeContent receives the
 * code, reports each accepted edit back through onChange, and lets the user go back via an inline
 * "Edit" link, ask for a new code, or submit once six characters are present. The code therefore
 * moves down as a parameter and back up through the callback.
 */
package signin

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import signin.SubmitVerificationCode
import app.coroutines.LoadState
import app.coroutines.PhoneVerificationState
import app.topbar.NavigationIcon
import app.topbar.topAppBar as AppTopBar
import app.topbar.showAlertDialog
import components.RoundIconButton as CircleIconButton
import ui.theme.AppTypography
import ui.theme.ThemeColors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The verificationCode parameter decides the button colour and what gets submitted. The local
 * verificationCodeText only feeds the text field and is seeded from the parameter on first
 * composition alone. The two stay in step because every accepted edit updates the local value and
 * calls onChange with it.
 */
@SuppressLint("RestrictedApi")
@Composable
fun VerificationCodeContent(verificationCode: String, model: FirebaseAuthViewModel?, onChange: (String) -> Unit,
                                dismissAction: () -> Unit) {
    val localContext = LocalContext.current
    var verificationCodeText by remember { mutableStateOf(verificationCode) }
    var confirmResend by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // With no model, the phone number is empty, and the explanation and resend texts are formatted
    // with that empty value.
    val phoneNumber = model?.getFullPhoneNumber() ?: ""

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height((24).dp))

        Image(Icons.Filled.Phone, "", Modifier.padding(start = (20).dp).width((36).dp).height((36).dp),
            colorFilter = ColorFilter.tint(Color.Red))
        Spacer(Modifier.height((4).dp))
        Text(text = stringResource(R.string.VERIFY_YOUR_NUMBER), Modifier.padding(horizontal = (24).dp), style = AppTypography.headlineSmall)
        Spacer(Modifier.height((16).dp))

        // highlight the keyword and make it a clickable "Edit" link
        val text = stringResource(R.string.VERIFY_YOUR_NUMBER_EXPLANATION, phoneNumber)
        val keyword = stringResource(R.string.VERIFY_YOUR_NUMBER_EXPLANATION_KEY_WORD)
        val annotatedString = buildAnnotatedString {
            append(text)
            // This is a case-sensitive search for the keyword's first occurrence, and the style
            // and annotation cover the half-open range from startIndex to endIndex. For example, a
            // four-character keyword found at index 11 gives the range 11 to 15.
            val startIndex = text.indexOf(keyword, 0, false)
            val endIndex = startIndex + keyword.length
            addStyle(SpanStyle(color = Color.Red, fontSize = 14.sp, textDecoration = TextDecoration.Underline), startIndex, endIndex)
            addStringAnnotation(tag = "URL", annotation = "Edit", start = startIndex, end = endIndex)
        }
        ClickableText(text = annotatedString, Modifier.padding(start = (24).dp), style = AppTypography.bodyMedium) { offset ->
            if (annotatedString.getStringAnnotations("URL", offset, offset).firstOrNull() != null) {
                dismissAction()
            }
        }
        Spacer(Modifier.height((40).dp))

        Row(Modifier.padding(horizontal = (24).dp)) {
            // An edit is accepted only if the new text is shorter than 7 characters, which caps
            // input at six. A longer edit, such as a seven-character paste, is dropped whole
            // rather than truncated, so neither the local state nor the parent changes.
            OutlinedTextField(value = verificationCodeText, onValueChange = {
                if (it.length < 7) { verificationCodeText = it; onChange(verificationCodeText) } },
                Modifier.width((170).dp), placeholder = { Text("000000") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                singleLine = true, maxLines = 1,
                colors = TextFieldDefaults.outlinedTextFieldColors(textColor = MaterialTheme.colors.onSurface,
                    cursorColor = MaterialTheme.colors.primary, focusedBorderColor = Color.Red)
            )
        }
        val didNotGetACode = stringResource(R.string.DIDNT_GET_A_CODE, phoneNumber)
        val resendString = buildAnnotatedString {
            withStyle(style = SpanStyle(color = Color.Red, fontSize = 14.sp, textDecoration = TextDecoration.Underline)) { append(didNotGetACode) }
            // The annotation spans the whole string, so a tap anywhere on the text counts as a
            // resend request.
            addStringAnnotation(tag = "URL", annotation = "Resend", start = 0, end = didNotGetACode.length) }
        // The resend link is hidden while the model is loading or absent, so a new request can't
        // be started during one in progress.
        if (model != null && !model.isLoading) {
            ClickableText(resendString, Modifier.padding(start = (24).dp, top = (32).dp), style = AppTypography.bodyMedium) { offset ->
                if (resendString.getStringAnnotations("URL", offset, offset).firstOrNull() != null) {
                    confirmResend = true
                }
            }
        }
        // The weighted spacer takes the leftover column height, which pushes the submit row to the
        // bottom.
        Spacer(Modifier.weight(1.5f))

        Row {
            Spacer(Modifier.weight(1f))
            // The colour follows the parent-supplied code, not the local field state. Fewer than
            // six characters use ThemeColors.resolveColor(7), and six use the primary colour.
            val buttonColor = if (verificationCode.length < 6) ThemeColors.resolveColor(7) else MaterialTheme.colors.primary
            CircleIconButton(modifier = Modifier.padding(end = (24).dp, bottom = (16).dp).size((50).dp),
                backgroundColor = buttonColor, icon = Icons.Filled.ArrowForward, iconSize = (30).dp,
                onClick = {
                    if (verificationCode.length == 6) {
                        keyboardController?.hide()
                        // Submission runs in the remembered scope, which is cancelled if this
                        // composable leaves composition.
                        scope.launch {
                            SubmitVerificationCode(model, verificationCode)
                        }
                    }
                })
        }
    }
    // Both dismissing and confirming the dialog clear confirmResend. On confirm, verification
    // restarts with a 30-second timeout and the model's callbacks. The context must be an
    // Activity, or the cast throws. The model's resend token is attached only when it is non-null.
    if (confirmResend && model != null) {
        showAlertDialog(title = stringResource(R.string.RESEND_CODE_CONFIRMATION_TITLE),
            message = stringResource(R.string.RESEND_CODE_CONFIRMATION_MESSAGE, model.getFullPhoneNumber()),
            onDismiss = { confirmResend = false }, confirmText = stringResource(R.string.OK),
            onConfirm = { confirmResend = false
                PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(model.firebaseAuth)
                    .setPhoneNumber(model.getFullPhoneNumber())
                    .setTimeout(30L, TimeUnit.SECONDS) // Timeout and unit
                    .setActivity(localContext as Activity)
                    .setCallbacks(model.callbacks)
                    .apply { model.verificationToken?.let { setForceResendingToken(it) } }
                    .build())

            })
    }
}

/**
 * This composable holds the typed code and turns changes in the model's authState into user
 * feedback: AUTHENTICATED triggers checkAuthentication and sets progress to 0.8, while
 * INVALID_CODE and RETRY_VERIFICATION show a long toast. It then renders VerificationCodeContent
 * under a top bar whose back button calls dismissAction.
 */
@SuppressLint("RestrictedApi")
@Composable
fun EnterVerificationCodeView(model: FirebaseAuthViewModel?, loggedInUserViewModel: LoggedInUserViewModel?,
                              dismissAction: () -> Unit) {
    val context = LocalContext.current
    // This holder is created once and survives recomposition. Its value is passed down, and the
    // lambda at the bottom writes edits back into it.
    var verificationCodeText = remember { mutableStateOf("") }
    val progress = remember { mutableStateOf(0f) }
    // A null model or a null state value is treated as NOT_STARTED, so the effect below does
    // nothing beyond resetting progress.
    val phoneVerificationState = model?.authState?.value ?: PhoneVerificationState.NOT_STARTED
    // The effect restarts each time the state value changes. Progress starts at 0 and only
    // AUTHENTICATED raises it, so for example INVALID_CODE shows its toast and leaves progress at
    // 0.
    LaunchedEffect(phoneVerificationState) {
        var newProgress = 0f
        when (phoneVerificationState) {
            PhoneVerificationState.AUTHENTICATED -> {
                loggedInUserViewModel?.checkAuthentication()
                newProgress = 0.8f }
            PhoneVerificationState.INVALID_CODE -> Toast.makeText(context, R.string.INVALID_PHONE_CODE,
                Toast.LENGTH_LONG).show()
            PhoneVerificationState.RETRY_VERIFICATION -> Toast.makeText(context, R.string.PHONE_CODE_TRY_AGAIN,
                Toast.LENGTH_LONG).show()
            else -> {}
        }
        progress.value = newProgress
    }
    // The indicator shows while the code is being verified or while the logged-in user model is
    // loading. It displays the progress value set by the effect above.
    Scaffold(topBar = { AppTopBar(
        title = "", navButtonType = NavigationIcon.BACK, navButtonAction = dismissAction,
        showProgress = phoneVerificationState == PhoneVerificationState.VERIFYING_CODE || loggedInUserViewModel?.authState?.value == LoadState.LOADING,
        progressValue = progress.value
    )})
    {
        VerificationCodeContent(verificationCodeText.value, model, { verificationCodeText.value = it}, dismissAction)
    }
}
