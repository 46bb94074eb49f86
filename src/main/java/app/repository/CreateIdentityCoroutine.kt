/*
 * Adds a suspend UserRepository call that creates an identity through userApi.
 */
package app.repository

import data.network.persistUncached
import io.pellario.tbc.model.template.UserIdentityTemplate

/**
 * The transform keeps only the identity from the response.
 */
suspend fun UserRepository.createIdentity(userIdentityTemplate: UserIdentityTemplate) = persistUncached(
    "createIdentity",
    block = {
        userApi.createIdentity(userIdentityTemplate)
    },
    transform = { it.identity }
)
