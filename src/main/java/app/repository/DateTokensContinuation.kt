package app.repository

import data.network.fetchMapped

/**
 * No cache is passed; only the tokens field is returned.
 */
suspend fun PaymentRepository.getDateTokens(userId: String) = fetchMapped(
    methodName = "getDateTokens",
    apiCall = { referralApi.getTokens(userId) },
    mapper = { it.tokens }
)
