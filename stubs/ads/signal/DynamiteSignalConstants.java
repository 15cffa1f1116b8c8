// Stand-in for Google Mobile Ads' dynamite signal constants (ads.signal.DynamiteSignalConstants): CREATOR_FACTORY
// takes the loaded creator as a SignalGeneratorStub, or null when it is not one.
package ads.signal;

import sdk.vendor.mobile.services.client.loader.RemoteCreatorLoader;

public final class DynamiteSignalConstants {
    public static final RemoteCreatorLoader.CreatorFactory CREATOR_FACTORY = new RemoteCreatorLoader.CreatorFactory() {
        @Override
        public Object create(Object creator) {
            return creator instanceof SignalGeneratorStub ? creator : null;
        }
    };

    private DynamiteSignalConstants() {
    }
}
