// Stand-in for Google Mobile Ads' future wrapper (ads.signal.FutureWrapper): the DelegatingFuture over `delegate`;
// cancel goes to it too.
package ads.signal;

import java.util.concurrent.Future;

public class FutureWrapper<V> extends DelegatingFuture<V> {
    public final Future<V> delegate;

    public FutureWrapper(Future<V> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }
}
