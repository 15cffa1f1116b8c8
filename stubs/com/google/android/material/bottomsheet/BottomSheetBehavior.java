// Stand-in for Material BottomSheetBehavior: the CoordinatorLayout behaviour of a bottom sheet. E(state) sets
// the state l, which shows the sheet (STATE_EXPANDED, STATE_COLLAPSED) or hides it (STATE_HIDDEN, only when
// hideable j is set).
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior extends CoordinatorLayout.c_2 {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    /** The current state. */
    public int l = STATE_COLLAPSED;
    /** Whether the sheet may be hidden. */
    public boolean j;
    /** The sheet's view, once it is added to its CoordinatorLayout. */
    public View sheet;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttached(CoordinatorLayout parent, View child) {
        sheet = child;
        apply();
    }

    public void E(int state) {
        if (state == l) {
            return;
        }
        if (state == STATE_HIDDEN && !j) {
            return;
        }
        if (state != STATE_EXPANDED && state != STATE_COLLAPSED && state != STATE_HIDDEN) {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        l = state;
        apply();
    }

    private void apply() {
        if (sheet != null) {
            sheet.setVisibility(l == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        }
    }
}
