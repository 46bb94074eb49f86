/*
 * Sends an edited connection request to the user API without caching and returns the request from
 * the response.
 */
package app.repository

import io.pellario.tbc.model.template.ConnectionRequestTemplate

/**
 * The target profile UUID is taken from the template itself.
 */
suspend fun UserRepository.updateConnectionRequest(requestTemplate: ConnectionRequestTemplate): app.models.Result<io.pellario.tbc.model.ConnectionRequest> =
	data.network.persistUncached(
		tag = "updateConnectionRequest",
		block = { userApi.updateConnectionRequest(requestTemplate.profileUUID, requestTemplate) },
		transform = { it.connectionRequest },
	)
