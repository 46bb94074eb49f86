/*
 * Declares suspend calls under /mediaapi/v1 for answer lists tied to a pair of profiles or to an
 * event, profile image and question lists, Instagram media and static country and city images. It
 * also declares raw download, upload and delete calls by full URL. Lookups of single media items
 * take an HttpMethod action that becomes a path segment, while the request itself is always a GET.
 * The last three calls return a Retrofit Response wrapper, so an error status comes back as a
 * value instead of being thrown.
 */
package network.api;

import io.pellario.tbc.model.server.AnswerListResponse;
import io.pellario.tbc.model.server.EventAnswerListResponse;
import io.pellario.tbc.model.server.InstagramMediaListResponse;
import io.pellario.tbc.model.server.ServerResponse;
import io.pellario.tbc.model.server.ServerS3Response;
import io.pellario.tbc.model.server.ServerURLsResponse;
import io.pellario.tbc.model.server.UserProfileImageListResponse;
import io.pellario.tbc.model.server.UserProfileQuestionListResponse;
import io.pellario.tbc.model.template.AnswerListTemplate;
import io.pellario.tbc.model.template.EventAnswerListTemplate;
import io.pellario.tbc.model.template.UserProfileImageListTemplate;
import io.pellario.tbc.model.template.UserProfileQuestionListTemplate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MediaApi {

    /**
     * Creation carries both profiles only inside the template body; update, get and delete then
     * address the same list through the {forProfileUUID}/{byProfileUUID} path and differ only in
     * HTTP verb.
     */
    @POST("/mediaapi/v1/connect/answerlist")
    Object createAnswerList(@Body AnswerListTemplate answerListTemplate,
                                       Continuation<? super AnswerListResponse> continuation);

    /**
     * Segments are bound by name, so swapping the two UUID arguments addresses the reversed path,
     * not the same list.
     */
    @PUT("/mediaapi/v1/connect/answerlist/{forProfileUUID}/{byProfileUUID}")
    Object updateAnswerList(@Path("forProfileUUID") String forProfileUUID,
                                   @Path("byProfileUUID") String byProfileUUID,
                                   @Body AnswerListTemplate answerListTemplate,
                                        Continuation<? super AnswerListResponse> continuation);

    @GET("/mediaapi/v1/connect/answerlist/{forProfileUUID}/{byProfileUUID}")
    Object getAnswerList(@Path("forProfileUUID") String forProfileUUID,
                                   @Path("byProfileUUID") String byProfileUUID,
                                        Continuation<? super AnswerListResponse> continuation);

    @DELETE("/mediaapi/v1/connect/answerlist/{forProfileUUID}/{byProfileUUID}")
    Object deleteConnectionAnswerList(@Path("forProfileUUID") String forProfileUUID,
                                                 @Path("byProfileUUID") String byProfileUUID,
                                                 Continuation<? super ServerResponse> continuation);

    /**
     * Event answer lists put an eventUUID segment in front of the same profile pair.
     */
    @POST("/mediaapi/v1/event/answerlist")
    Object createEventAnswerList(@Body EventAnswerListTemplate eventAnswerListTemplate,
                                       Continuation<? super EventAnswerListResponse> continuation);

    @GET("/mediaapi/v1/event/answerlist/{eventUUID}/{forProfileUUID}/{byProfileUUID}")
    Object getEventAnswerList(@Path("eventUUID") String eventUUID,
                                   @Path("forProfileUUID") String forProfileUUID,
                                   @Path("byProfileUUID") String byProfileUUID,
                                   Continuation<? super EventAnswerListResponse> continuation);

    @DELETE("/mediaapi/v1/event/answerlist/{eventUUID}/{forProfileUUID}/{byProfileUUID}")
    Object deleteEventAnswerList(@Path("eventUUID") String eventUUID,
                                        @Path("forProfileUUID") String forProfileUUID,
                                        @Path("byProfileUUID") String byProfileUUID,
                                        Continuation<? super ServerResponse> continuation);

    /**
     * The enum constant's name fills {action}, so HttpMethod.PUT gives .../{answerUUID}/PUT even
     * though the call itself is sent as GET.
     */
    @GET("/mediaapi/v1/connect/answer/{forProfileUUID}/{byProfileUUID}/{answerUUID}/{action}")
    Object getConnectionAnswerMedia(@Path("forProfileUUID") String forProfileUUID,
                                                @Path("byProfileUUID") String byProfileUUID,
                                                @Path("answerUUID") String answerUUID,
                                                @Path("action") HttpMethod action,
                                                Continuation<? super ServerS3Response> continuation);

    /**
     * Drops the answerUUID segment and returns a ServerURLsResponse instead of the single
     * ServerS3Response of the per-answer call.
     */
    @GET("/mediaapi/v1/connect/answer/{forProfileUUID}/{byProfileUUID}/{action}")
    Object getConnectionAnswerUrls(@Path("forProfileUUID") String forProfileUUID,
                                   @Path("byProfileUUID") String byProfileUUID,
                                   @Path("action") HttpMethod action,
                                   Continuation<? super ServerURLsResponse> continuation);

    /**
     * Same as the connection answer lookup, with eventUUID as the first segment.
     */
    @GET("/mediaapi/v1/event/answer/{eventUUID}/{forProfileUUID}/{byProfileUUID}/{answerUUID}/{action}")
    Object getEventAnswerMedia(@Path("eventUUID") String eventUUID,
                                         @Path("forProfileUUID") String forProfileUUID,
                                         @Path("byProfileUUID") String byProfileUUID,
                                         @Path("answerUUID") String answerUUID,
                                         @Path("action") HttpMethod action,
                                         Continuation<? super ServerS3Response> continuation);

    @GET("/mediaapi/v1/event/answer/{eventUUID}/{forProfileUUID}/{byProfileUUID}/{action}")
    Object getEventAnswerUrls(@Path("eventUUID") String eventUUID,
                                   @Path("forProfileUUID") String forProfileUUID,
                                   @Path("byProfileUUID") String byProfileUUID,
                                   @Path("action") HttpMethod action,
                                   Continuation<? super ServerURLsResponse> continuation);

    /**
     * Image lists follow the answer-list pattern: POST with only the template to create, then PUT
     * and GET keyed by profileUUID.
     */
    @POST("/mediaapi/v1/profile/imagelist")
    Object createProfileImageList(@Body UserProfileImageListTemplate userProfileImageListTemplate,
                                        Continuation<? super UserProfileImageListResponse> continuation);

    @PUT("/mediaapi/v1/profile/imagelist/{profileUUID}")
    Object updateProfileImageList(@Path("profileUUID") String profileUUID,
                                         @Body UserProfileImageListTemplate userProfileImageListTemplate,
                                         Continuation<? super UserProfileImageListResponse> continuation);

    @GET("/mediaapi/v1/profile/imagelist/{profileUUID}")
    Object getProfileImageList(@Path("profileUUID") String profileUUID,
                                     Continuation<? super UserProfileImageListResponse> continuation);

    /**
     * Addresses one image in a profile's list by imageUUID and takes the same action segment as
     * the answer media calls.
     */
    @GET("/mediaapi/v1/profile/image/{profileUUID}/{imageUUID}/{action}")
    Object getProfileImageMedia(@Path("profileUUID") String profileUUID,
                                          @Path("imageUUID") String imageUUID,
                                          @Path("action") HttpMethod action,
                                          Continuation<? super ServerS3Response> continuation);

    /**
     * Question lists mirror image lists: PUT and GET by profileUUID, POST without it, and a
     * per-question media lookup with an action.
     */
    @PUT("/mediaapi/v1/profile/questionlist/{profileUUID}")
    Object updateProfileQuestionList(@Path("profileUUID") String profileUUID,
                                         @Body UserProfileQuestionListTemplate userProfileQuestionListTemplate,
                                         Continuation<? super UserProfileQuestionListResponse> continuation);

    @POST("/mediaapi/v1/profile/questionlist")
    Object createProfileQuestionList(@Body UserProfileQuestionListTemplate userProfileQuestionListTemplate,
                                            Continuation<? super UserProfileQuestionListResponse> continuation);

    @GET("/mediaapi/v1/profile/questionlist/{profileUUID}")
    Object getProfileQuestionList(@Path("profileUUID") String profileUUID,
                               Continuation<? super UserProfileQuestionListResponse> continuation);

    @GET("/mediaapi/v1/profile/question/{profileUUID}/{questionUUID}/{action}")
    Object getProfileQuestionMedia(@Path("profileUUID") String profileUUID,
                                         @Path("questionUUID") String questionUUID,
                                         @Path("action") HttpMethod action,
                                         Continuation<? super ServerS3Response> continuation);

    @GET("/mediaapi/v1/instagram/medialist/{profileUUID}")
    Object getInstagramMedia(@Path("profileUUID") String profileUUID,
                                         Continuation<? super InstagramMediaListResponse> continuation);

    /**
     * Here the verb segment is the fixed literal GET rather than an action argument; imageName is
     * URL-encoded, so a slash inside it becomes %2F instead of adding a segment.
     */
    @GET("/mediaapi/v1/static/country/image/GET/{imageName}")
    Object getCountryImage(@Path("imageName") String imageName,
                                 Continuation<? super ServerS3Response> continuation);


    /**
     * Same shape as the country image call, under the city path.
     */
    @GET("/mediaapi/v1/static/city/image/GET/{imageName}")
    Object getCityImage(@Path("imageName") String imageName,
                           Continuation<? super ServerS3Response> continuation);


    @GET
    @Streaming
    Object downloadFile(@Url String fileUrl, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Content-Type and Content-Length come from the arguments, and the RequestBody is sent as
     * given without passing through a converter; the Unit type means any returned body is
     * discarded.
     */
    @PUT
    Object uploadMedia(@Header("Content-Type") String mimeType, @Header("Content-Length") long fileSize, @Url String uploadUrl, @Body RequestBody requestBody, Continuation<? super Response<Unit>> continuation);

    /**
     * Deletes whatever the given URL points to; the Response wrapper exposes the status code for
     * checking success.
     */
    @DELETE
    Object deleteFile(@Url String url, Continuation<? super Response<Unit>> continuation);
}
