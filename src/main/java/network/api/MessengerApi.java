/*
 * Declares suspend calls under /messengerapi/v1/messenger for sending messages, reading a
 * conversation's messages, changing or soft-deleting a participant's conversation, and listing a
 * profile's conversations. A send goes through either a date UUID or a conversation UUID. Each
 * send puts the sender and recipient UUIDs in the path and the MessageContent in the body.
 */
package network.api;

import io.pellario.tbc.model.MessageContent;
import io.pellario.tbc.model.server.ConversationResponse;
import io.pellario.tbc.model.server.ConversationsResponse;
import io.pellario.tbc.model.server.MessagesResponse;
import io.pellario.tbc.model.server.ServerResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MessengerApi {

    /**
     * Keyed by dateUUID instead of a conversation UUID; like sendMessage, it returns a
     * ConversationResponse.
     */
    @POST("/messengerapi/v1/messenger/send/date/{dateUUID}/{senderUUID}/{recipientUUID}")
    Object sendDateMessage(@Path("dateUUID") String dateUUID,
                              @Path("senderUUID") String senderUUID,
                              @Path("recipientUUID") String recipientUUID,
                              @Body MessageContent messageContent,
                              Continuation<? super ConversationResponse> continuation);

    @POST("/messengerapi/v1/messenger/send/{conversationUUID}/{senderUUID}/{recipientUUID}")
    Object sendMessage(@Path("conversationUUID") String conversationUUID,
                                     @Path("senderUUID") String senderUUID,
                                     @Path("recipientUUID") String recipientUUID,
                                     @Body MessageContent messageContent,
                                        Continuation<? super ConversationResponse> continuation);

    /**
     * count is written in decimal as a path segment, so 20 gives
     * .../messages/{conversationUUID}/20.
     */
    @GET("/messengerapi/v1/messenger/messages/{conversationUUID}/{count}")
    Object getMessages(@Path("conversationUUID") String conversationUUID,
                                  @Path("count") int count,
                                  Continuation<? super MessagesResponse> continuation);

    @GET("/messengerapi/v1/messenger/messages/{conversationUUID}/{count}/{beforeMessageUUID}")
    Object getMessagesBefore(@Path("conversationUUID") String conversationUUID,
                                  @Path("count") int count,
                                  @Path("beforeMessageUUID") String beforeMessageUUID,
                                  Continuation<? super MessagesResponse> continuation);

    /**
     * status is a free-form string placed in the path after URL encoding; nothing here limits it
     * to a set of values.
     */
    @PUT("/messengerapi/v1/messenger/conversation/{conversationUUID}/{participantUUID}/{status}")
    Object updateConversationStatus(@Path("conversationUUID") String conversationUUID,
                           @Path("participantUUID") String participantUUID,
                                 @Path("status") String status,
                           Continuation<? super ServerResponse> continuation);

    /**
     * The trailing soft is a literal path segment, not a parameter.
     */
    @DELETE("/messengerapi/v1/messenger/conversation/{conversationUUID}/{participantUUID}/soft")
    Object deleteConversationSoft(@Path("conversationUUID") String conversationUUID,
                                    @Path("participantUUID") String participantUUID,
                                    Continuation<? super ServerResponse> continuation);

    @GET("/messengerapi/v1/messenger/conversations/{profileUUID}")
    Object getConversations(@Path("profileUUID") String profileUUID,
                            Continuation<? super ConversationsResponse> continuation);
}
