// Stand-in for AndroidX DefaultItemAnimator under its own name: the same fade-in as its shrunk form c.u.b.k.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends c.u.b.k {
}
