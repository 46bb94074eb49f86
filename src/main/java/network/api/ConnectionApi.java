/*
 * Declares suspend calls under /eventapi/v1 for waitlist entries, location lookups, event likes
 * and profiles, connection dates, date requests and invite requests. Retrofit fills each {name} in
 * a path from the @Path argument of that name, URL-encoded. Any @Body is serialized with the
 * converter of the Retrofit instance that creates the interface. The leading slash makes every
 * path resolve from the root of the base URL's host rather than below any path the base URL
 * carries.
 */
package network.api;

import io.pellario.tbc.model.ConnectionDate;
import io.pellario.tbc.model.server.ConnectionDateResponse;
import io.pellario.tbc.model.server.ConnectionDatesResponse;
import io.pellario.tbc.model.server.EventCitiesResponse;
import io.pellario.tbc.model.server.EventCountriesResponse;
import io.pellario.tbc.model.server.EventLikesResponse;
import io.pellario.tbc.model.server.EventRegionsResponse;
import io.pellario.tbc.model.server.ServerResponse;
import io.pellario.tbc.model.template.ConnectionDateRequestTemplate;
import io.pellario.tbc.model.template.WaitlistTemplate;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ConnectionApi {

    @POST("/eventapi/v1/waitlist")
    Object createWaitlistEntry(@Body WaitlistTemplate waitlistTemplate,
                               Continuation<? super ServerResponse> continuation);

    @DELETE("/eventapi/v1/waitlist/{profileUUID}")
    Object deleteWaitlistEntry(@Path("profileUUID") String profileUUID,
                               Continuation<? super ServerResponse> continuation);

    @GET("/eventapi/v1/location/countries")
    Object getEventCountries(Continuation<? super EventCountriesResponse> continuation);

    /**
     * Regions are keyed by a city UUID and cities by a country UUID, while the countries call
     * takes no key at all.
     */
    @GET("/eventapi/v1/location/regions/{cityUUID}")
    Object getEventRegions(@Path("cityUUID") String cityUUID,
                                       Continuation<? super EventRegionsResponse> continuation);

    @GET("/eventapi/v1/location/cities/{countryUUID}")
    Object getEventCities(@Path("countryUUID") String countryUUID,
                                     Continuation<? super EventCitiesResponse> continuation);

    @GET("/eventapi/v1/event/likes/profile/{profileUUID}")
    Object getEventLikes(@Path("profileUUID") String profileUUID,
                                    Continuation<? super EventLikesResponse> continuation);

    @DELETE("/eventapi/v1/event/profile/{profileUUID}")
    Object deleteEventProfile(@Path("profileUUID") String profileUUID,
                                         Continuation<? super ServerResponse> continuation);

    /**
     * The long is written in decimal as its own segment, so fromSeconds 3600 produces
     * .../dates/{profileUUID}/3600.
     */
    @GET("/eventapi/v1/connect/dates/{profileUUID}/{from}")
    Object getConnectionDates(@Path("profileUUID") String profileUUID,
                                         @Path("from") long fromSeconds,
                                         Continuation<? super ConnectionDatesResponse> continuation);

    @GET("/eventapi/v1/connect/date/{dateUUID}/{profileUUID}")
    Object getConnectionDate(@Path("dateUUID") String dateUUID,
                               @Path("profileUUID") String profileUUID,
                               Continuation<? super ConnectionDateResponse> continuation);

    /**
     * Sends the ConnectionDate as the body and yields a ConnectionDateResponse, whereas the
     * waitlist, profile and request calls return a plain ServerResponse.
     */
    @PUT("/eventapi/v1/connect/date/{dateUUID}")
    Object updateConnectionDate(@Path("dateUUID") String dateUUID,
                                  @Body ConnectionDate connectionDate,
                                  Continuation<? super ConnectionDateResponse> continuation);

    @POST("/eventapi/v1/connect/daterequest")
    Object createConnectionDateRequest(@Body ConnectionDateRequestTemplate connectionDateRequestTemplate,
                                                Continuation<? super ServerResponse> continuation);

    /**
     * Targets /invite/request rather than the waitlist or event paths used by the other DELETE
     * calls.
     */
    @DELETE("/eventapi/v1/invite/request/{profileUUID}")
    Object cancelInviteRequest(@Path("profileUUID") String profileUUID,
                               Continuation<? super ServerResponse> continuation);
}
