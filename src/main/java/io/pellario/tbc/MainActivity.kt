/*
 * Hosts the app's single Compose screen and ties Android lifecycle callbacks to a set of
 * activity-scoped view models. onCreate sets up logging, the login callback, the purchases SDK and
 * the messaging service, and stores a conversation id passed in from a notification tap before
 * handing the UI to TBCApp. onStart and onStop work as a pair: EventBus registration and the
 * one-minute refresh timer only exist between them, so the async @Subscribe handlers only fire in
 * that window. Those handlers read the logged-in profile and skip their work when it is null. Back
 * presses are refused with a toast while any tracked operation is still running.
 */
package io.pellario.tbc

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

import app.di.BaseActivity
import events.PreferencesUpdatedEvent
import app.di.RefreshTimerTask

import model.AuthToken
import events.NotificationEvent

import facebook.FacebookLoginHelper
import signin.LoginStartObserver

import io.pellario.tbc.service.MyFirebaseMessagingService
import io.pellario.tbc.viewmodel.AccountViewModel
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.FacebookViewModel
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LocationViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import io.pellario.tbc.viewmodel.UpcomingEventsViewModel

import java.util.Timer

import kotlinx.coroutines.cancel

import app.utils.CrashlyticsTree
import app.utils.LogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.coroutines.AccountTier
import app.coroutines.DeletionStep
import app.coroutines.OperationStatus
import app.coroutines.PhoneVerificationState
import app.coroutines.RequestStatus
import app.coroutines.SendLikeState

import timber.log.Timber

import app.topbar.LocalBackDispatcher

class MainActivity : BaseActivity(), UpdatedCustomerInfoListener {
    companion object{

    }

    /**
     * Each view model comes from viewModels(), so it is scoped to this activity and survives
     * configuration changes; the non-private ones are also read from outside this class.
     */
    private val accountViewModel: AccountViewModel by viewModels()
    private val analyticsViewModel: AnalyticsViewModel by viewModels()
    private val answersViewModel: AnswersViewModel by viewModels()
    private val connectionsViewModel: ConnectionsViewModel by viewModels()
    val datesViewModel: DatesViewModel by viewModels()
    private val facebookViewModel: FacebookViewModel by viewModels()
    private val firebaseAuthViewModel: FirebaseAuthViewModel by viewModels()
    val likesViewModel: LikesViewModel by viewModels()
    val loggedInUserViewModel: LoggedInUserViewModel by viewModels()
    private val loggedInUserMediaViewModel: LoggedInUserMediaViewModel by viewModels()
    private val locationViewModel: LocationViewModel by viewModels()
    val messengerViewModel: MessengerViewModel by viewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()
    val tokensViewModel: TokensViewModel by viewModels()
    private val upcomingEventsViewModel: UpcomingEventsViewModel by viewModels()

    /**
     * Its callbackManager receives results in onActivityResult, and its scope is cancelled in
     * onDestroy.
     */
    private val facebookHelper: FacebookLoginHelper = FacebookLoginHelper()
    /**
     * Null while stopped; startRefreshTimer only creates a timer when this is null, so repeated
     * starts never stack timers.
     */
    private var refreshTimer: Timer? = null

