/*
 * Bundles one of four deferred actions into a Runnable whose int kind picks the branch and whose
 * three Object fields hold that branch's arguments. run() copies the fields into locals and casts
 * them per branch, so each kind must be built with matching types. The branches log an event and
 * pass a result to a listener, replay lifecycle callbacks onto a callback, forward a completion
 * source to a handler, and check a pack bundle. When that check passes, the last branch posts a
 * follow-up task to the main thread and notifies listeners.
 */
package app.dispatch;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.v0_2;
import com.google.android.gms.internal.firebase_auth_api.d0_2;
import com.google.android.gms.internal.firebase_auth_api.e0_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.assetpacks.AssetPackState;

import assets.GuardedRunner;

import assets.IntentHandler;

import app.ui.MultiTypeHolder;

public final class MultiTask implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Argument slots whose meaning depends on kind; the kind-1 constructor stores the fragment in
     * third rather than first.
     */
    public final Object third;
    public final Object first;
    public final Object second;

    /**
     * The key later selects the callback's saved sub-bundle in run().
     */
    public MultiTask(v0_2 fragment, LifecycleCallback lifecycleCallback, String key) {
        this.kind = 1;
        this.third = fragment;
        this.first = lifecycleCallback;
        this.second = key;
    }

    public MultiTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Logs through the client's logger, then passes the same result object and the
                // value carried by the third argument to the listener.
                com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) first;
                com.revenuecat.purchases.google.e_2 listener = (com.revenuecat.purchases.google.e_2) second;
                com.google.android.gms.internal.firebase_auth_api.u_2 result = (com.google.android.gms.internal.firebase_auth_api.u_2) third;
                MultiTypeHolder logger = billingClient.f;
                logger.logBillingEvent(logging.BillingLogs.buildEntry(24, 4, com.android.billingclient.api.h_2.k));
                listener.a(com.android.billingclient.api.h_2.k, result.a);
                return;
            case 1:
                v0_2 fragment = (v0_2) third;
                // fragment.b is compared with 1 to 5 to decide how many callbacks to replay, in
                // the order create, start, resume, stop, destroy. For example, b = 3 calls
                // onCreate, onStart and onResume only, and b = 0 calls none.
                if (fragment.b > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) first;
                    Bundle bundle = fragment.c;
                    // With no bundle on the fragment, onCreate gets null; otherwise it gets the
                    // sub-bundle stored under the key, which may itself be null.
                    lifecycleCallback.onCreate(bundle != null ? bundle.getBundle((String) second) : null);
                }
                if (fragment.b >= 2) {
                    ((LifecycleCallback) first).onStart();
                }
                if (fragment.b >= 3) {
                    ((LifecycleCallback) first).onResume();
                }
                if (fragment.b >= 4) {
                    ((LifecycleCallback) first).onStop();
                }
                if (fragment.b >= 5) {
                    ((LifecycleCallback) first).onDestroy();
                    return;
                }
                return;
            case 2:
                e0_2 request = (e0_2) first;
                ((d0_2) second).a((TaskCompletionSource) third, request.a);
                return;
            default:
                IntentHandler intentHandler = (IntentHandler) first;
                Bundle packBundle = (Bundle) second;
                AssetPackState assetPackState = (AssetPackState) third;
                GuardedRunner runner = intentHandler.runner;
                // The kind-10 holder wraps the runner and the pack bundle for runner.call, and its
                // Boolean result gates the rest; on false nothing is posted or notified.
                if (((Boolean) runner.call(new MultiTypeHolder(10, runner, packBundle))).booleanValue()) {
                    // The PairTask of kind 7 is posted to the main handler, while the listener
                    // notification on the next line runs right away on the current thread.
                    intentHandler.mainHandler.post(new PairTask(7, intentHandler, assetPackState));
                    intentHandler.listenerProvider.get().notifyChange();
                    return;
                }
                return;
        }
    }
}
