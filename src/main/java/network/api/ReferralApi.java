/*
 * Declares suspend calls under /paymentapi/v1 that read date tokens, a profile's referral code and
 * referral statuses, and that create or update a status. The token and status-list lookups are
 * keyed by an identityUUID, while the code and single-status calls take a profile UUID.
 */
package network.api;

import io.pellario.tbc.model.ReferralStatus;
import io.pellario.tbc.model.server.DateTokensResponse;
import io.pellario.tbc.model.server.ReferralCodeResponse;
import io.pellario.tbc.model.server.ReferralStatusResponse;
import io.pellario.tbc.model.server.ReferralStatusesResponse;
import io.pellario.tbc.model.template.ReferralStatusTemplate;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ReferralApi {


    @GET("/paymentapi/v1/tokens/{identityUUID}")
    Object getTokens(@Path("identityUUID") String identityUUID,
                            Continuation<? super DateTokensResponse> continuation);

    @GET("/paymentapi/v1/referral/code/{profileUUID}")
    Object getReferralCode(@Path("profileUUID") String profileUUID,
                                    Continuation<? super ReferralCodeResponse> continuation);

    @GET("/paymentapi/v1/referral/status/{referredProfileUUID}")
    Object getReferralStatus(@Path("referredProfileUUID") String referredProfileUUID,
                                          Continuation<? super ReferralStatusResponse> continuation);

    /**
     * The update sends a ReferralStatus model, whereas creation sends a ReferralStatusTemplate
     * with no path key; both return a ReferralStatusResponse.
     */
    @PUT("/paymentapi/v1/referral/status/{referredProfileUUID}")
    Object updateReferralStatusForProfile(@Path("referredProfileUUID") String referredProfileUUID,
                                   @Body ReferralStatus referralStatus,
                                   Continuation<? super ReferralStatusResponse> continuation);

    /**
     * Returns the plural ReferralStatusesResponse, keyed by identity rather than by
     * referredProfileUUID like the single-status calls.
     */
    @GET("/paymentapi/v1/referral/statuses/{identityUUID}")
    Object getReferralStatuses(@Path("identityUUID") String identityUUID,
                                          Continuation<? super ReferralStatusesResponse> continuation);

    @POST("/paymentapi/v1/referral/status")
    Object createReferralStatus(@Body ReferralStatusTemplate referralStatusTemplate,
                                 Continuation<? super ReferralStatusResponse> continuation);


}
