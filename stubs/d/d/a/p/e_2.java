// Stand-in for Glide's RequestOptions (shrunk name d.d.a.p.e_2): the app sets none, so a load
// shows the whole picture scaled by the ImageView.
package d.d.a.p;

public class e_2 {
}
