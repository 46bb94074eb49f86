package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.ReferralStatus
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of [PaymentRepository] `getReferralStatuses`. */
internal fun referralStatusesFetch(
    repository: PaymentRepository,
    userId: String
): suspend CoroutineScope.() -> Result<List<ReferralStatus>> = {
    fetch(
        tag = "getReferralStatuses",
        block = { repository.referralApi.getReferralStatuses(userId) },
        mapper = { it.referralStatuses }
    )
}
