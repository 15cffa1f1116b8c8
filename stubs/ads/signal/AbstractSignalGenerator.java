// Stand-in for Google Mobile Ads' remote-creator base (ads.signal.AbstractSignalGenerator): an object made locally,
// from the remotely loaded creator, or through a client creator API.
package ads.signal;

public abstract class AbstractSignalGenerator {
    public abstract Object createLocalInstance();

    public abstract Object createRemoteInstance();

    public abstract Object createClientInstance(SignalCreatorApi signalCreatorApi);
}
