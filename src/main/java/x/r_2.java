/*
 * Continuation labelled for approach in SnapFlingBehaviorKt; invokeSuspend stores the result and
 * calls back into static s_2.c.
 */
package x;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt", f = "SnapFlingBehavior.kt", l = {311}, m = "approach")
public final class r_2 extends ContinuationImpl {
    public t_2 a;
    public m2.c_2 b;
    public Object c;
    public int d;

    public r_2(Continuation<? super r_2> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.c = result;
        // Sets the top bit of d and keeps the lower bits: d = 1 becomes 0x80000001.
        d |= Integer.MIN_VALUE;
        // Passes null and zero arguments, with this object as the continuation.
        return s_2.c(null, 0.0f, 0.0f, null, null, null, null, this);
    }
}
