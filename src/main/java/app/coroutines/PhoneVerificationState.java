/*
 * Phone verification steps: sending the code, send failures, verifying, retrying and
 * authenticated.
 */
package app.coroutines;

public enum PhoneVerificationState {
    NOT_STARTED,
    SENDING_CODE,
    CODE_SENT,
    SEND_FAILURE,
    SEND_FAILURE_TRY_LATER,
    HAVE_CREDENTIAL,
    VERIFYING_CODE,
    INVALID_CODE,
    RETRY_VERIFICATION,
    AUTHENTICATED
}
