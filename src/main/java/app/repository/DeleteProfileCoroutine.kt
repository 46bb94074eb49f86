/*
 * Sends a profile deletion with its reason and details through delete and returns that result as
 * it is.
 */
package app.repository

import app.models.Result
import app.models.Success
import data.network.delete
import io.pellario.tbc.model.DeleteProfileReason
import io.pellario.tbc.model.template.DeleteProfileTemplate

suspend fun deleteProfileCoroutine(
    userId: String,
    reason: DeleteProfileReason,
    details: String,
    repository: UserRepository,
): Result<*> {
    val template = DeleteProfileTemplate(userId, reason, details)
    val result = delete("deleteProfile") {
        repository.userApi.deleteProfile(template)
    }
    // The whole profile cache is cleared only on Success, so a failed deletion leaves cached
    // profiles in place.
    if (result is Success) {
        repository.profileCache.clear()
    }
    return result
}
