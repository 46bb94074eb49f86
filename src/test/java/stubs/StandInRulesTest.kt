/*
 * Checks two behaviours that the sign-in and subscription tests rely on, both under Robolectric.
 * Phone verification signs a user in only with the code set for that number. A RevenueCat purchase
 * fails, and a restore then reports no active entitlement. Callbacks are queued on the main
 * looper, so each step idles it before results are read.
 */
package stubs

import android.app.Activity
import android.os.Looper
import auth.internal.PhoneAuthCredential
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The rules the sign-in and subscription jobs rest on: a wrong code is refused, billing stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class StandInRulesTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun phoneSignInAcceptsOnlyTheSentCode() {
        // The property maps the number to the code it accepts, written as number=code.
        System.setProperty("tbc.firebase.testNumbers", "+447700900123=123456")
        val auth = FirebaseAuth.getInstance()
        var sentId: String? = null
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(auth).setPhoneNumber("+447700900123").setTimeout(30L, TimeUnit.SECONDS)
                .setActivity(activity).setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                        sentId = verificationId
                    }

                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {}

                    override fun onVerificationFailed(e: FirebaseException) {}
                }).build()
        )
        // onCodeSent runs from the main looper, so sentId stays null until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        // The task is read at once, with no await or idle, so the assertion needs it to be
        // complete already.
        val wrong = auth.signInWithCredential(PhoneAuthCredential(sentId, "654321", null, null, true))
        assertTrue(wrong.exception is FirebaseAuthInvalidCredentialsException)
        // A refused code must leave no user signed in.
        assertNull(auth.currentUser)

        assertTrue(auth.signInWithCredential(PhoneAuthCredential(sentId, "123456", null, null, true)).isSuccessful)
        // The number +447700900123 must yield the ID token firebase-id:phone-447700900123. That
        // token is the number without its plus sign, after both prefixes.
        assertEquals("firebase-id:phone-447700900123", auth.currentUser!!.getIdToken(false).result.token)
    }

    @Test
    fun purchaseGrantsNoEntitlement() {
        Purchases.configure(PurchasesConfiguration.Builder(activity, "REVENUECAT_API_KEY").build())
        var failed = false
        var restored: CustomerInfo? = null
        // The purchase starts inside the offerings callback and needs a current offering with a
        // monthly package; if either is null, it throws there.
        Purchases.sharedInstance.getOfferingsWith { offerings ->
            Purchases.sharedInstance.purchaseWith(
                PurchaseParams.Builder(activity, offerings.current!!.monthly!!).build(),
                onError = { _, _ -> failed = true },
                onSuccess = { _, _ -> },
            )
        }
        // Runs the queued offerings and purchase callbacks before the restore is requested.
        shadowOf(Looper.getMainLooper()).idle()
        Purchases.sharedInstance.restorePurchasesWith { restored = it }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(failed)
        // If the restore callback never ran, restored stays null and this line throws instead of
        // passing.
        assertTrue(restored!!.entitlements.active.isEmpty())
    }
}
