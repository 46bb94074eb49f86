/*
 * Shows the promo code screen. It reads the profile, referral status and load state from the
 * optional user model, fetches the status when it is missing, and lets the user type and verify a
 * code from the top bar. The request status drives a progress value and toast messages, and on
 * success it navigates back. The body switches on the load state between a retry dialog, the code
 * entry item and a centered loading indicator.
 */
package app.account

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutines.LoadState2 as LoadState
import app.coroutines.LookupStatus
import app.coroutines.CreateReferralStatusCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.topbar.topAppBar
import app.topbar.NavigationIcon
import app.topbar.ButtonAction
import app.topbar.AlphaFade as LoadingIndicator
import app.topbar.MessageDialog

@Composable
fun PromoCodeView(
    model: LoggedInUserViewModel?,
    navigation: AccountNavigation?,
  ) {
      val context = LocalContext.current

      val userProfile = model?.getUserProfile()
      val referralStatus = model?.getReferralStatus()
      // Without a model, the data is treated as loaded, so the entry list is shown.
      val referralLoadState = model?.getReferralLoadState() ?: LoadState.LOADED

      // The field starts from the existing referral code, or empty. The state object itself goes
      // to ReferralStatusItem, while promoCode reads it by delegation.
      val promoCodeState = remember { mutableStateOf(referralStatus?.referralCode ?: "") }
      var promoCode by promoCodeState

      var progress by remember { mutableStateOf(0.0f) }

      // Falls back to not started when there is no model or no value.
      val referralCodeRequestState = model?.referralCodeRequestState?.value ?: LookupStatus.NOT_STARTED


      // Keyed on the status, this refreshes only when the status is null and a profile exists. It
      // runs again whenever the status changes back to null.
      LaunchedEffect(referralStatus) {
          if (referralStatus == null) {
              userProfile?.let { model?.refreshReferralStatus(it.uuid) }
          }
      }

      // Maps each request status to a progress fraction. For example, IN_PROGRESS gives 0.8, and
      // SUCCESSFUL gives 1.0, shows a success toast and navigates back. Failed and not found reset
      // progress to 0 with their own toast.
      LaunchedEffect(referralCodeRequestState) {
          progress = when (referralCodeRequestState) {
              LookupStatus.IN_PROGRESS -> 0.8f
              LookupStatus.FAILED -> 0.0f.also {
                  Toast.makeText(context, context.getString(R.string.PROMO_CODE_FAILED), Toast.LENGTH_LONG).show()
              }
              LookupStatus.NOT_FOUND -> 0.0f.also {
                  Toast.makeText(context, context.getString(R.string.PROMO_CODE_NOT_FOUND_TITLE), Toast.LENGTH_LONG).show()
              }
              LookupStatus.SUCCESSFUL -> 1.0f.also {
                  Toast.makeText(context, context.getString(R.string.PROMO_CODE_SAVE_SUCCESS_TITLE), Toast.LENGTH_LONG).show()
                  navigation?.back?.invoke()
              }
              else -> 0.0f
          }
      }

      // For example, a loaded status that already holds a code keeps verify disabled even with
      // text typed. Verify launches referral creation in the model's scope with the profile uuid
      // and the typed code, and a progress bar shows while the request is in progress.
      Scaffold(
          topBar = {
              val title = stringResource(R.string.PROMO_CODES)
              val onBack = remember(navigation) { BackNavigationAction(navigation) }
              // A code can be verified when none was found yet or the loaded status has no code
              val isVerifyEnabled = (referralLoadState == LoadState.NOT_FOUND ||
                  (referralLoadState == LoadState.LOADED && referralStatus?.referralCode?.isEmpty() == true)) &&
                  promoCode.isNotEmpty()
              topAppBar(
                  title = title,
                  navButtonType = NavigationIcon.BACK,
                  navButtonAction = onBack,
                  buttonAction = ButtonAction.VERIFY,
                  statusBar = isVerifyEnabled,
                  navButtonAction2 = { userProfile?.let { model?.run { viewModelScope.launch { CreateReferralStatusCoroutine(it.uuid, promoCode) } } } },
                  showProgress = referralCodeRequestState == LookupStatus.IN_PROGRESS,
                  progressValue = progress
              )
          },
      ) {
          // Failed shows a dialog whose confirm retries the fetch, not found and loaded show the
          // entry item, and any other state shows a loading indicator.
          when (referralLoadState) {
              LoadState.FAILED -> {
                  MessageDialog(
                      message = stringResource(R.string.PROMO_CODE_LOAD_FAILURE_MESSAGE),
                      confirmText = stringResource(R.string.TRY_AGAIN),
                      onConfirm = { userProfile?.let { model?.refreshReferralStatus(it.uuid) } }
                  )
              }
              LoadState.NOT_FOUND, LoadState.LOADED -> {
                  val enterCode = stringResource(R.string.ENTER_CODE)
                  LazyColumn(modifier = Modifier.fillMaxWidth()) {
                      item {
                          ReferralStatusItem(
                              status = referralStatus,
                              loadState = referralLoadState,
                              reasonState = promoCodeState,
                              reason = enterCode
                          )
                      }
                  }
              }
              else -> {
                  Column(
                      modifier = Modifier.fillMaxSize(),
                      horizontalAlignment = Alignment.CenterHorizontally
                  ) {
                      // Weights 1 and 2.75 split the free space, so the indicator sits above
                      // center, about 27% of the way down (1 / 3.75).
                      Spacer(modifier = Modifier.weight(1.0f))
                      LoadingIndicator(
                          modifier = Modifier.height(50.dp).padding(4.dp),
                          strokeWidth = 2.dp,
                          visible = true
                      )
                      Spacer(modifier = Modifier.weight(2.75f))
                  }
              }
          }
      }
  }
