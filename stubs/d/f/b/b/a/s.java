// Stand-in for Google Mobile Ads VideoOptions (shrunk name d.f.b.b.a.s) and its builder s.a_2: `a` start muted.
package d.f.b.b.a;

public class s {
    public final boolean a;

    public s(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public boolean a = true;
    }
}
