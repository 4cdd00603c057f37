/*
 * Drives the common title bar in an activity's layout. The constructor looks up the bar's views by
 * id, so the activity's content view must already be set. Screens then assign the public icon,
 * text and listener fields and call refresh, which copies them onto the views; nothing reaches the
 * screen before that. By default the left area runs BackClickListener, which calls the activity's
 * onBackPressed.
 */
package com.soltatia.qimingdao.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;

public class TitleBar {
    public int titleIcon = 2130838269;
    public int subTitleIcon = 0;
    /**
     * At 0 the right-hand action view is hidden and actionTitle is ignored.
     */
    public int actionIcon;
    public String title;
    public String subTitle;
    public String actionTitle;
    public View.OnClickListener backClickListener;
    public View.OnClickListener subLayoutClickListener;
    public View.OnClickListener actionClickListener;
    final Activity activity;
    public TextView titleView;
    private TextView subTitleView;
    public TextView actionView;
    private LinearLayout leftLayout;
    private LinearLayout actionLayout;
    private LinearLayout subLayout;
    private LinearLayout extraLayout;
    public RelativeLayout root;
    public View container;

    public TitleBar(Activity activity) {
        this.activity = activity;
        this.backClickListener = new BackClickListener(this);
        this.container = this.activity.findViewById(R.id.content_title_bar_container);
        this.titleView = (TextView) activity.findViewById(R.id.titlebar_tv_left);
        this.subTitleView = (TextView) activity.findViewById(R.id.titlebar_tv_center);
        this.actionView = (TextView) activity.findViewById(R.id.titlebar_tv_right);
        this.leftLayout = (LinearLayout) activity.findViewById(R.id.titlebar_ll_left);
        this.extraLayout = (LinearLayout) activity.findViewById(R.id.left_extra_linear);
        this.actionLayout = (LinearLayout) activity.findViewById(R.id.titlebar_ll_right);
        this.subLayout = (LinearLayout) activity.findViewById(R.id.titlebar_ll_center);
        this.root = (RelativeLayout) activity.findViewById(R.id.content_title_bar);
    }

    public View getSubTitleView() {
        return subTitleView;
    }

    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    public void setActionEnabled(boolean enabled) {
        actionLayout.setEnabled(enabled);
    }

    public View getContainer() {
        return container;
    }

    public View getActionLayout() {
        return actionLayout;
    }

    /**
     * Runs refresh whenever the container was found in the layout, whether or not it is visible.
     */
    public void refreshIfShown() {
        if (container != null) {
            refresh();
        }
    }

    public void refresh() {
        refreshExtra();
        if (titleView != null) {
            // Icon 0 hides the title and skips its text and listener. -1 clears the compound
            // drawables and the background, the two listed ids are drawn to the right of the text,
            // and any other id becomes the background.
            if (titleIcon == 0) {
                titleView.setVisibility(View.INVISIBLE);
            } else {
                if (titleIcon == -1) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    titleView.setBackgroundDrawable(null);
                } else {
                    if ((titleIcon == 2130837588) || (titleIcon == 2130837590)) { //加下拉图标
                        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, titleIcon, 0);
                        titleView.setBackgroundDrawable(null);
                    } else {
                        titleView.setBackgroundResource(titleIcon);
                    }
                }
                // A null title keeps whatever text the view already shows.
                if (title != null) {
                    titleView.setText(title);

                }
                // The listener goes on the enclosing left layout, so a tap anywhere in that layout
                // reaches it.
                leftLayout.setOnClickListener(backClickListener);
                titleView.setVisibility(View.VISIBLE);
            }
        }
        if (subTitleView != null) {
            // Null text, a 0 icon or a null listener leaves what an earlier refresh set, so reset
            // followed by refresh does not clear these.
            if (subTitle != null) {
                subTitleView.setText(subTitle);
            }
            if (subTitleIcon != 0) {
                subTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, subTitleIcon, 0);
            }
            if (subLayoutClickListener != null) {
                subLayout.setOnClickListener(subLayoutClickListener);
            }
        }
        if (actionView != null) {
            // GONE, so the action takes no space, unlike the INVISIBLE title.
            if (actionIcon == 0) {
                actionView.setVisibility(View.GONE);
            } else {
                if (actionTitle != null) {
                    // An action title equal to string 2131493095 gets 12sp text.
                    if (actionTitle.equals(activity.getString(2131493095))) {
                        actionView.setTextSize(12f);
                        actionView.setTextColor(activity.getResources().getColor(2131099683));
                    }
                    // The colour depends on the icon: 2130837656 picks colour 2131099668, and any
                    // other icon picks 2131099683.
                    if (actionIcon == 2130837656) {
                        actionView.setTextColor(activity.getResources().getColor(2131099668));
                    } else {
                        actionView.setTextColor(activity.getResources().getColor(2131099683));
                    }
                    actionView.setText(actionTitle);

                }
                // The background is set even when actionTitle is null, which gives an icon-only
                // action.
                actionView.setBackgroundResource(actionIcon);
                if (actionClickListener != null) {
                    actionLayout.setOnClickListener(actionClickListener);
                }
                actionView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void show () {
        container.setVisibility(View.VISIBLE);
    }

    public void hide () {
        container.setVisibility(View.GONE);
    }
    
    public int getVisibility() {
        return container.getVisibility();
    }

    public void hideExtraLayout() {
        // refreshExtra shows the layout again on the next refresh if extraIcon is non-zero.
        extraLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the fields back to their defaults: back icon and back action on the left, nothing in the
     * centre or on the right. Like the fields themselves, this shows once refresh runs.
     */
    public void reset() {
        titleIcon = 2130838269;
        subTitleIcon = 0;
        actionIcon = 0;
        title = null;
        subTitle = null;
        actionTitle = null;
        // A fresh listener rather than null, so the left layout goes back again once refresh runs.
        backClickListener = new BackClickListener(this);
        subLayoutClickListener = null;
        actionClickListener = null;
        // extraIcon and extraListener keep their values.
        state = 0;
    }

    /** The screen's title-bar type; 0 is the plain bar. */
    public int type;

    /** 1 while the screen shows its search bar (showSearchBar), 0 in the plain title mode. */
    private int state;

    public void showSearchBar() {
        state = 1;
    }

    public int getState() {
        return state;
    }

    /** Called when a popup anchored on the title bar closes: the bar shows its fields again. */
    public void onPopupDismiss() {
        refresh();
    }

    /** Left extra button (left_extra_linear): shown with extraIcon as its background; clicks go to extraListener. 0 leaves it empty. */
    public int extraIcon;
    public View.OnClickListener extraListener;

    /** The empty slot next to the title (left_extra_linear); a screen that has no use for it hides it. */
    public View getEmptyView() {
        return extraLayout;
    }

    private void refreshExtra() {
        // With extraIcon at 0 nothing here changes, so earlier settings or hideExtraLayout stay in
        // effect.
        if (extraLayout != null && extraIcon != 0) {
            extraLayout.setBackgroundResource(extraIcon);
            extraLayout.setOnClickListener(extraListener);
            extraLayout.setVisibility(View.VISIBLE);
        }
    }

}
