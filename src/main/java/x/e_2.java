/*
 * Continuation labelled for fling in SnapFlingBehavior; invokeSuspend stores the result and calls
 * back into the m_2 it holds.
 */
package x;

import app.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = {132}, m = "fling")
public final class e_2 extends ContinuationImpl {
    public Function1 a;
    public Object b;
    public int d;
    public final m_2 c;

    public e_2(m_2 behavior, Continuation<? super e_2> continuation) {
        super((Continuation) continuation);
        this.c = behavior;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.b = result;
        // Sets the top bit of d and keeps the lower bits: d = 1 becomes 0x80000001.
        d |= Integer.MIN_VALUE;
        // Passes null and zero arguments, with this object as the continuation.
        return c.c(null, 0.0f, null, this);
    }
}
