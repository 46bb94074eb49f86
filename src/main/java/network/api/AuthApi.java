/*
 * Declares the sign-in calls, which post a Firebase token or a Facebook access token, and a lookup
 * of country codes for a locale. Each method's trailing Continuation makes Retrofit treat it as a
 * Kotlin suspend function that resolves to the typed response.
 */
package network.api;

import io.pellario.tbc.model.FacebookAccessToken;
import io.pellario.tbc.model.FirebaseAuthToken;
import io.pellario.tbc.model.server.AuthenticationResponse;
import io.pellario.tbc.model.server.CountryCodesResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthApi {

    @POST("/userapi/v1/authenticate/firebase")
    Object authenticateFirebase(@Body FirebaseAuthToken firebaseAuthToken,
    Continuation<? super AuthenticationResponse> continuation);

    // Authenticate Facebook Access
    @POST("/userapi/v1/authenticate/facebook")
    Object authenticateFacebook(@Body FacebookAccessToken facebookAccessToken,
    Continuation<? super AuthenticationResponse> continuation);

    @GET("/userapi/v1/authenticate/countrycodes/{locale}")
    Object fetchCountryCodes(@Path("locale") String locale,
    Continuation<? super CountryCodesResponse> continuation);
}
