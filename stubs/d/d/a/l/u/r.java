// Stand-in for Glide's GlideException (shrunk name d.d.a.l.u.r): why a load failed.
package d.d.a.l.u;

public class r extends Exception {
    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
