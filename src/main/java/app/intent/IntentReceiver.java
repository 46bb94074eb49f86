/*
 * Forwards each broadcast intent it receives to the handler supplied at construction, ignoring the
 * context argument and doing no filtering of its own.
 */
package app.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import handler.IntentHandler;

/**
 * BroadcastReceiver that passes every received intent to an {@link IntentHandler}.
 */
public final class IntentReceiver extends BroadcastReceiver {

    public final IntentHandler intentHandler;

    public IntentReceiver(IntentHandler intentHandler) {
        this.intentHandler = intentHandler;
    }

    @Override public final void onReceive(Context context, Intent intent) {
        intentHandler.handle(intent);
    }
}
