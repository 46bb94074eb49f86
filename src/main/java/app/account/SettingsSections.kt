package app.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.item.TitledClickableRow
import io.pellario.tbc.R
import io.pellario.tbc.model.UserIdentity

/** The account's e-mail, or the offer to add one; either opens the e-mail editor. */
class EmailSectionContent(
    private val identity: UserIdentity?,
    private val addEmailText: String,
    private val navigation: AccountNavigation?,
    private val promoIndex: Int
) {
    @Composable
    fun Content() {
        TitledClickableRow(
            title = identity?.providerEmail ?: addEmailText,
            showDivider = false,
            onClick = { navigation?.editEmail?.invoke() }
        )
    }
}

/** The row that opens the promo-code screen. */
class PromoCodesSectionContent(private val navigation: AccountNavigation?, private val promoIndex: Int) {
    @Composable
    fun Content() {
        TitledClickableRow(
            title = stringResource(R.string.ENTER_CODE),
            showDivider = false,
            onClick = { navigation?.promoCode?.invoke() }
        )
    }
}
