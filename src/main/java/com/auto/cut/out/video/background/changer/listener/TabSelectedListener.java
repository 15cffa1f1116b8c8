package com.auto.cut.out.video.background.changer.listener;

import com.auto.cut.out.video.background.changer.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * A selected category tab loads its templates: the tab's tag is the category name, read from
 * assets/Data/<category>.txt by the activity's loader.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.f_2 tab) {
        activity.templatesAssetPath = "Data/" + tab.a + ".txt";
        activity.loadTemplates();
    }

    @Override
    public void onTabUnselected(TabLayout.f_2 tab) {
        // Nothing to undo: the next selected tab replaces the list.
    }

    @Override
    public void onTabReselected(TabLayout.f_2 tab) {
        // Its templates are already shown.
    }
}
