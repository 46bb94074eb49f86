package app.repository

import app.cache.ReferralCodeCache
import network.api.ReferralApi

/**
 * Referral codes and statuses and date tokens, over the /paymentapi/ endpoints. TTLs are in
 * minutes.
 */
class PaymentRepository(val referralApi: ReferralApi, val preferencesRepository: HelpPromptStore) {
    val cacheTtl = 60L
    val referralCodeCache = ReferralCodeCache(preferencesRepository.storageDirectory)
}
