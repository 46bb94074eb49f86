package app.repository

import data.network.delete2

/**
 * Sends only the uuid. The label names this call and nothing is cached.
 */
suspend fun UserRepository.deleteIdentityAnalyticsSuspend(uuid: String) = delete2("deleteIdentityAnalyticsData") { userApi.deleteIdentityAnalyticsData(uuid) }
