/*
 * Declares a scheduler as a context element that takes continuations through enqueue and produces
 * e_2 values through createJob; Key.KEY is its singleton context key.
 */
package scheduling;

import kotlinx.coroutines.internal.e_2;

public interface Scheduler extends ContextTypes.ContextElement {

    /**
     * Computed once when the interface is initialized, and always 0.
     */
    int DEFAULT_VALUE = createDefaultValue();

    static int createDefaultValue() {
        return 0;
    }

    void enqueue(Continuation2<?> continuation);

    e_2 createJob(Continuation2 continuation);

    final class Key implements ContextTypes.ContextKey<Scheduler> {
        public static final Key KEY = new Key();
    }
}
