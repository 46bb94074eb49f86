package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.ReferralStatus
import app.coroutines.LoadState2
import ui.theme.ThemeColors.resolveColor as themeColor
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color

@Composable
internal fun ReferralStatusContent(
    status: ReferralStatus?,
    loadState: LoadState2,
    reasonState: MutableState<String>,
    reason: String
) {
    Column {
        Spacer(Modifier.height(12.dp))
        // A non-empty referral code from the status takes precedence; otherwise the field falls back
        // to the reason typed by the user.
        val text = status?.referralCode?.takeIf { it.isNotEmpty() } ?: reasonState.value
        // The field is read-only only in the LOADED state with a referral code; otherwise it stays editable.
        val loaded = loadState == LoadState2.LOADED && !status?.referralCode.isNullOrEmpty()
        TextField(
            value = text,
            readOnly = loaded,
            modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
            colors = TextFieldDefaults.textFieldColors(cursorColor = themeColor(36), focusedIndicatorColor = MaterialTheme.colors.primary, backgroundColor = Color.White),
            onValueChange = { reasonState.value = it },
            placeholder = { SupportTextContent(reason) },
            singleLine = true,
            maxLines = 1
        )
        Spacer(Modifier.height(16.dp))
    }
}
