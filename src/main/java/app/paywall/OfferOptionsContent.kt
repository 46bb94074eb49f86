/*
 * Draws the paywall's three priced offer cards, four dividers and one tagline surface per offer,
 * each tagged with a layout id so the enclosing ConstraintLayout can position it. The selected
 * index (1 to 3) decides which card is marked selected and which dividers and taglines get the
 * primary color. Tapping a card passes its index to the view model's selectOffer. Prices come from
 * the view model's offer packages and fall back to an empty string when the view model or any link
 * in that chain is null.
 */
package app.paywall

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.HorizontalLine as DividerComponent
import ui.theme.ThemeColors.resolveColor as themeColor
import io.pellario.tbc.viewmodel.TokensViewModel

// Lays out three offer cards separated by dividers, plus a tagline for each offer
@Composable
fun OfferOptionsContent(
    selected: Int,
    startMargin: Dp,
    endMargin: Dp,
    viewModel: TokensViewModel?,
) {
    // Determine divider colors based on selected offer
    val dividerColor1 = if (selected < 2) MaterialTheme.colors.primary else MaterialTheme.colors.background
    // Each layout id here must match one in the caller's constraint set. When it is not primary,
    // divider 1 uses the background color, and so does divider 4; the inner two dividers use a
    // faded theme color instead.
    DividerComponent(Modifier.layoutId("divider1"), dividerColor1, startMargin, endMargin)

    // First Offer Card
    PriceTile(
        Modifier.layoutId("offer1"),
        1,
        viewModel?.offer1Package?.value?.product?.price?.formatted ?: "",
        selected == 1,
        { viewModel?.selectOffer(1) },
    )

    // Second divider
    val dividerColor2 = if (selected <= 2) MaterialTheme.colors.primary else themeColor(48).copy(alpha = 0.2f)
    DividerComponent(Modifier.layoutId("divider2"), dividerColor2, startMargin, endMargin)

    // Second Offer Card
    PriceTile(
        Modifier.layoutId("offer2"),
        3,
        viewModel?.offer2Package?.value?.product?.price?.formatted ?: "",
        selected == 2,
        { viewModel?.selectOffer(2) },
    )

    // Third divider
    val dividerColor3 = if (selected >= 2) MaterialTheme.colors.primary else themeColor(48).copy(alpha = 0.2f)
    // For selected 1 to 3, the dividers numbered selected and selected + 1 are primary. For
    // example, selected 2 colors dividers 2 and 3, while dividers 1 and 4 show the background
    // color.
    DividerComponent(Modifier.layoutId("divider3"), dividerColor3, startMargin, endMargin)

    // Third Offer Card
    PriceTile(
        Modifier.layoutId("offer3"),
        6,
        viewModel?.offer3Package?.value?.product?.price?.formatted ?: "",
        selected == 3,
        { viewModel?.selectOffer(3) },
    )

    // Last divider
    val dividerColor4 = if (selected > 2) MaterialTheme.colors.primary else MaterialTheme.colors.background
    DividerComponent(Modifier.layoutId("divider4"), dividerColor4, startMargin, endMargin)

    // Taglines for each offer
    val taglineColor1 = if (selected == 1) MaterialTheme.colors.primary else Color.Blue
    // Only the selected offer's tagline is primary and the others are blue. Each tagline is 45 dp
    // wide, and the clip rounds only its bottom corners.
    Surface(
        modifier = Modifier.layoutId("tagline1").width(45.dp)
            .clip(RoundedCornerShape(bottomEnd = 5.dp, bottomStart = 5.dp)),
        color = taglineColor1,
    ) {
        OfferTagline(1, selected)
    }

    val taglineColor2 = if (selected == 2) MaterialTheme.colors.primary else Color.Blue
    Surface(
        modifier = Modifier.layoutId("tagline2").width(45.dp)
            .clip(RoundedCornerShape(bottomEnd = 5.dp, bottomStart = 5.dp)),
        color = taglineColor2,
    ) {
        OfferTagline(2, selected)
    }

    val taglineColor3 = if (selected == 3) MaterialTheme.colors.primary else Color.Blue
    Surface(
        modifier = Modifier.layoutId("tagline3").width(45.dp)
            .clip(RoundedCornerShape(bottomEnd = 5.dp, bottomStart = 5.dp)),
        color = taglineColor3,
    ) {
        OfferTagline(3, selected)
    }
}

/** The badge under an offer card: most popular under the second, best value under the third. */
@Composable
private fun OfferTagline(offer: Int, selected: Int) {
    // Both badge composables are called for every offer, in this order, and are given only the
    // offer number.
    PopularBadgeContent(offer)
    BestValueBadgeContent(offer)
}
