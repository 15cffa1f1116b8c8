/*
 * Checks, under Robolectric, how SignalGeneratorSupplier builds signal generators. Both the remote
 * and the client path must hand their creator the wrapped application context, the request and a
 * fixed number. The remote path must turn an unreachable creator, a null context or a
 * RemoteException into null and let other runtime exceptions escape. FutureWrapper must forward
 * done state, results, failures and cancellation to the future it wraps.
 */
package ads.signal;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.vendor.mobile.services.wrap.ContextWrapper;

@RunWith(RobolectricTestRunner.class)
public class SignalGeneratorSupplierTest {
    Context app = RuntimeEnvironment.getApplication();
    SignalRequest req = new SignalRequest();

    /**
     * Each creation result is read as the Object array of arguments the creator received: the
     * context inside a ContextWrapper (compared by identity), the very same request object, and
     * 210890000 as the third value.
     */
    void assertArgs(Object made) {
        Object[] a = (Object[]) made;
        assertSame(app, ((ContextWrapper<?>) a[0]).wrapped);
        assertSame(req, a[1]);
        assertEquals(210890000, a[2]);
    }

    @Test
    public void remoteAndClientCreation() {
        assertArgs(new SignalGeneratorSupplier(app, req).createRemoteInstance());
        assertArgs(new SignalGeneratorSupplier(app, req).createClientInstance((c, r, v) -> new Object[]{c, r, v}));
    }

    @Test
    public void remoteFailures() {
        // No creator reachable (GeneratorException), no context (NullPointerException), the creator's RemoteException.
        Context bare = new android.content.ContextWrapper(app) {
            // Answering with the platform class loader hides the app's own classes, so the creator
            // class cannot be found and the first assertNull covers that case.
            public ClassLoader getClassLoader() {
                return ClassLoader.getPlatformClassLoader();
            }
        };
        assertNull(new SignalGeneratorSupplier(bare, req).createRemoteInstance());
        assertNull(new SignalGeneratorSupplier(null, req).createRemoteInstance());
        try {
            // fail is a static hook on the creator class: each assignment makes the next creation
            // throw it, and the finally block clears it so later tests get a working creator.
            DynamiteSignalGeneratorCreatorImpl.fail = new RemoteException();
            assertNull(new SignalGeneratorSupplier(app, req).createRemoteInstance());
            // An IllegalStateException is not turned into null, so createRemoteInstance must throw
            // here; fail() runs only if it returned normally.
            DynamiteSignalGeneratorCreatorImpl.fail = new IllegalStateException();
            new SignalGeneratorSupplier(app, req).createRemoteInstance();
            fail();
        } catch (IllegalStateException expected) {
        } finally {
            DynamiteSignalGeneratorCreatorImpl.fail = null;
        }
    }

    @Test
    public void delegatingFutureForwards() throws Exception {
        CompletableFuture<String> f = new CompletableFuture<>();
        FutureWrapper<String> w = new FutureWrapper<>(f);
        assertFalse(w.isDone());
        assertEquals(f.toString(), w.toString());
        f.complete("x");
        assertTrue(w.isDone());
        assertEquals("x", w.get());
        assertEquals("x", w.get(1, TimeUnit.SECONDS));
        f = new CompletableFuture<>();
        w = new FutureWrapper<>(f);
        f.completeExceptionally(new RuntimeException("bad"));
        try {
            w.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("bad", e.getCause().getMessage());
        }
        assertFalse(w.isCancelled());
        (f = new CompletableFuture<>()).cancel(false);
        assertTrue(new FutureWrapper<>(f).isCancelled());
    }
}
