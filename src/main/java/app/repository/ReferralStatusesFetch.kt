package app.repository

import data.network.fetchMapped
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of [PaymentRepository] `getReferralStatuses`. */
internal fun referralStatusesFetch(
    repository: PaymentRepository,
    userId: String
): suspend CoroutineScope.() -> Fetch<List<ReferralStatus>> = {
    fetchMapped(
        type = "getReferralStatuses",
        fetch = { repository.referralApi.getReferralStatuses(userId) },
        map = { it.referralStatuses }
    )
}
