/*
 * Removes identity analytics data for one uuid through the shared delete helper.
 */
package app.repository

import data.network.delete

suspend fun UserRepository.deleteIdentityAnalyticsSuspend(uuid: String) = delete("deleteIdentityAnalyticsData") { userApi.deleteIdentityAnalyticsData(uuid) }
