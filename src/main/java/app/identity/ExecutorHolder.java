package app.identity;

import collections.ArrayBackedMap;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Holds an executor together with an observer map that starts empty.
 */
public final class ExecutorHolder {
    public final Executor executor;
    public final ArrayBackedMap observers = new ArrayBackedMap<>();

    public ExecutorHolder(ExecutorService executorService) {
        // The ExecutorService is stored with only its Executor type.
        this.executor = executorService;
    }
}
