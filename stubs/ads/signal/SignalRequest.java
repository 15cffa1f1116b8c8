// Stand-in for Google Mobile Ads' signal request parcel (ads.signal.SignalRequest): what a signal generator is made for.
package ads.signal;

public class SignalRequest {
    public SignalRequest() {
    }
}
