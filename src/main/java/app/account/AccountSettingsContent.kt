/*
 * Lays out a top-aligned column of titled rows for account settings. Three rows give the injected
 * UriHandler to action objects that open documents. The data row goes through the optional
 * navigation instead.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import app.ui.item.TitledClickableRow
import io.pellario.tbc.R

@Composable
fun AccountSettingsContent(
    navigation: AccountNavigation?,
    uriHandler: UriHandler
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only this first row turns its divider off; the later rows pass no divider setting.
        TitledClickableRow(
            title = stringResource(R.string.TERMS_OF_SERVICE),
            showDivider = false,
            onClick = OpenTermsAction(uriHandler)
        )

        TitledClickableRow(
            title = stringResource(R.string.PRIVACY_POLICY),
            onClick = OpenPrivacyAction(uriHandler)
        )

        TitledClickableRow(
            title = stringResource(R.string.YOUR_DATA),
            onClick = { navigation?.yourData?.invoke() }
        )

        TitledClickableRow(
            title = stringResource(R.string.ACKNOWLEDGEMENTS),
            onClick = OpenAcknowledgementsAction(uriHandler)
        )
    }
}
