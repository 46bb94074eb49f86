/*
 * Launches the system permission request through Accompanist, then hides the rationale and records
 * that a request has been made.
 */
package onboarding

import androidx.compose.runtime.MutableState

@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
class PermissionRequestAction(
    private val permissionState: com.google.accompanist.permissions.PermissionState,
    private val rationaleShownState: MutableState<Boolean>,
    private val permissionRequestedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        permissionState.launchPermissionRequest()
        rationaleShownState.value = false
        permissionRequestedState.value = true
    }
}
