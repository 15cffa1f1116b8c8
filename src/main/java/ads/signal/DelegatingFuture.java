/*
 * Forwards Future calls to the delegate of a FutureWrapper by casting this, so only FutureWrapper
 * subclasses can be used. These methods are final, and cancel is left for subclasses to supply.
 */
package ads.signal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Every instance is a FutureWrapper; these calls go to the future it wraps.
public abstract class DelegatingFuture<V> implements Future<V> {

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        // The cast to V is unchecked, so a wrong value type only fails where the caller uses it.
        return (V) ((FutureWrapper) this).delegate.get();
    }
    @Override
    public final boolean isCancelled() {
        return ((FutureWrapper) this).delegate.isCancelled();
    }
    @Override
    public final boolean isDone() {
        return ((FutureWrapper) this).delegate.isDone();
    }
    @Override
    public final String toString() {
        // The delegate's text is reported, so the wrapper prints like the future it wraps.
        return ((FutureWrapper) this).delegate.toString();
    }

    @Override
    public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Timeout and unit pass through unchanged, so any TimeoutException comes from the
        // delegate.
        return (V) ((FutureWrapper) this).delegate.get(timeout, unit);
    }
}
