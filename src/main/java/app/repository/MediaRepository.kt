/*
 * Serves a user's profile image lists, profile question lists and answer lists from the media API
 * through fetch, running each request on the IO dispatcher. Each fetch is given a persistent
 * cache, a key and a TTL. The loggedIn flag picks a separate cache, and for questions a shorter
 * TTL. Answer lists can also be turned into a template holding up to three answers, keyed by
 * "question.user". The update job writes image lists into this class's logged-in image cache, and
 * clearCaches empties every cache held here.
 */
package app.repository

import app.cache.AnswersListCache
import app.cache.ConnectionDateCache
import app.cache.ConnectionDatesCache
import app.cache.EventAnswersListCache
import app.cache.PersistentLruCache
import app.models.Failure
import app.models.Result
import app.models.Success
import io.pellario.tbc.model.AnswerList
import data.network.fetch
import io.pellario.tbc.model.AudioRecordingMetaData
import io.pellario.tbc.model.EventAnswerList
import io.pellario.tbc.model.S3URL
import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.model.server.AnswerListResponse
import io.pellario.tbc.model.server.UserProfileImageListResponse
import io.pellario.tbc.model.server.UserProfileQuestionListResponse
import io.pellario.tbc.model.template.AnswerListTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.MediaApi

class MediaRepository(val cacheFactory: HelpPromptStore, val mediaService: MediaApi) {

    /**
     * The same TTL is used for both image list caches and by the image list update job.
     */
    val imageCacheTtl = 10L
    val loggedInImageListCache = ConnectionDateCache(
        "LoggedInUserImageListCache",
        1,
        cacheFactory.storageDirectory
    ) as PersistentLruCache<UserProfileImageList>

    /**
     * Logged-in question lists use a TTL of 10 against 60 for other users, so the user's own
     * questions are fetched again sooner.
     */
    private val loggedInQuestionCacheTtl = 10L
    val loggedInQuestionListCache = ConnectionDatesCache(
        "LoggedInUserQuestionListCache",
        1,
        cacheFactory.storageDirectory
    ) as PersistentLruCache<UserProfileQuestionList>
    private val imageListCache =
        ConnectionDateCache("ImageListCache", 50, cacheFactory.storageDirectory) as PersistentLruCache<UserProfileImageList>

    val questionCacheTtl = 60L
    private val questionListCache =
        ConnectionDatesCache("QuestionListCache", 50, cacheFactory.storageDirectory) as PersistentLruCache<UserProfileQuestionList>


    val userProfileCacheTtl = 60L
    /**
     * Holds answer lists for both answer methods, whatever the loggedIn flag is.
     */
    val loggedInUserCache =
        AnswersListCache(cacheFactory.storageDirectory)

    /**
     * Used as the TTL for answer lists, not only for media URLs.
     */
    val defaultMediaUrlCacheTtl = 60L
    val defaultMediaUrlCache =
        EventAnswersListCache(cacheFactory.storageDirectory) as PersistentLruCache<EventAnswerList>

    val loggedInMediaUrlCache =
        EventAnswersListCache("LoggedInUserMediaURLCache", 25, cacheFactory.storageDirectory) as PersistentLruCache<S3URL>

    val mediaUrlCache =
        EventAnswersListCache("MediaURLCache", 250, cacheFactory.storageDirectory) as PersistentLruCache<S3URL>

    /**
     * The user id is the cache key. Only the cache depends on loggedIn; the TTL is imageCacheTtl
     * in both cases.
     */
    suspend fun getProfileImageList(
        userUUID: String, loggedIn: Boolean
    ): Result<UserProfileImageList?> {

        val cache: PersistentLruCache<UserProfileImageList> =
            if (loggedIn) loggedInImageListCache else imageListCache

        return withContext(Dispatchers.IO) {
            fetch("getProfileImageList",
                { mediaService.getProfileImageList(userUUID) },
                cache,
                userUUID,
                imageCacheTtl) { body: UserProfileImageListResponse -> body.profileImageList }

        }
    }

    /**
     * Every call uses loggedInUserCache and defaultMediaUrlCacheTtl, so answer lists of all users
     * share one cache and one TTL.
     */
    suspend fun getAnswerList(
        questionUUID: String, userUUID: String, loggedIn: Boolean
    ): Result<AnswerList?> {

        val cache: PersistentLruCache<AnswerList> = loggedInUserCache

        // For example, question "q1" and user "u1" give "q1.u1", the cache key; the API takes the
        // two ids apart.
        val key = buildKey(questionUUID, userUUID)
        val ttl = defaultMediaUrlCacheTtl

        return withContext(Dispatchers.IO) {
            val result = fetch("getAnswerList",
                { mediaService.getAnswerList(questionUUID, userUUID) },
                cache,
                key,
                ttl,
                false,
                true,
                { body: AnswerListResponse -> body.answerList })
            result
        }
    }

