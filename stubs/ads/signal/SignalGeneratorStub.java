// Stand-in for Google Mobile Ads' remote signal generator creator (ads.signal.SignalGeneratorStub).
package ads.signal;

import android.os.RemoteException;

import sdk.vendor.mobile.services.wrap.ContextWrapper;

public interface SignalGeneratorStub {
    Object createSignalGenerator(ContextWrapper<?> context, SignalRequest request, int clientVersion) throws RemoteException;
}
