// Stand-in for Material TabLayout: a horizontally scrolling strip of tabs (getChildAt(0) is the strip, each tab
// a view in it). i() makes a tab (f_2), a(tab, select) adds it, h(index) gets it; a click on a tab selects it
// (the selected tab's view is selected and underlined) and tells the listener set with setOnTabSelectedListener.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    /** The tabs, in order. */
    public final ArrayList<f_2> a = new ArrayList<>();
    public final LinearLayout strip;
    public f_2 selected;
    public OnTabSelectedListener listener;

    /** Hears of tab selection: a tab newly selected, the one it replaced, a selected tab clicked again. */
    public interface OnTabSelectedListener {
        void onTabSelected(f_2 tab);

        void onTabUnselected(f_2 tab);

        void onTabReselected(f_2 tab);
    }

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** newTab */
    public f_2 i() {
        f_2 tab = new f_2();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    /** addTab: appends the tab and selects it when asked. */
    public void a(f_2 tab, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = a.size();
        a.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (setSelected) {
            select(tab);
        }
    }

    /** getTabAt */
    public f_2 h(int index) {
        return index < 0 || index >= a.size() ? null : a.get(index);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void select(f_2 tab) {
        f_2 previous = selected;
        if (previous == tab) {
            if (previous != null && listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selected = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            if (listener != null) {
                listener.onTabUnselected(previous);
            }
        }
        if (tab != null) {
            tab.view.setSelected(true);
            requestChildRectangleOnScreen(strip, new android.graphics.Rect(tab.view.getLeft(), 0, tab.view.getRight(), 1), false);
            if (listener != null) {
                listener.onTabSelected(tab);
            }
        }
    }

    /** A tab: a its tag, text its label, f its custom view (shown instead of the label once b() runs). */
    public static class f_2 {
        public Object a;
        public CharSequence text;
        public View f;
        public int position = -1;
        public TabLayout parent;
        public TabView view;

        /** setText */
        public f_2 a(CharSequence text) {
            this.text = text;
            b();
            return this;
        }

        /** Shows the tab's custom view, or its label when it has none. */
        public void b() {
            if (view != null) {
                view.update();
            }
        }
    }

    /** A tab's view in the strip: its custom view or label; a click selects the tab. */
    public static class TabView extends FrameLayout implements View.OnClickListener {
        public final f_2 tab;
        public final TextView label;
        private final Paint indicator = new Paint();

        public TabView(Context context, f_2 tab) {
            super(context);
            this.tab = tab;
            float density = context.getResources().getDisplayMetrics().density;
            setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            indicator.setColor(0xFFFFFFFF);
            setOnClickListener(this);
            update();
        }

        public void update() {
            removeAllViews();
            View content = tab.f;
            if (content == null) {
                label.setText(tab.text);
                content = label;
            } else if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        @Override
        public void onClick(View v) {
            tab.parent.select(tab);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (isSelected()) {
                float height = 3 * getResources().getDisplayMetrics().density;
                canvas.drawRect(0, getHeight() - height, getWidth(), getHeight(), indicator);
            }
        }
    }
}