    /**
     * Makes the same fetch as getAnswerList, with the same cache and key. On success it returns
     * the "question.user" key paired with a template built from the fetched answers.
     */
    suspend fun getAnswerListForTemplate(
        questionUUID: String, userUUID: String, loggedIn: Boolean,
    ): Result<Pair<String, AnswerListTemplate>?> {

        val cache: PersistentLruCache<AnswerList> = loggedInUserCache

        val key = buildKey(questionUUID, userUUID)
        val ttl = defaultMediaUrlCacheTtl

        return withContext(Dispatchers.IO) {
            val result = fetch("getAnswerListForTemplate",
                { mediaService.getAnswerList(questionUUID, userUUID) },
                cache,
                key,
                ttl,
                false,
                true,
                { body: AnswerListResponse -> body.answerList })
            // Only an available result is turned into a template. A failure is passed through
            // unchanged.
            if (result is Success) {

                val answerListTemplate = createAnswerListTemplate(
                    questionUUID,
                    userUUID,
                    result.data.answers
                )

                // The key is returned with the template so the caller gets the same
                // "question.user" string that the answer list was cached under.
                Success(Pair(key, answerListTemplate))
            } else {
                result as Failure
            }
        }
    }

    /**
     * Both the cache and the TTL depend on loggedIn. For example, loggedIn = true uses
     * loggedInQuestionListCache with TTL 10, and false uses questionListCache with TTL 60. The
     * user id is the key in both cases.
     */
    suspend fun getProfileQuestionList(
        userUUID: String, loggedIn: Boolean
    ): Result<UserProfileQuestionList?> {

        val cache: PersistentLruCache<UserProfileQuestionList> =
            if (loggedIn) loggedInQuestionListCache else questionListCache
        val ttl: Long = if (loggedIn) loggedInQuestionCacheTtl else questionCacheTtl

        return withContext(Dispatchers.IO) {
            fetch("getProfileQuestionList",
                { mediaService.getProfileQuestionList(userUUID) },
                cache,
                userUUID,
                ttl) { body: UserProfileQuestionListResponse -> body.profileQuestionList }

        }
    }


    /**
     * Clears all eight caches declared in this class, both the logged-in ones and the shared ones.
     */
    fun clearCaches() {
        loggedInImageListCache.clear()
        loggedInQuestionListCache.clear()
        loggedInMediaUrlCache.clear()
        imageListCache.clear()
        questionListCache.clear()
        mediaUrlCache.clear()
        loggedInUserCache.clear()
        defaultMediaUrlCache.clear()
    }

        /**
         * Joins the ids with a dot. getAnswerList and getAnswerListForTemplate use it as the cache
         * key.
         */
        fun buildKey(questionUUID: String, userUUID: String): String {
            return "$questionUUID.$userUUID"
        }

        // Takes up to three answers from the front of the list, in order.
        fun createAnswerListTemplate(
            questionUUID: String, userUUID: String, answers: List<AudioRecordingMetaData>
        ): AnswerListTemplate {

            // Works on a copy, so removeFirst below never changes the caller's list.
            val answersVec = answers.toMutableList()
            val answerListTemplate = AnswerListTemplate(
                questionUUID, userUUID
            )

            // Each block takes the next remaining answer. With five answers only the first three
            // are used. With one answer only the answer1 fields are set, and the answer2 and
            // answer3 fields keep what the constructor gave them.
            if (answersVec.isNotEmpty()) {
                val answer1 = answersVec.removeFirst()
                answerListTemplate.answer1UUID = answer1.uuid
                answerListTemplate.answer1VolumeSamples = answer1.volumeSamples
                answerListTemplate.answer1PlaybackSpeed = answer1.playbackSpeed
            }

            if (answersVec.isNotEmpty()) {
                val answer2 = answersVec.removeFirst()
                answerListTemplate.answer2UUID = answer2.uuid
                answerListTemplate.answer2VolumeSamples = answer2.volumeSamples
                answerListTemplate.answer2PlaybackSpeed = answer2.playbackSpeed
            }

            if (answersVec.isNotEmpty()) {
                val answer3 = answersVec.removeFirst()
                answerListTemplate.answer3UUID = answer3.uuid
                answerListTemplate.answer3VolumeSamples = answer3.volumeSamples
                answerListTemplate.answer3PlaybackSpeed = answer3.playbackSpeed
            }

            return answerListTemplate
        }

        /**
         * For example, "q1", "u1" and "200" give "q1.u1.200".
         */
        fun buildTripleKey(
            questionUUID: String, userUUID: String, height: String
        ): String {
            return "$questionUUID.$userUUID.$height"
        }


}
