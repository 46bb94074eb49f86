/*
 * Renders the subscription paywall screen and reacts to the status values held by the tokens view
 * model. An effect starts loading offerings through the RevenueCat `Purchases` instance when the
 * offerings status is NOT_STARTED. The body shows a loading indicator, the paywall content or a
 * retry error, depending on that status. A second effect watches the purchase status to log
 * analytics, show a failure toast or open a thank-you dialog. The remaining composables draw perk
 * titles, descriptions and icons, and `buildAnalyticsProperties` builds the JSON attached to every
 * tracked purchase event.
 */
package app.paywall

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutines.OfferingsLoadedHandler
import app.coroutines.OperationStatus
import app.coroutines.SubscriptionErrorCallback
import app.coroutines.SyncStatus
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import app.topbar.MessageDialog as ErrorView
import app.topbar.AlphaFade as LoadingIndicator
import app.topbar.MessageDialog
import app.topbar.NavigationIcon
import app.topbar.topAppBar as TopBar
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import org.json.JSONObject
import ui.theme.AppTypography.titleMedium as perkTitleStyle
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.filled.AllInclusive
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.MaterialTheme

@Composable
fun SubscriptionView(perk: PaywallFeature = PaywallFeature.UNLIMITED_DATES, analyticsViewModel: AnalyticsViewModel?, loggedInUserViewModel: LoggedInUserViewModel?, tokensViewModel: TokensViewModel?, callbacks: PaywallNavigation?) {
    val context = LocalContext.current
    // Both states are remembered so the scroll position and the current page survive
    // recomposition; the pager has 3 pages, and both are passed into `PaywallContent`.
    val locationPermissionState = rememberScrollState()
    val bottomSheetScaffoldState = rememberPagerState { 3 }
    val userProfile: UserProfile? = loggedInUserViewModel?.getUserProfile()
    val isRefreshing: Boolean = tokensViewModel != null && tokensViewModel.isRefreshing()
    // With no view model the status falls back to NOT_STARTED, but the fetch effect below still
    // does nothing because it also requires a non-null view model.
    val offeringsStatus = tokensViewModel?.offeringsStatus?.value ?: SyncStatus.NOT_STARTED
    val purchaseStatus = tokensViewModel?.purchaseState?.value ?: OperationStatus.NOT_STARTED
    val showThankYouDialog = remember { mutableStateOf(false) }
    // Keyed on the offerings status, so this runs on first composition and again on every status
    // change. Only NOT_STARTED triggers a fetch, and the status is set to IN_PROGRESS before the
    // call so the re-run caused by that change does not fetch a second time. The retry button
    // resets the status to NOT_STARTED, which re-keys this effect and fetches again.
    LaunchedEffect(
        key1 = offeringsStatus,
        block = {
            if (tokensViewModel != null && offeringsStatus == SyncStatus.NOT_STARTED) {
                tokensViewModel.offeringsStatus.value = SyncStatus.IN_PROGRESS
                Purchases.sharedInstance.getOfferingsWith(SubscriptionErrorCallback(tokensViewModel), OfferingsLoadedHandler(tokensViewModel))
            }
        },
    )
    // Keyed on the purchase status, so each transition is handled exactly once and an unchanged
    // status is not logged again on recomposition. The failure case is logged under the same event
    // name as a cancellation, with a toast added.
    LaunchedEffect(
        key1 = purchaseStatus,
        block = {
            // Ordinals: 2 = cancelled, 3 = purchased, 4 = failed
            when (purchaseStatus.ordinal) {
                2 -> if (analyticsViewModel != null) analyticsViewModel.trackEvent("Cancelled Subscription Purchase", buildAnalyticsProperties(tokensViewModel))
                3 -> {
                    if (analyticsViewModel != null) analyticsViewModel.trackEvent("Purchased Subscription", buildAnalyticsProperties(tokensViewModel))
                    showThankYouDialog.value = true
                }
                4 -> {
                    Toast.makeText(context, context.getString(R.string.PURCHASE_FAILED), Toast.LENGTH_LONG).show()
                    if (analyticsViewModel != null) analyticsViewModel.trackEvent("Cancelled Subscription Purchase", buildAnalyticsProperties(tokensViewModel))
                }
            }
        },
    )
    // The top bar shows progress only while a purchase is IN_PROGRESS; with no callbacks, the
    // close icon does nothing.
    androidx.compose.material.Scaffold(
        topBar = {
            TopBar(
                stringResource(id = R.string.SUBSCRIPTION_TITLE),
                NavigationIcon.CLOSE,
                callbacks?.backAction ?: {},
                showProgress = purchaseStatus == OperationStatus.IN_PROGRESS,
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The error view appears when the view model is not refreshing or when offerings
            // FAILED. Otherwise IN_PROGRESS shows the spinner, and any other status shows the
            // content. For example, refreshing with NOT_STARTED shows the content for the first
            // frame, before the fetch effect switches the status to IN_PROGRESS.
            if (isRefreshing && offeringsStatus != SyncStatus.FAILED) {
                if (offeringsStatus == SyncStatus.IN_PROGRESS) {
                    // The free height is split 1 : 2.75 around the indicator, so it sits about
                    // 1/3.75 ≈ 27% of the way down the free space rather than centred.
                    Spacer(Modifier.weight(1f))
                    LoadingIndicator(modifier = Modifier.size(50.dp).padding(4.dp), strokeWidth = 2.dp, visible = true)
                    Spacer(Modifier.weight(2.75f))
                } else {
                    BoxWithConstraints {
                        PaywallContent(locationPermissionState, bottomSheetScaffoldState, tokensViewModel, perk, context, analyticsViewModel, purchaseStatus)
                    }
                }
            } else {
                ErrorView(
                    message = stringResource(id = R.string.SUBSCRIPTION_STATUS_LOAD_FAILURE),
                    confirmText = context.getString(R.string.TRY_AGAIN),
                    onConfirm = {
                        if (isRefreshing && offeringsStatus == SyncStatus.FAILED) {
                            tokensViewModel?.offeringsStatus?.value = SyncStatus.NOT_STARTED
                        }
                    },
                )
            }
        }
        // Drawn over the scaffold content. Dismissing it clears the flag and then calls
        // `backAction`, so a successful purchase leaves the screen.
        if (showThankYouDialog.value) {
            MessageDialog(
                title = stringResource(id = R.string.PURCHASE_SUCCESSFUL_TITLE),
                message = stringResource(id = R.string.PURCHASE_SUCCESSFUL_MESSAGE),
                onDismiss = {
                    showThankYouDialog.value = false
                    callbacks?.backAction?.invoke()
                },
            )
        }
    }
}

/**
 * Emits two Texts without its own container, so the caller's layout arranges the title and
 * description. The other perk text composables below follow the same pattern.
 */
@Composable
fun AdvancedPreferencesText() {
    androidx.compose.material.Text(text = stringResource(id = R.string.ADVANCED_PREFERENCES), style = perkTitleStyle)
    androidx.compose.material.Text(text = stringResource(id = R.string.ADVANCED_PREFERENCES_DESCRIPTION))
}

/**
 * Perk icons are tinted with the theme's primary colour and drawn at 40dp; the infinity icon below
 * is the exception at 48dp.
 */
@Composable
fun SlidersIcon() {
    Image(imageVector = Icons.Filled.Tune, contentDescription = "Sliders", modifier = Modifier.size(40.dp), colorFilter = ColorFilter.tint(MaterialTheme.colors.primary))
}

@Composable
fun UnlimitedDatesText() {
    androidx.compose.material.Text(text = stringResource(id = R.string.UNLIMITED_DATES), style = perkTitleStyle)
    androidx.compose.material.Text(text = stringResource(id = R.string.UNLIMITED_DATES_DESCRIPTION))
}

@Composable
fun UnlimitedLikesText() {
    androidx.compose.material.Text(text = stringResource(id = R.string.UNLIMITED_LIKES), style = perkTitleStyle)
    androidx.compose.material.Text(text = stringResource(id = R.string.UNLIMITED_LIKES_DESCRIPTION))
}

@Composable
fun HeartIcon() {
    Image(imageVector = Icons.Filled.Favorite, contentDescription = "Heart", modifier = Modifier.size(40.dp).padding(top = 4.dp), colorFilter = ColorFilter.tint(MaterialTheme.colors.primary))
}

@Composable
fun UnlimitedProfilesText() {
    androidx.compose.material.Text(text = stringResource(id = R.string.UNLIMITED_PROFILES), style = perkTitleStyle)
    androidx.compose.material.Text(text = stringResource(id = R.string.UNLIMITED_PROFILES_DESCRIPTION))
}

@Composable
fun InfinityIcon() {
    Image(imageVector = Icons.Filled.AllInclusive, contentDescription = "Infinity", modifier = Modifier.size(48.dp), colorFilter = ColorFilter.tint(MaterialTheme.colors.primary))
}

/**
 * Always sets "store". "productId" is added only when the selected package and its product are
 * present. For example, with no selection the result is {"store":"Play Store"}, and with product
 * id "x" it is {"store":"Play Store","productId":"x"}.
 */
fun buildAnalyticsProperties(tokensViewModel: TokensViewModel?): JSONObject {
    val baseProperties = JSONObject()
    baseProperties.put("store", "Play Store")
    val productId = tokensViewModel?.selectedPackage?.value?.product?.id
    if (productId != null) {
        baseProperties.put("productId", productId)
    }
    return baseProperties
}
