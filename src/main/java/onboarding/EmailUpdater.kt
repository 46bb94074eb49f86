/*
 * Records a new email, and stamps the verification time when the email is verified or clears it
 * when it is not.
 */
package onboarding

class EmailUpdater(
    private val emailState: androidx.compose.runtime.MutableState<String>,
    private val emailVerifiedAtState: androidx.compose.runtime.MutableState<java.time.LocalDateTime?>
) : (String, Boolean) -> Unit {
    override fun invoke(updatedEmail: String, isEmailVerified: Boolean) {
        emailState.value = updatedEmail
        // The timestamp is the device's local time, with no time zone.
        emailVerifiedAtState.value = if (isEmailVerified) {
            java.time.LocalDateTime.now()
        } else {
            null
        }
    }
}
