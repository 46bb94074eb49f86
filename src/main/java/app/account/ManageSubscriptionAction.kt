/*
 * Opens the Play Store subscription management page as a click action. It logs a "Manage
 * Subscription" analytics event, builds the store URL and fires an ACTION_VIEW intent when some
 * app can handle it.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

class ManageSubscriptionAction(
    private val context: Context,
    private val analyticsModel: AnalyticsViewModel?,
    private val tokensModel: TokensViewModel?
) : () -> Unit {
    override fun invoke() {
        analyticsModel?.trackEvent("Manage Subscription", null)
        val sku = tokensModel?.subscriptionSku?.value
        // With a known subscription SKU, the URL targets that subscription for this package; a
        // null SKU or a missing TokensViewModel opens the general subscriptions list.
        val url = if (sku != null) {
            "https://play.google.com/store/account/subscriptions?package=io.pellario.tbc&sku=$sku"
        } else {
            "https://play.google.com/store/account/subscriptions"
        }
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)

        // Start a Web activity only if some app can handle it
        if (i.resolveActivity(context.packageManager) != null) {
            context.startActivity(i)
        }
    }
}
