/*
 * Fetches static profile questions for key through fetch, caching them in linkedIdentityCache with
 * its TTL; the mapper returns null when the response has no questions.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.UserProfileStaticQuestions

suspend fun StaticQuestionsFetch(repository: UserRepository, key: String): Result<UserProfileStaticQuestions?> {
    return fetch(
        "getStaticQuestions",
        { repository.userApi.getStaticQuestions(key) },
        repository.linkedIdentityCache,
        key,
        repository.linkedIdentityCacheTtl
    ) {
        it.questions?.let { questions -> UserProfileStaticQuestions(questions) }
    }
}
