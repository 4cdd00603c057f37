/*
 * Supplies the project side menu's category labels and icons, keyed by the strings all, my and
 * submitted; both maps are rebuilt as new HashMaps on each call.
 */
package com.soltatia.qimingdao.app.project.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.adapter.CategoryListAdapter;
import com.soltatia.qimingdao.customview.SlideHolder;

import java.util.HashMap;
import java.util.List;

public class ProjectSlideTabs extends CategoryListAdapter {

    public ProjectSlideTabs(List dataList, Activity activity, SlideHolder slideHolder) {
        super(dataList, activity, slideHolder);
    }

    @Override
    protected void loadNameMap() {
        nameMap = new HashMap<String, Integer>();
        nameMap.put("all", R.string.category_project_all);
        nameMap.put("my", R.string.category_project_my_project);
        nameMap.put("submitted", R.string.category_project_my_submitted);
    }

    @Override
    protected void loadIconMap() {
        iconMap = new HashMap<String, Integer>();
        iconMap.put("all", R.drawable.ic_tabs_project_all);
        iconMap.put("my", R.drawable.ic_tabs_project_my);
        // Submitted reuses the my icon, so those two entries look alike and differ only by label.
        iconMap.put("submitted", R.drawable.ic_tabs_project_my);
    }

}