    // Colors the system bars, using dark icons on light colors.
    @Composable
    fun SetSystemBarsColor(color: Color) {
        val systemUiController = rememberSystemUiController()
        // SideEffect reapplies the colors after every successful recomposition; white (luminance
        // 1.0) gets dark icons, black (0.0) gets light ones.
        SideEffect {
            systemUiController.setSystemBarsColor(
                color = color,
                darkIcons = color.luminance() > 0.5f,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Planted before the setup below, so its log calls already reach the Crashlytics tree.
        Timber.plant(CrashlyticsTree())

        // The callback is registered before the authenticating flow is observed, so a login
        // started by the observer already has a handler.
        facebookHelper.registerCallback(
            facebookViewModel,
            loggedInUserViewModel,
            this,
        )
        facebookViewModel.authenticatingFlow.observe(this, LoginStartObserver(this, facebookViewModel))

        // The log level is set before configure so the SDK's own setup output uses it.
        Purchases.logLevel = LogLevel.INFO
        Purchases.configure(
            PurchasesConfiguration.Builder(this, "REVENUECAT_API_KEY")
                .build()
        )
        // Makes this activity the target of onReceived for customer info updates.
        Purchases.sharedInstance.updatedCustomerInfoListener = this

        val launchIntent = Intent(this, MyFirebaseMessagingService::class.java)
        // A failed service start is only logged, so activity creation continues without the
        // messaging service.
        try {
            startService(launchIntent)
        } catch (e: Exception) {
            Timber.tag("MainActivity").e("startService(): Unable to start MyFirebaseMessagingService", e)
        }

        // Both extras are null on a normal launch; only the thread id is acted on.
        val messagingThreadId = intent.getStringExtra("message_thread_id")
        val likedByProfileUUID = intent.getStringExtra("liked_by_profile_uuid")
        LogUtils.debug(
            "MainActivity",
            "Launch Intent Extras: threadId[${messagingThreadId}] likedByProfileUUID[${likedByProfileUUID}]"
        )
        if (messagingThreadId != null) {
            LogUtils.debug(
                "MainActivity",
                "App was launched from a message notification tap. threadId[$messagingThreadId]"
            )
            // The id is parked in the view model for the UI to open that conversation once it is
            // composed.
            messengerViewModel.pendingConversationId.value = messagingThreadId
        }

        // The window neither resizes nor pans when the keyboard opens, so screens must handle
        // keyboard insets themselves.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        setContent {
            // Exposes the activity's back dispatcher to composables through the composition local.
            CompositionLocalProvider(LocalBackDispatcher provides onBackPressedDispatcher) {
                TBCApp(
                    this@MainActivity,
                    loggedInUserMediaViewModel,
                )
            }
        }
    }

    override fun onStart() {
        Timber.d("onStart()")
        super.onStart()
        // Registration here is matched by unregister in onStop; EventBus throws if the same
        // subscriber registers twice, so the pair must stay balanced.
        EventBus.getDefault().register(this)
        startRefreshTimer()
        // The user is refreshed on every start, not only on first creation.
        loggedInUserViewModel.refresh()
    }

    override fun onResume() {
        Timber.d("onResume()")

        notificationViewModel.checkNotificationsEnabled(this)

        // Purchase state is refreshed on every resume to catch changes made while the app was
        // away.
        tokensViewModel.refreshPurchaserInfo()

        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The login helper sees the result before the superclass handles it.
        facebookHelper.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        Timber.d("onPause()")

        // Paired with refresh in onStart.
        loggedInUserViewModel.pause()

        super.onPause()
    }

    override fun onStop() {
        Timber.d("onStop()")
        EventBus.getDefault().unregister(this)

        stopRefreshTimer()

        // Location work is stopped whenever the activity leaves the foreground.
        locationViewModel.cancel()

        super.onStop()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        // Cancelled only on destroy, so helper work keeps running across stop and restart.
        facebookHelper.scope.cancel()
        super.onDestroy()
    }

    private fun startRefreshTimer(){
        Timber.d("startRefreshTimer()")
        if (refreshTimer == null) {
            refreshTimer = Timer()
            // Delay 0 and period 60000 ms: the task runs at once, then every 60 seconds on the
            // timer's own background thread.
            refreshTimer?.schedule(RefreshTimerTask(this@MainActivity), 0, 60000)
        }
    }

    private fun stopRefreshTimer(){
        Timber.d("stopRefreshTimer()")
        // A cancelled Timer cannot be scheduled again, so the field is cleared and the next start
        // builds a new one.
        refreshTimer?.let {
            it.cancel()
            refreshTimer = null
        }
    }

    /**
     * ASYNC mode delivers events on an EventBus background thread, never on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onNotificationEvent(event: NotificationEvent){
        LogUtils.debug("MainActivity", "onNotificationEvent(): Notification received.")

        // Only the exact string "true" matches; a missing key gives null and falls through, and
        // reloadProfile wins when both flags are set.
        event.data.let { data ->
            if (data["reloadProfile"] == "true"){
                LogUtils.debug("MainActivity", "onNotificationEvent(): Reloading loggedInUserProfile")
                loggedInUserViewModel.refreshProfile()
            } else if (data["reloadUpcoming"] == "true"){
                // Upcoming events are not reloaded here.
            }
        }

        // Conversations are refreshed for every notification whenever a profile exists, whatever
        // the payload holds.
        loggedInUserViewModel.getUserProfile()?.let { profile ->
            LogUtils.debug("MainActivity", "onNotificationEvent(): Reloading conversations")
            messengerViewModel.refreshDateDetails(loggedInUserProfileUUID = profile.uuid)
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onFCMTokenEvent(event: AuthToken){
        // With no profile yet the token is not sent anywhere; only a warning is logged.
        loggedInUserViewModel.getUserProfile()?.let { profile ->
            Timber.d("onFCMTokenEvent(): Persisting new FCM token to tbc servers...")
            notificationViewModel.updateDeviceToken(
                loggedInUserProfileUUID = profile.uuid,
                token = event.token,
            )
        } ?: run {
            Timber.tag("MainActivity").w("onFCMTokenEvent(): loggedInUserProfileUUID unavailable. Not persisting FCM token at this time.")
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onPreferencesChangeEvent(event: PreferencesUpdatedEvent){
        LogUtils.debug("MainActivity", "onPreferencesChangeEvent(): $event")

        LogUtils.debug("MainActivity", "onPreferencesChangeEvent(): Reloading connections")
        // The interested flag is true only for the PREMIUM tier, and delayFirst false asks for the
        // refresh without waiting.
        loggedInUserViewModel.getUserProfile()?.let { profile ->
            connectionsViewModel.refreshConnections(
                requestor = "MainActivity",
                loggedInUserProfile = profile,
                loggedInUserInterested = tokensViewModel.subscriptionTier() == AccountTier.PREMIUM,
                delayFirst = false,
                eventsViewModel = analyticsViewModel,
            )
        }
    }

    override fun onBackPressed() {
        Timber.d("onBackPressed()")

        // Checks run in order and the first match shows its toast and returns, so back navigation
        // only happens when none apply.
        if(firebaseAuthViewModel.authState.value == PhoneVerificationState.SENDING_CODE){
            Toast.makeText(applicationContext, resources.getString(R.string.PLEASE_WAIT), Toast.LENGTH_SHORT).show()
            return
        }

        // Profile saves use the SAVE_IN_PROGRESS message rather than the generic wait message.
        val saveProfileInProgress = loggedInUserViewModel.getProfileUpdateStatus() == RequestStatus.IN_PROGRESS
        if(saveProfileInProgress){
            Toast.makeText(applicationContext, resources.getString(R.string.SAVE_IN_PROGRESS), Toast.LENGTH_SHORT).show()
            return
        }

        if(upcomingEventsViewModel.loadStatus.value == RequestStatus.IN_PROGRESS){
            Toast.makeText(applicationContext, resources.getString(R.string.PLEASE_WAIT), Toast.LENGTH_SHORT).show()
            return
        }

        if(tokensViewModel.purchaseStatus.value == OperationStatus.IN_PROGRESS){
            Toast.makeText(applicationContext, resources.getString(R.string.PLEASE_WAIT), Toast.LENGTH_SHORT).show()
            return
        }

        // Any deletion step other than NOT_STARTED blocks back, including later steps of a
        // deletion.
        if(accountViewModel._state.value != DeletionStep.NOT_STARTED){
            Toast.makeText(applicationContext, resources.getString(R.string.PLEASE_WAIT), Toast.LENGTH_SHORT).show()
            return
        }

        // Any upload state other than NOT_STARTED blocks back with the save message.
        if(answersViewModel.uploadState.value != SendLikeState.NOT_STARTED){
            Toast.makeText(applicationContext, resources.getString(R.string.SAVE_IN_PROGRESS), Toast.LENGTH_SHORT).show()
            return
        }

        super.onBackPressed()
    }

    /**
     * Called by Purchases because this activity was set as its listener in onCreate; the update is
     * passed straight to the tokens view model.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        Timber.d("onReceived(): RevenueCat CustomerInfo update received")
        tokensViewModel.updateCustomerInfo(
            customerInfo = customerInfo,
        )
    }
}
