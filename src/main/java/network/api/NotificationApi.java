/*
 * Registers or removes the notification token for a profile. The PUT sends a
 * NotificationTokenTemplate body, the DELETE needs only the profile UUID, and both suspend calls
 * resolve to a ServerResponse.
 */
package network.api;

import io.pellario.tbc.model.server.ServerResponse;
import io.pellario.tbc.model.template.NotificationTokenTemplate;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface NotificationApi {


    @PUT("/notificationapi/v1/token/{profileUUID}")
    Object updateNotificationToken(@Path("profileUUID") String profileUUID,
                                          @Body NotificationTokenTemplate notificationTokenTemplate,
                                          Continuation<? super ServerResponse> continuation);

    @DELETE("/notificationapi/v1/token/{profileUUID}")
    Object deleteNotificationToken(@Path("profileUUID") String profileUUID,
                                          Continuation<? super ServerResponse> continuation);
}
