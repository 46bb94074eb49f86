/*
 * Renders the chat input row: a divider, a text field bound to the shared draft state, and a send
 * control that turns into a loading indicator while sending.value is true. Its parameters are
 * rebound to local names, and the composable works only through them. Sending goes through one
 * lambda used by both the keyboard's send key and the send text; it checks isTyping, sending and a
 * non-empty draft, sets requestFocus to true, and calls sendMessage with a completion callback
 * that hides the keyboard and clears focus. Focus changes write focused and call onTimeClick, and
 * every layout pass reports the field's height in dp to onHeightChanged.
 */
package messenger.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.HorizontalLine
import io.pellario.tbc.R
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import app.topbar.AlphaFade as LoadingIndicator
import ui.theme.AppTypography.bodyAccent as buttonTextStyle
import io.pellario.tbc.model.MessageContentType
import ui.theme.ThemeColors.resolveColor as themeColor

/**
 * Content of the message input row: a divider, the text field and either
 * a loading indicator (while sending) or the send button.
 */
/**
 * Renders from the parent's shared states on each recomposition. It never writes inputText,
 * sending, focused or requestFocus itself; only its event handlers do.
 */
@Composable
fun MessageInputBar(
    maxWidth: Float,
    content: MessageContent?,
    focusRequester: FocusRequester,
    isMessageBarFocused: MutableState<Boolean>,
    onTimeClick: (() -> Unit)?,
    onHeightChanged: ((Dp) -> Unit)?,
    onePixel: Dp,
    draftText: MutableState<String>,
    enabled: Boolean,
    isSendDisabled: MutableState<Boolean>,
    loggedInUserProfile: UserProfile,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    connectionDate: ConnectionDate?,
    onCancel: (() -> Unit)?,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    isCurrentlySending: MutableState<Boolean>,
    sendMessage: (MessageContentType, MessageContent?, ConnectionDate?, (() -> Unit)?, String?, () -> Unit) -> Unit,
) {
    // The field takes width minus 62 dp, and the Spacer and send control share the rest of the
    // row.
    val width = maxWidth.dp
    val messageContent = content
    val focused = isMessageBarFocused
    // One pixel in dp: the reported height in pixels times this is the height in dp.
    val maxHeight = onePixel
    val inputText = draftText
    // Gates both the send lambda and the send text's enabled state and colour.
    val isTyping = enabled
    val sending = isSendDisabled
    val conversationState = connectionDate
    val toggle = onCancel
    val keyboard = keyboardController
    // Only send writes it in this composable, and only ever to true.
    val requestFocus = isCurrentlySending

    // The send action shared by the keyboard's send key and the send text: the draft goes out as
    // the content's text (plain TEXT without content), and requestFocus marks that a send began.
    val send = {
        if (isTyping && !sending.value && inputText.value.isNotEmpty()) {
            // Set before sendMessage runs, so the flag is already true inside that call.
            requestFocus.value = true
            // Arguments are type, content, date, cancel callback, draft, then completion; with no
            // content and draft "hi" this passes TEXT, null, the date, onCancel and "hi".
            sendMessage(
                messageContent?.type ?: MessageContentType.TEXT,
                messageContent?.copy(text = inputText.value),
                conversationState,
                toggle,
                inputText.value,
            ) {
                // Clearing focus fires onFocusChanged with isFocused false, which resets focused.
                keyboard?.hide()
                focusManager.clearFocus()
            }
        }
    }
        Column(Modifier.fillMaxWidth()) {
            HorizontalLine(color = themeColor(25), width = width, thickness = 0.75.dp)
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                val value = inputText.value
                // The field is locked while a message is being sent or when it comes prefilled
                val readOnly = !messageContent?.text.isNullOrEmpty() || sending.value
                // The remembered lambdas stay the same across recompositions while their keys do
                // not change; a field 150 px tall with onePixel 0.4 dp reports 60 dp on each
                // layout pass.
                TextField(
                    value = value,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .width(width - 62.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged(remember(focused, onTimeClick) { { state ->
                            focused.value = state.isFocused
                            // Called on every gain of focus, never on loss.
                            if (state.isFocused) onTimeClick?.invoke()
                        } })
                        .onGloballyPositioned(remember(onHeightChanged, maxHeight) { { coordinates ->
                            onHeightChanged?.invoke(maxHeight * coordinates.size.height)
                        } }),
                    readOnly = readOnly,
                    placeholder = { Text(stringResource(R.string.TYPE_MESSAGE)) },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = themeColor(18),
                        focusedIndicatorColor = themeColor(18),
                        unfocusedIndicatorColor = themeColor(18)
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(
                        onSend = { send() }
                    ),
                    maxLines = 3,
                    onValueChange = remember(inputText) { { text: String -> inputText.value = text } }
                )
                // The weighted Spacer pushes the send control to the row's end.
                Spacer(Modifier.weight(1f))
                // While sending, the indicator replaces the send text, so there is nothing to tap
                // a second time.
                if (sending.value) {
                    LoadingIndicator(
                        Modifier
                            .padding(start = 6.dp, end = 18.dp)
                            .size(24.dp),
                        strokeWidth = 2.dp
                    )
                } else {
                    val sendText = stringResource(R.string.SEND)
                    // Primary colour appears under the same condition that enables the click, so
                    // the colour shows whether a tap will send.
                    val textColor = if (isTyping && inputText.value.isNotEmpty()) {
                        MaterialTheme.colors.primary
                    } else {
                        themeColor(24)
                    }
                    // indication null gives no ripple; the sending check needs no repeat here
                    // because this branch only renders while sending.value is false, and send
                    // checks all three conditions again.
                    Text(
                        text = sendText,
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .requiredWidth(60.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                enabled = isTyping && inputText.value.isNotEmpty(),
                                onClick = send
                            ),
                        color = textColor,
                        style = buttonTextStyle
                    )
                }
            }
        }
    }
