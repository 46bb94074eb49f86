package app.paywall

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import io.pellario.tbc.viewmodel.TokensViewModel

// Screen showing the offer options of the paywall
@Composable
fun PaywallScreen(modifier: Modifier = Modifier, viewModel: TokensViewModel?) {
    // Surface acts as the container for our entire UI
    Surface(
        modifier = modifier,
        color = MaterialTheme.colors.background
    ) {
        // Dimensions passed on to the dividers
        val startMargin = 3.dp
        // These margins are passed unchanged to all four dividers.
        val endMargin = 141.dp

        // Currently selected offer, the first one when there is no view model
        val selectedOffer = viewModel?.selectedOffer?.value ?: 1

        // ConstraintLayout lets us position elements relative to each other
        ConstraintLayout(ConstraintSet(ReferralLayoutConstraints)) {
            // Offer 1 is selected when the view model or its value is null. The layout ids used
            // inside must exist in ReferralLayoutConstraints.
            OfferOptionsContent(
                selected = selectedOffer,
                startMargin = startMargin,
                endMargin = endMargin,
                viewModel = viewModel
            )
        }
    }
}
