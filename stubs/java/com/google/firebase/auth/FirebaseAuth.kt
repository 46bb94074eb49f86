/*
 * Stand-in for the Firebase Authentication service (phone sign-in); not the Firebase SDK. The SDK is
 * not served here and its service can't be reached, so this keeps the codes it "sends" in memory:
 * verifyPhoneNumber logs the code (tag "FirebaseAuth") for a person at this machine to read, or takes
 * it from the setting `tbc.firebase.testNumbers` ("+447700900123=123456,+15555550100=654321", like the
 * console's test numbers); signInWithCredential accepts that code once and refuses any other.
 * Token format, shared with the stubs/ backend: ID token = "firebase-id:" + uid, where
 * uid = "phone-" + the digits of the phone number.
 */
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import auth.internal.PhoneAuthCredential
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    private class SentCode(val phoneNumber: String, val code: String)

    // Codes sent and not used yet, by verification id.
    private val sentCodes = ConcurrentHashMap<String, SentCode>()

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val phone = credential as? PhoneAuthCredential ?: return Tasks.forException(
            FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "Only phone credentials can sign in here.")
        )
        val sent = phone.sessionInfo?.let { sentCodes[it] } ?: return Tasks.forException(
            FirebaseAuthInvalidCredentialsException("ERROR_SESSION_EXPIRED", "The verification id is unknown or was used already.")
        )
        if (phone.smsCode != sent.code) {
            return Tasks.forException(
                FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code is invalid.")
            )
        }
        sentCodes.remove(phone.sessionInfo)
        val user = FirebaseUser(this, "phone-" + sent.phoneNumber.filter { it.isDigit() })
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    /** Makes a code for [phoneNumber], "sends" it and returns the verification id. */
    internal fun sendCode(phoneNumber: String): String {
        val code = testNumbers()[phoneNumber] ?: String.format("%06d", random.nextInt(1_000_000))
        val verificationId = UUID.randomUUID().toString()
        sentCodes[verificationId] = SentCode(phoneNumber, code)
        Log.i("FirebaseAuth", "Verification code for $phoneNumber: $code")
        return verificationId
    }

    private fun testNumbers(): Map<String, String> =
        System.getProperty("tbc.firebase.testNumbers").orEmpty().split(',')
            .mapNotNull { entry -> entry.split('=').takeIf { it.size == 2 }?.let { it[0].trim() to it[1].trim() } }
            .toMap()

    companion object {
        private val instance = FirebaseAuth()
        private val random = SecureRandom()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String) {
    /** No tenants here. */
    val tenantId: String?
        get() = null

    /** Refused once this user has been signed out. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        if (auth.currentUser === this) Tasks.forResult(GetTokenResult("firebase-id:$uid"))
        else Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_TOKEN_EXPIRED", "The user has been signed out."))
}

class GetTokenResult internal constructor(val token: String?)

class AuthResult internal constructor(val user: FirebaseUser?)

/** Base of the credentials; the phone credential the app builds is auth.internal.PhoneAuthCredential. */
abstract class AuthCredential : AbstractSafeParcelable() {
    abstract fun copy(): AuthCredential
}

class FirebaseAuthInvalidCredentialsException(val errorCode: String, message: String) : FirebaseException(message)

class FirebaseAuthInvalidUserException(val errorCode: String, message: String) : FirebaseException(message)

class PhoneAuthOptions private constructor(
    internal val auth: FirebaseAuth,
    internal val phoneNumber: String,
    internal val timeoutSeconds: Long,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks,
) {
    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var phoneNumber: String? = null
        private var timeoutSeconds: Long? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }

        fun setTimeout(timeout: Long, unit: TimeUnit) = apply { timeoutSeconds = unit.toSeconds(timeout) }

        /** Kept for the real SDK's reCAPTCHA fallback, which this stand-in has no use for. */
        fun setActivity(activity: Activity) = this

        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }

        /** A resend makes a new code like a first send. */
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = this

        fun build(): PhoneAuthOptions {
            val timeout = requireNotNull(timeoutSeconds) { "You must specify an auto-retrieval timeout" }
            require(timeout in 0..120) { "We only support 0-120 seconds for sms-auto-retrieval timeout" }
            return PhoneAuthOptions(
                auth,
                requireNotNull(phoneNumber) { "You must specify a phone number" },
                timeout,
                requireNotNull(callbacks) { "You must specify callbacks on your PhoneAuthOptions" },
            )
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}

class PhoneAuthProvider private constructor() {
    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)

        abstract fun onVerificationFailed(e: FirebaseException)

        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}

        open fun onCodeAutoRetrievalTimeOut(verificationId: String) {}
    }

    class ForceResendingToken internal constructor()

    companion object {
        private val phoneNumberFormat = Regex("\\+[1-9][0-9]{6,14}")

        /** Answers through the callbacks on the main thread, as the SDK does. */
        @JvmStatic
        fun verifyPhoneNumber(options: PhoneAuthOptions) {
            val main = Handler(Looper.getMainLooper())
            val callbacks = options.callbacks
            if (!phoneNumberFormat.matches(options.phoneNumber)) {
                main.post {
                    callbacks.onVerificationFailed(
                        FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")
                    )
                }
                return
            }
            val verificationId = options.auth.sendCode(options.phoneNumber)
            main.post { callbacks.onCodeSent(verificationId, ForceResendingToken()) }
            // No SMS is read on this machine, so auto-retrieval always times out.
            main.postDelayed({ callbacks.onCodeAutoRetrievalTimeOut(verificationId) }, TimeUnit.SECONDS.toMillis(options.timeoutSeconds))
        }
    }
}
