/*
 * Packs one of several deferred actions into a single Runnable. The int kind picks a branch in
 * run(), and the two Object fields carry that branch's arguments, which are cast back to the types
 * the branch expects. Each kind must be built with matching argument types, because a mismatch
 * only shows up as a ClassCastException when run() executes. The branches report a fixed result to
 * callbacks, cancel an overdue future, finish a messenger service connection, relay an intent,
 * notify a failure listener, resume a pending continuation and deliver one queued event to a hub.
 */
package app.dispatch;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.a4_2;
import com.google.android.gms.internal.play_billing.c4_2;

import coroutine.PendingContinuation;
import coroutine.ProfileSetupPage;

import java.util.ArrayList;
import java.util.concurrent.Future;

import assets.IntentRelay;

import common.Unit;

import app.ui.MultiTypeHolder;

public final class DispatchTask implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Argument slots for run(); what each holds, and its runtime type, depends on kind.
     */
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 5 stores the task in first and the listener entry in second, the reverse of the
     * parameter order.
     */
    public DispatchTask(tasks.FailureListenerEntry entry, tasks.TaskState task) {
        this.kind = 5;
        this.second = entry;
        this.first = task;
    }

    /**
     * Kind 8 reaches run()'s default branch, which dequeues one event per run from the holder
     * created here.
     */
    public DispatchTask(posting.EventHub hub) {
        this.kind = 8;
        this.second = hub;
        this.first = new MultiTypeHolder(17, 0);
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                // Logs an entry through the client's logger, then answers the callback with the
                // same result object used in the log entry and a new empty list.
                com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) this.first;
                ListResultCallback listCallback = (ListResultCallback) this.second;
                MultiTypeHolder logger = billingClient.f;
                logger.logBillingEvent(logging.BillingLogs.buildEntry(24, 7, com.android.billingclient.api.h_2.k));
                listCallback.onResult(com.android.billingclient.api.h_2.k, new ArrayList());
                return;
            case 1:
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) this.first;
                QueryListCallback queryCallback = (QueryListCallback) this.second;
                MultiTypeHolder eventLogger = client.f;
                eventLogger.logBillingEvent(logging.BillingLogs.buildEntry(24, 9, com.android.billingclient.api.h_2.k));
                a4_2 listFactory = c4_2.b;
                queryCallback.onResult(com.android.billingclient.api.h_2.k, com.google.android.gms.internal.play_billing.b_2.e);
                return;
            case 2:
                Future future = (Future) this.first;
                Runnable runnable = (Runnable) this.second;
                // Acts only on a future that is still pending. cancel(true) may interrupt its
                // thread, and the optional runnable runs after the warning is logged so the caller
                // can react to the timeout. A finished or cancelled future makes run() do nothing.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.u_2.e("BillingClient", "Async task is taking too long, cancel it!");
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                messaging.MessengerConnection connection = (messaging.MessengerConnection) this.first;
                IBinder binder = (IBinder) this.second;
                // Holding the connection's monitor keeps the failure and state-change paths from
                // interleaving with other code synchronized on the same connection.
                synchronized (connection) {
                    if (binder == null) {
                        connection.fail(0, "Null service connection");
                    } else {
                        try {
                            connection.messenger = new MultiTypeHolder(binder);
                        } catch (RemoteException e) {
                            connection.fail(0, e.getMessage());
                            return;
                        }
                        connection.state = 2;
                        // The IndexedTask of kind 1 is handed to the client's executor only after
                        // state has become 2.
                        connection.client.executor.execute(new IndexedTask(connection, 1));
                    }
                }
                return;
            case 4:
                IntentRelay relay = (IntentRelay) this.first;
                Intent intent = (Intent) this.second;
                relay.receiver.onIntent(intent);
                return;
            case 5:
                // Locks are taken entry first, then task. The listener is checked while the entry
                // lock is held, so a listener that was cleared under that lock is not called.
                synchronized (((tasks.FailureListenerEntry) this.second).lock) {
                    if (((tasks.FailureListenerEntry) this.second).listener != null) {
                        tasks.FailureListener listener = ((tasks.FailureListenerEntry) this.second).listener;
                        tasks.TaskState task = (tasks.TaskState) this.first;
                        Exception exception;
                        // The exception is read under the task's own lock. The listener is called
                        // after that lock is released but while the entry lock is still held.
                        synchronized (task.lock) {
                            exception = task.exception;
                        }
                        listener.onFailure(exception);
                    }
                }
                return;
            case 6:
                ((auth.internal.PhoneAuthCallbacks) this.first).onVerificationFailed((auth.VerificationError) this.second);
                return;
            case 7:
                ((PendingContinuation) this.second).resumeOn((ProfileSetupPage) this.first, Unit.INSTANCE);
                return;
            // Kind 8, and every kind not listed above, lands here.
            default:
                posting.PendingEvent pendingEvent = ((MultiTypeHolder) this.first).dequeue();
                if (pendingEvent != null) {
                    ((posting.EventHub) this.second).deliver(pendingEvent);
                    return;
                }
                // Each run expects at least one queued event, and an empty queue is reported as an
                // error rather than ignored.
                throw new IllegalStateException("No pending post available");
        }
    }
}
