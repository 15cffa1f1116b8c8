// Stand-in for Google Mobile Ads AdError (shrunk name d.f.b.b.a.a_2): an error's code, message and domain.
package d.f.b.b.a;

public class a_2 {
    public final int a;
    public final String b;
    public final String c;

    public a_2(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }

    @Override
    public String toString() {
        return "AdError " + a + ": " + b + " (" + c + ")";
    }
}
