/*
 * Draws a circular record button whose inner shape animates between a large circle when idle and a
 * small rounded square while recording, and sends taps through an optional microphone permission
 * request. The caller owns the recording flag: a tap never changes it here, it only calls onClick,
 * and the new isRecording value then drives the animation. When the permission is refused, a local
 * flag opens an alert dialog offering to cancel or open the app settings.
 */
package app.ui.controls

import android.Manifest
import android.annotation.SuppressLint

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.topbar.showAlertDialog
import components.openAppSettings

import io.pellario.tbc.R

import components.Circle

import ui.theme.ThemeColors.resolveColor as appColor

@Composable
@SuppressLint("MissingPermission")
fun showRecordButton(
    modifier: Modifier = Modifier,
    isRecording: Boolean,
    color: Color,
    size: Dp,
    needsPermission: Boolean = true,
    onClick: () -> Unit
) {
    // Despite its name this flag only controls the permission-denied dialog below; it is set on
    // refusal and cleared by either dialog button.
    val recordingState = remember { mutableStateOf(false) }

    // Kept across recompositions and retargeted on every one, so a change in isRecording starts a
    // 300 ms transition from the current value instead of jumping.
    val transitionState = remember { MutableTransitionState(isRecording) }
    transitionState.targetState = isRecording
    val transition = updateTransition(transitionState, label = "recordButtonShape")

    // Example with size 64.dp: recording gives about 23.3.dp, idle gives 56.dp.
    val buttonSize by transition.animateDp(
        transitionSpec = { tween(300) }, label = "buttonSize"
    ) { state ->
        if (state) size / 2.75f else size - 8.dp
    }

    // The idle radius is half the idle side, so the shape is a full circle; recording uses 4.dp
    // corners for a square look.
    val cornerRadius by transition.animateDp(
        transitionSpec = { tween(300) }, label = "cornerRadius"
    ) { state ->
        if (state) 4.dp else (size - 8.dp) / 2
    }
    val context = LocalContext.current
    // A granted result calls onClick; a refusal raises the dialog flag instead, so with
    // needsPermission set onClick runs only after a grant.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onClick()
        } else {
            recordingState.value = true
        }
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        // Only this outer white circle is clickable, without a ripple, and it covers the full size
        // of the button.
        Circle(
            Color.White,
            size,
            Modifier
                .size(size)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    if (needsPermission) {
                        launcher.launch(Manifest.permission.RECORD_AUDIO)
                    } else {
                        onClick()
                    }
                }
        )
        // Drawn 4.dp smaller on top, leaving a 2.dp white rim on each side.
        Circle(
            color,
            size,
            Modifier.size(size - 4.dp)
        )
        // Padding sits outside the size, so for size 64.dp the idle box measures 56 + 8 = 64.dp.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .size(buttonSize)
                .clip(RoundedCornerShape(cornerRadius))
                .background(appColor(40))
        )
    }

    if (recordingState.value) {
        showAlertDialog(
            title = stringResource(R.string.MICROPHONE_ACCESS_ERROR_TITLE),
            message = stringResource(R.string.MICROPHONE_ACCESS_ERROR_MESSAGE),
            onDismiss = {
                recordingState.value = false
            },
            dismissText = stringResource(R.string.CANCEL),
            onConfirm = {
                recordingState.value = false
                openAppSettings(context)
            },
            confirmText = stringResource(R.string.SETTINGS)
        )
    }
}
