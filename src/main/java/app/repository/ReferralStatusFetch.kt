package app.repository

import data.network.fetchMapped
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of [PaymentRepository] `getReferralStatus`. */
internal fun referralStatusFetch(
    repository: PaymentRepository,
    userId: String
): suspend CoroutineScope.() -> Fetch<ReferralStatus> = {
    fetchMapped(
        type = "getReferralStatus",
        fetch = { repository.referralApi.getReferralStatus(userId) },
        map = { it.referralStatus }
    )
}
