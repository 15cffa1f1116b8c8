// Stand-in for Google Mobile Ads' client creator API (ads.signal.SignalCreatorApi).
package ads.signal;

import sdk.vendor.mobile.services.wrap.ContextWrapper;

public interface SignalCreatorApi {
    Object newSignalGenerator(ContextWrapper<?> context, SignalRequest request, int clientVersion);
}
