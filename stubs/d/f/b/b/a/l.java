// Stand-in for Google Mobile Ads LoadAdError (shrunk name d.f.b.b.a.l): an AdError for a failed load; `b` is the message.
package d.f.b.b.a;

public class l extends a_2 {
    public l(int code, String message, String domain) {
        super(code, message, domain);
    }
}
