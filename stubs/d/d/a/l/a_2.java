// Stand-in for Glide's DataSource (shrunk name d.d.a.l.a_2): where a loaded picture came from.
package d.d.a.l;

public enum a_2 {
    LOCAL,
    REMOTE
}
