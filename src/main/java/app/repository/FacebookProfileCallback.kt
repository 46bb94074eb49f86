/*
 * Turns a Facebook Graph JSON callback into a resumed coroutine. The continuation receives a
 * FacebookProfile when id and first_name are present, and null otherwise, with the failure logged.
 */
package app.repository

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import io.pellario.tbc.model.FacebookProfile
import org.json.JSONObject
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FacebookProfileCallback(private val continuation: Continuation<FacebookProfile?>) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        // A missing object resumes with null, and the non-null check below keeps the continuation
        // from being resumed a second time.
        if (jsonObject == null) {
            Timber.tag("FacebookRepository").e("getFacebookUserProfile(): Couldn't retrieve Facebook User Info: $response")
            continuation.resume(null)
        }
        if (jsonObject != null) {
            // isNull is true both for absent keys and for JSON null, so a gap in either required
            // field ends with null.
            if (jsonObject.isNull("id") || jsonObject.isNull("first_name")) {
                Timber.tag("FacebookRepository").e("getFacebookUserProfile(): Core profile details could not be retrieved from the Facebook result object")
                continuation.resume(null)
                return
            }
            val facebookID = jsonObject.getString("id")
            val firstName = jsonObject.getString("first_name")
            val email = if (!jsonObject.isNull("email")) jsonObject.getString("email") else null

            Timber.d("getFacebookUserProfile(): facebookId: $facebookID, firstName: $firstName, email: $email")
            continuation.resume(FacebookProfile(facebookID, firstName, email))
        }
    }
}
