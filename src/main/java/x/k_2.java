/*
 * Continuation labelled for performFling in SnapFlingBehavior; invokeSuspend stores the result and
 * calls back into the held m_2.
 */
package x;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = {118}, m = "performFling")
public final class k_2 extends ContinuationImpl {
    public Object a;
    public int c;
    public final m_2 b;

    public k_2(m_2 behavior, Continuation<? super k_2> continuation) {
        super((Continuation) continuation);
        this.b = behavior;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.a = result;
        // Sets the top bit of c and keeps the lower bits: c = 2 becomes 0x80000002.
        c |= Integer.MIN_VALUE;
        // Passes null and zero arguments, with this object as the continuation.
        return b.d(null, 0.0f, null, this);
    }
}
