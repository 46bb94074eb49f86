/*
 * Adds exactly one referral-status item to a lazy list, passing the captured status, load state
 * and reason values through to ReferralStatusItem.
 */
package app.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.ReferralStatus
import app.coroutines.LoadState2

private class ReferralListContent(
    private val status: ReferralStatus?,
    private val loadState: LoadState2,
    private val reasonState: MutableState<String>,
    private val reason: String
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(LazyListScope: LazyListScope) {
        // A null key makes the lazy list key this item by its position, and a null content type
        // puts it in the default content-type group.
        LazyListScope.item(
            key = null,
            contentType = null,
            content = { ReferralStatusItem(status, loadState, reasonState, reason) }
        )
    }
}
