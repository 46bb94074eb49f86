/*
 * Lays out the scrollable paywall body from top to bottom: a horizontal pager of plan tabs, a page
 * indicator, the paywall screen bound to the tokens view model, the purchase button and the
 * subscription terms with a tappable link. Width comes from the enclosing BoxWithConstraints, so
 * this must be called inside one; that width sizes the indicator and the button. The purchase
 * state changes only what the button shows, while its click action is built from the view models
 * and context. Taps on the terms go through TermsLinkClickHandler, which reads the link annotation
 * added here.
 */
package app.paywall

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.coroutines.OperationStatus
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import components.HorizontalLine as PageIndicator
import ui.theme.AppTypography
import ui.theme.ThemeColors.resolveColor as paletteColor

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun BoxWithConstraintsScope.PaywallContent(
    scrollState: ScrollState,
    pagerState: PagerState,
    tokensViewModel: TokensViewModel?,
    onPlanSelected: PaywallFeature,
    context: Context,
    analyticsViewModel: AnalyticsViewModel?,
    purchaseState: OperationStatus
) {
    // Available width of the surrounding box in dp
    val screenWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller owns pagerState, which holds the page count and current page; each page's
        // content comes from PlanTabContent built with the selection callback and then invoked
        // with the page index.
        HorizontalPager(state = pagerState) { page ->
            PlanTabContent(onPlanSelected)(page)
        }
        Spacer(Modifier.height(24.dp))
        Box(contentAlignment = Alignment.Center) {
            // Receives the full box width rather than the padded width, alongside 24dp horizontal
            // padding and a 2dp value.
            PageIndicator(
                Modifier.padding(horizontal = 24.dp),
                paletteColor(29),
                screenWidth,
                2.dp
            )
        }
        Spacer(Modifier.height(24.dp))
        // The view model passed here may be null, as the parameter allows.
        PaywallScreen(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            viewModel = tokensViewModel
        )
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(32.dp))
        // purchasePlanAction builds onClick again on each recomposition from the current view
        // models and context. The width subtracts 48dp to leave 24dp on each side, which matches
        // the padding used elsewhere; for example, a 360dp box gives a 312dp button.
        Button(
            onClick = purchasePlanAction(tokensViewModel, context, analyticsViewModel),
            modifier = Modifier
                .width(screenWidth - 48.dp)
                .height(50.dp)
        ) {
            // Switches between the loading indicator and the continue label according to
            // purchaseState.
            PurchaseButtonContent(state = purchaseState)
        }
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.SUBSCRIPTION_TERMS_TITLE),
                style = AppTypography.titleSmall
            )
            val uriHandler = LocalUriHandler.current
            // Terms text with the key word underlined and linked
            val annotatedTerms = buildAnnotatedString {
                val terms = stringResource(R.string.SUBSCRIPTION_TERMS)
                // indexOf finds only the first occurrence, so only that span is styled and linked.
                // For terms "Accept the Terms" and key word "Terms", start is 11 and the exclusive
                // end is 16.
                val startIndex = terms.indexOf(stringResource(R.string.TERMS_KEY_WORD))
                val endIndex = stringResource(R.string.TERMS_KEY_WORD).length + startIndex
                append(terms)
                addStyle(
                    SpanStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline
                    ),
                    startIndex,
                    endIndex
                )
                // TermsLinkClickHandler looks up this URL-tagged annotation, which covers the same
                // range as the style, by character offset when the text is tapped.
                addStringAnnotation(
                    tag = "URL",
                    annotation = "https://www.company.example/terms.html",
                    start = startIndex,
                    end = endIndex
                )
            }
            // ClickableText passes the tapped character offset to the handler, which opens the
            // link only when that offset falls inside the annotated range.
            ClickableText(
                text = annotatedTerms,
                style = AppTypography.bodySmall,
                onClick = TermsLinkClickHandler(annotatedTerms, uriHandler)
            )
        }
        Spacer(Modifier.height(8.dp))
    }
}
