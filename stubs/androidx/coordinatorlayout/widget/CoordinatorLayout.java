// Stand-in for AndroidX CoordinatorLayout: a FrameLayout whose children's layout params (f_2) carry the
// behaviour (c_2) that the child's app:layout_behavior attribute names, created by class name with a
// (Context, AttributeSet) constructor. A behaviour is told when its child is added.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new f_2(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new f_2(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new f_2((MarginLayoutParams) p) : new f_2(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof f_2;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        c_2 behavior = ((f_2) child.getLayoutParams()).a;
        if (behavior != null) {
            behavior.onAttached(this, child);
        }
    }

    /** A child's layout params; a is its behaviour (or null). */
    public static class f_2 extends FrameLayout.LayoutParams {
        public c_2 a;

        public f_2(int width, int height) {
            super(width, height);
        }

        public f_2(ViewGroup.LayoutParams source) {
            super(source);
        }

        public f_2(MarginLayoutParams source) {
            super(source);
        }

        public f_2(Context context, AttributeSet attrs) {
            super(context, attrs);
            String name = attrs.getAttributeValue(RES_AUTO, "layout_behavior");
            if (name != null && !name.isEmpty()) {
                a = parseBehavior(context, attrs, name);
            }
        }
    }

    static c_2 parseBehavior(Context context, AttributeSet attrs, String name) {
        String className = name.startsWith(".") ? context.getPackageName() + name : name;
        try {
            Class<?> type = Class.forName(className, false, context.getClassLoader());
            return (c_2) type.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (Exception e) {
            throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
        }
    }

    /** What a child does in its CoordinatorLayout; onAttached gives it its view once the child is added. */
    public static abstract class c_2 {
        public c_2() {
        }

        public c_2(Context context, AttributeSet attrs) {
        }

        public void onAttached(CoordinatorLayout parent, View child) {
        }
    }
}
