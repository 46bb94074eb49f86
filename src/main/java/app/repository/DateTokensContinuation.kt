/*
 * Adds a referral-token lookup to PaymentRepository that returns only the response's tokens.
 */
package app.repository

import data.network.fetch

suspend fun PaymentRepository.getDateTokens(userId: String) = fetch(
    tag = "getDateTokens",
    block = { referralApi.getTokens(userId) },
    mapper = { it.tokens }
)
