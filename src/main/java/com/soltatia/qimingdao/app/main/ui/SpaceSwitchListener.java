/*
 * Handles a space or project chosen from a string picker in MainTabActivity by scanning the stored
 * space list. A space whose getAvatar value equals the selection becomes current, retitles the
 * title bar and reloads user info. For any other space, each member tag whose label matches makes
 * that space current, stores the tag's index and opens ProjectTabActivity, then finishes the
 * activity.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Intent;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.app.project.ui.ProjectTabActivity;
import com.soltatia.qimingdao.dialog.StringSelectListener;
import com.soltatia.qimingdao.dialog.TitleBar;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.List;

class SpaceSwitchListener implements StringSelectListener {

    final MainTabActivity activity;

    /**
     * Title bar whose title is replaced and redrawn when a space matches.
     */
    TitleBar callback;

    public SpaceSwitchListener(MainTabActivity activity, TitleBar callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onStringSelected(String selectedStr) {
        // The raw selection is kept as spaceId before any match is sought, even if nothing
        // matches.
        activity.spaceId = selectedStr;
        for (Marker m : (List<Marker>) SessionStore.getSpaceList(activity.activity)) {
            ChatDetail item = (ChatDetail) m;
            // Example: with spaces s1 and s2 and the selection "s2", s2 retitles the bar, while s1
            // goes through the tag search.
            if (item.getAvatar().equals(selectedStr)) {
                callback.title = item.getUname();
                callback.refresh();
                Logger.error("MainTabActivity", "change space========" + item.getAvatar());
                SessionStore.setSpace(item, activity.activity);
                // Passing true makes the resulting SpaceChangeCallback-style reload announce the
                // space change.
                activity.loadUserInfo(true);
            } else {
                List tags = item.getMembers();
                if (!tags.isEmpty()) {
                    for (int i = 0; i < tags.size(); i++) {
                        Tag tag = (Tag) tags.get(i);
                        if (tag.getLabel().equals(selectedStr)) {
                            SessionStore.setSpace(item, activity.activity);
                            // outIndex holds the tag's position in that space's member list, for
                            // example 1 for the second tag.
                            PrefsHelper.putInt2(activity.activity, "outIndex", i);
                            Intent intent = new Intent();
                            intent.setClass(activity.activity,
                                    ProjectTabActivity.class);
                            intent.putExtra("INTENT_INT",
                                    tag.getCode());
                            intent.putExtra("INTENT_STR",
                                    selectedStr);
                            // The same three extras that FirstLoginCallback sends, with the
                            // selected label as INTENT_STR.
                            intent.putExtra("START_FOR_INT", 0);
                            activity.activity.startActivity(intent);
                            activity.activity.finish();
                        }
                    }
                }
            }
        }
    }
}
