// Stand-in for AndroidX AppCompatActivity (shrunk name c.b.c.h_2) on the platform Activity: z() is its fragment
// manager (c.m.b.r; its fragments are removed when the activity is destroyed), G(code) checks a permission
// request code, and N() (navigate up) runs when the action bar's Up button is pressed.
package c.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import c.m.b.r;

public class h_2 extends Activity {
    private r fragmentManager;

    public r z() {
        if (fragmentManager == null) {
            fragmentManager = new r(this);
        }
        return fragmentManager;
    }

    /** A permission request code must fit in the lower 16 bits. */
    public final void G(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    /** Navigate up: goes to the parent activity named in the manifest; false when there is none. */
    public boolean N() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        if (!navigateUpTo(upIntent)) {
            startActivity(upIntent);
            finish();
        }
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        ActionBar actionBar = getActionBar();
        if (item.getItemId() == android.R.id.home && actionBar != null
                && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            return N();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (fragmentManager != null) {
            fragmentManager.destroyAll();
        }
        super.onDestroy();
    }
}
