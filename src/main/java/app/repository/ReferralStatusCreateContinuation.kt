package app.repository

import data.network.persistUncached
import io.pellario.tbc.model.template.ReferralStatusTemplate

/**
 * Only the referralStatus field of the create response is returned to the caller.
 */
suspend fun PaymentRepository.createReferralStatus(statusTemplate: ReferralStatusTemplate): Resource<ReferralStatus> =
	persistUncached(
		operation = "createReferralStatus",
		call = { referralApi.createReferralStatus(statusTemplate) },
		pick = { it.referralStatus },
	)
