package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.ReferralStatus
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of [PaymentRepository] `getReferralStatus`. */
internal fun referralStatusFetch(
    repository: PaymentRepository,
    userId: String
): suspend CoroutineScope.() -> Result<ReferralStatus> = {
    fetch(
        tag = "getReferralStatus",
        block = { repository.referralApi.getReferralStatus(userId) },
        mapper = { it.referralStatus }
    )
}
