package app.repository

import io.pellario.tbc.model.template.ConnectionRequestTemplate

/**
 * The path id is read from the template, so it always matches the body sent.
 */
suspend fun UserRepository.updateConnectionRequest(requestTemplate: ConnectionRequestTemplate): Resource<ConnectionRequest> =
	data.network.persistUncached(
		operation = "updateConnectionRequest",
		call = { userApi.updateConnectionRequest(requestTemplate.profileUUID, requestTemplate) },
		pick = { it.connectionRequest },
	)
