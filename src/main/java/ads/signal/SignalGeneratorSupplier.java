/*
 * Supplies a signal generator through the three creation routes of AbstractSignalGenerator: no
 * local instance, a creator loaded by class name, or a given SignalCreatorApi. The remote and
 * client routes both wrap the stored context and pass the stored request and the same fixed
 * number.
 */
package ads.signal;

import android.content.Context;
import android.os.RemoteException;
import sdk.vendor.mobile.services.client.loader.RemoteCreatorLoader;
import sdk.vendor.mobile.services.wrap.ContextWrapper;

public final class SignalGeneratorSupplier extends AbstractSignalGenerator {
    public final SignalRequest params;
    public final Context context;

    public SignalGeneratorSupplier(Context context, SignalRequest signalRequest) {
        this.context = context;
        this.params = signalRequest;
    }

    @Override
    public final Object createLocalInstance() {
        // No local generator exists, so this always returns null.
        return null;
    }

    // Loads the creator remotely; any failure yields null.
    @Override
    public final Object createRemoteInstance() {
        // Built before the try, so a failure in the wrapper constructor is not caught below.
        ContextWrapper wrappedContext = new ContextWrapper<>(this.context);
        try {
            return ((SignalGeneratorStub) RemoteCreatorLoader.loadCreator(this.context,
                    "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl",
                    DynamiteSignalConstants.CREATOR_FACTORY)).createSignalGenerator(wrappedContext, this.params, 210890000);
        } catch (GeneratorException e) {
            return null;
        } catch (RemoteException e) {
            return null;
        } catch (NullPointerException e) {
            // A null loaded creator throws here when it is called, and that also yields null.
            return null;
        }
    }

    @Override
    public final Object createClientInstance(SignalCreatorApi signalCreatorApi) {
        // Unlike the remote route, nothing is caught, so failures reach the caller.
        return signalCreatorApi.newSignalGenerator(new ContextWrapper<>(this.context), this.params, 210890000);
    }

}
