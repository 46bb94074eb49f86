/*
 * Declares the Retrofit endpoints for profiles, identities, settings, static content, connections
 * and likes. Retrofit generates the implementation, turns each call into one HTTP request and
 * decodes the reply body into the declared response type. Every method is suspend, so it must run
 * in a coroutine, and a non-2xx reply surfaces as an exception rather than a return value. Every
 * path begins with a slash, so it replaces any path on the base URL and keeps only the host.
 * Identifiers travel as @Path segments, which Retrofit percent-encodes.
 */
package network.api

import io.pellario.tbc.model.Connection
import io.pellario.tbc.model.UserIdentity
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.server.ConnectionRequestResponse
import io.pellario.tbc.model.server.ConnectionsResponse
import io.pellario.tbc.model.server.ConversationResponse
import io.pellario.tbc.model.server.LikesRawResponse
import io.pellario.tbc.model.server.LikesResponse
import io.pellario.tbc.model.server.ServerResponse
import io.pellario.tbc.model.server.SettingsResponse
import io.pellario.tbc.model.server.UserIdentityResponse
import io.pellario.tbc.model.server.UserProfileResponse
import io.pellario.tbc.model.server.UserProfileStaticPromptsResponse
import io.pellario.tbc.model.server.UserProfileStaticQuestionsResponse
import io.pellario.tbc.model.server.UserPublicProfileResponse
import io.pellario.tbc.model.template.ConnectionRequestTemplate
import io.pellario.tbc.model.template.DeleteProfileTemplate
import io.pellario.tbc.model.template.LikeTemplate
import io.pellario.tbc.model.template.UserBlockedIdentityTemplate
import io.pellario.tbc.model.template.UserIdentityTemplate
import io.pellario.tbc.model.template.UserProfileTemplate
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Users, profiles, identities, connections and likes, under /userapi/v1 like AuthApi. The provider
 * segments are the lowercased provider names ("firebase", "facebook").
 */
interface UserApi {

    /**
     * Looks a profile up by sign-in provider and that provider's user id, not by profile UUID as
     * the later profile calls do.
     */
    @GET("/userapi/v1/profile/{provider}/{providerUserId}")
    suspend fun getProfile(@Path("provider") provider: String, @Path("providerUserId") providerUserId: String): UserProfileResponse

    /**
     * Takes a profile UUID and returns the public view type, not the full profile response.
     */
    @GET("/userapi/v1/profile/public/{profileUUID}")
    suspend fun getPublicProfile(@Path("profileUUID") profileUUID: String): UserPublicProfileResponse

    @POST("/userapi/v1/profile")
    suspend fun createProfile(@Body userProfileTemplate: UserProfileTemplate): UserProfileResponse

    /**
     * This call and the three after it share the same body type and path parameter and differ only
     * in the path segment. The Kotlin name userId is bound to {profileUUID}, so a profile UUID
     * belongs there.
     */
    @PUT("/userapi/v1/profile/{profileUUID}")
    suspend fun updateProfile(@Path("profileUUID") userId: String, @Body userProfile: UserProfile): UserProfileResponse

    @PUT("/userapi/v1/profile/preferences/{profileUUID}")
    suspend fun updateUserProfile(@Path("profileUUID") userId: String, @Body userProfile: UserProfile): UserProfileResponse

    @PUT("/userapi/v1/profile/answers/{profileUUID}")
    suspend fun updateProfileAnswers(@Path("profileUUID") userId: String, @Body userProfile: UserProfile): UserProfileResponse

    @PUT("/userapi/v1/profile/instagram/{profileUUID}")
    suspend fun updateProfileInstagram(@Path("profileUUID") userId: String, @Body userProfile: UserProfile): UserProfileResponse

    /** A DELETE that carries the reason in its body. */
    @HTTP(method = "DELETE", path = "/userapi/v1/profile", hasBody = true)
    suspend fun deleteProfile(@Body deleteProfileTemplate: DeleteProfileTemplate): ServerResponse

    /**
     * Same provider and providerUserId lookup as getProfile, answered with an identity.
     */
    @GET("/userapi/v1/identity/{provider}/{providerUserId}")
    suspend fun getIdentity(@Path("provider") provider: String, @Path("providerUserId") providerUserId: String): UserIdentityResponse

    @POST("/userapi/v1/identity")
    suspend fun createIdentity(@Body userIdentityTemplate: UserIdentityTemplate): UserIdentityResponse

    /**
     * Sends the whole identity, keyed by the UUID in the path.
     */
    @PUT("/userapi/v1/identity/{identityUUID}")
    suspend fun updateIdentity(@Path("identityUUID") identityUUID: String, @Body userIdentity: UserIdentity): UserIdentityResponse

    /**
     * A plain DELETE with no body; only the identity UUID in the path selects the data.
     */
    @DELETE("/userapi/v1/identity/analytics/{identityUUID}")
    suspend fun deleteIdentityAnalyticsData(@Path("identityUUID") identityUUID: String): ServerResponse

    /** Answers with the blocking user's profile, its blockedIdentities updated. */
    @POST("/userapi/v1/identity/blocked")
    suspend fun addBlockedIdentity(@Body userBlockedIdentityTemplate: UserBlockedIdentityTemplate): UserProfileResponse

    @GET("/userapi/v1/settings")
    suspend fun getSettings(): SettingsResponse

    /**
     * The locale goes in as a single path segment; Retrofit encodes any slash in it, so it cannot
     * add path levels.
     */
    @GET("/userapi/v1/static/prompts/{locale}")
    suspend fun getStaticPrompts(@Path("locale") locale: String): UserProfileStaticPromptsResponse

    @GET("/userapi/v1/static/questions/{locale}")
    suspend fun getStaticQuestions(@Path("locale") locale: String): UserProfileStaticQuestionsResponse

    /**
     * This PUT and the GET below share one path: this call writes the request for the given
     * profile, and the GET reads it back.
     */
    @PUT("/userapi/v1/connect/request/{profileUUID}")
    suspend fun updateConnectionRequest(
        @Path("profileUUID") profileUUID: String,
        @Body connectionRequestTemplate: ConnectionRequestTemplate,
    ): ConnectionRequestResponse

    @GET("/userapi/v1/connect/request/{profileUUID}")
    suspend fun getConnectionRequest(@Path("profileUUID") profileUUID: String): ConnectionRequestResponse

    @GET("/userapi/v1/connect/connections/{profileUUID}")
    suspend fun getConnections(@Path("profileUUID") profileUUID: String): ConnectionsResponse

    /**
     * Unlike the other connection calls, nothing goes in the path; the whole Connection is the
     * body.
     */
    @PUT("/userapi/v1/connect/connection")
    suspend fun updateConnection(@Body connection: Connection): ServerResponse

    /** The profiles that liked this one and await its answer. */
    @GET("/userapi/v1/likes/{profileUUID}")
    suspend fun getLikes(@Path("profileUUID") profileUUID: String): LikesResponse

    /** The likes this profile has sent, as Like records. */
    @GET("/userapi/v1/likes/sent/{profileUUID}")
    suspend fun getLikesSent(@Path("profileUUID") profileUUID: String): LikesRawResponse

    /**
     * updateLike and match both take a LikeTemplate; this one answers with a plain ServerResponse,
     * while match answers with a conversation.
     */
    @PUT("/userapi/v1/like")
    suspend fun updateLike(@Body likeTemplate: LikeTemplate): ServerResponse

    /** A like answered with status MATCHED; opens (or finds) the pair's conversation and posts the template's message. */
    @POST("/userapi/v1/match")
    suspend fun match(@Body likeTemplate: LikeTemplate): ConversationResponse
}
