/*
 * Updates one user's referral status through the referral API, with no cache involved, and maps
 * the server's reply to the status it reports.
 */
package app.repository

import app.models.Result
import data.network.persistUncached
import io.pellario.tbc.model.ReferralStatus
import io.pellario.tbc.model.server.ReferralStatusResponse

class UpdateReferralStatusContinuation(
    private val repository: PaymentRepository,
    private val userId: String,
    private val status: ReferralStatus
) {
    suspend operator fun invoke(): Result<ReferralStatus?> = persistUncached(
        tag = "updateReferralStatus",
        block = {
            repository.referralApi.updateReferralStatusForProfile(userId, status)
        },
        transform = ReferralStatusMapper
    )

    /**
     * The result is the status from the server's reply rather than the status argument.
     */
    object ReferralStatusMapper : (ReferralStatusResponse) -> ReferralStatus? {
        override fun invoke(response: ReferralStatusResponse): ReferralStatus? =
            response.referralStatus
    }
}
