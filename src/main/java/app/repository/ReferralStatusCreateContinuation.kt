/*
 * Creates a referral status through the referral API without caching and returns the status object
 * from the response.
 */
package app.repository

import app.models.Result
import data.network.persistUncached
import io.pellario.tbc.model.ReferralStatus
import io.pellario.tbc.model.template.ReferralStatusTemplate

suspend fun PaymentRepository.createReferralStatus(statusTemplate: ReferralStatusTemplate): Result<ReferralStatus> =
	persistUncached(
		tag = "createReferralStatus",
		block = { referralApi.createReferralStatus(statusTemplate) },
		transform = { it.referralStatus },
	)
