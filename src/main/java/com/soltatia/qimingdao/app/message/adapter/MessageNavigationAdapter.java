/*
 * Lists the notices of one app, named at construction, and opens the matching detail screen when
 * one is tapped. Loading a fresh list also clears that app's share of the system notification
 * unread count and broadcasts RECEIVER_UNREAD_COUNT_LOAD. Requests go through MessageApi with the
 * app name, from the start on pull-down and after the last loaded notice on pull-up.
 */
package com.soltatia.qimingdao.app.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.soltatia.qimingdao.app.blog.ui.BlogDetailActivity;
import com.soltatia.qimingdao.app.crm.ui.EventDetailActivity;
import com.soltatia.qimingdao.app.file.ui.FileListActivity;
import com.soltatia.qimingdao.app.meeting.ui.MeetingDetailActivity;
import com.soltatia.qimingdao.app.message.api.MessageApi;
import com.soltatia.qimingdao.app.message.model.Notice;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.office.ui.ExpenseDetailActivity;
import com.soltatia.qimingdao.app.office.ui.LeaveDetailActivity;
import com.soltatia.qimingdao.app.office.ui.TravelDetailActivity;
import com.soltatia.qimingdao.app.schedule.ui.ScheduleListActivity;
import com.soltatia.qimingdao.app.task.ui.TaskDetailActivity;
import com.soltatia.qimingdao.app.wiki.ui.WikiDetailActivity;

import java.util.List;

public class MessageNavigationAdapter extends MessageBaseAdapter {

    /**
     * Used both to find the AppModule for unread bookkeeping and as the app_name request value.
     */
    private String appName;

    public MessageNavigationAdapter(Activity activity, List list, String appName) {
        super(activity, list);
        this.appName = appName;
    }

    @Override
    public void setData(List list) {
        super.setData(list);

        // Once this app's notices are shown, clear its unread count and tell listeners
        AppModule module = AppModule.fromName(appName);
        // Unknown app names yield no module, so no counts change and nothing is broadcast.
        if (module != null) {
            // The sent count is read before it is zeroed, so the old value is subtracted: 7 unread
            // with 3 sent from this app leaves 4.
            int oldCount = AppModule.system_notification.getUnreadCount();
            AppModule.system_notification.setUnreadCount(
                    oldCount - module.getSentCount(), activity);
            module.setSentCount(0, activity);

            Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_UNREAD_COUNT_LOAD");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public String getPullDownText() {
        return MessageApi.getNotificationsByApp(appName, 0, 0, 0);
    }

    @Override
    public String getPullUpText() {
        // The last notice's id is the cursor, so the next page continues after what is already
        // shown.
        return MessageApi.getNotificationsByApp(appName, 0, getItemId2(getItem(getCount() - 1)), 0);
    }


    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long listItemId) {
        Adapter adapter = adapterView.getAdapter();
        Notice notice = (Notice) adapter.getItem(position);
        if (notice != null) {
            // Any exception, such as one from a notice with a null module, is swallowed, so a bad
            // notice does nothing on tap.
            try {
                Intent intent = createIntent(notice);
                activity.startActivity(intent);
            } catch (Exception exception) {

            }
        }
    }

    /**
     * Picks the screen by matching the module against AppModule names, ignoring case; module
     * "Meeting" with object id 42 opens MeetingDetailActivity with INTENT_INT 42. An unmatched
     * module leaves the intent without a class.
     */
    private Intent createIntent(Notice notice) {
        String moduleName = notice.getModule();
        String typeName = notice.getTypeName();
        int objectId = notice.getObjectId();
        int subType = notice.getSubType();
        Intent intent = new Intent();
        if (moduleName.equalsIgnoreCase(AppModule.blog.name())) {
            intent.setClass(activity, BlogDetailActivity.class);
            intent.putExtra("INTENT_INT", objectId);
        } else if (moduleName.equalsIgnoreCase(AppModule.meeting.name())) {
            intent.setClass(activity, MeetingDetailActivity.class);
            intent.putExtra("INTENT_INT", objectId);
        } else if (moduleName.equalsIgnoreCase(AppModule.task.name())) {
            intent.setClass(activity, TaskDetailActivity.class);
            intent.putExtra("INTENT_INT", objectId);
        } else if (moduleName.equalsIgnoreCase(AppModule.ioffice.name())) {
            // Type names outside these three set no class but still attach the id.
            if (typeName.equalsIgnoreCase("ioffice_leave")) {
                intent.setClass(activity, LeaveDetailActivity.class);
            } else if (typeName.equalsIgnoreCase("ioffice_business")) {
                intent.setClass(activity, TravelDetailActivity.class);
            } else if (typeName.equalsIgnoreCase("ioffice_reimburse")) {
                intent.setClass(activity, ExpenseDetailActivity.class);
            }
            intent.putExtra("INTENT_INT", objectId);
        } else if (moduleName.equalsIgnoreCase(AppModule.wiki.name())) {
            intent.setClass(activity, WikiDetailActivity.class);
            intent.putExtra("INTENT_INT", objectId);
        } else if (moduleName.equalsIgnoreCase(AppModule.calendar.name())) {
            // Calendar and file notices open list screens without an object id.
            intent.setClass(activity, ScheduleListActivity.class);
        } else if (moduleName.equalsIgnoreCase(AppModule.project.name())) {
            // Only the project_task type opens a task screen, which also gets the sub type as an
            // int under INTENT_STR.
            if (typeName.equalsIgnoreCase(AppModule.project_task.name())) {
                intent.setClass(activity, TaskDetailActivity.class);
                intent.putExtra("INTENT_STR", subType);
                intent.putExtra("INTENT_INT", objectId);
            }
        } else if (moduleName.equalsIgnoreCase(AppModule.file.name())) {
            intent.setClass(activity, FileListActivity.class);
        } else if (moduleName.equalsIgnoreCase(AppModule.crm.name())) {
            intent.setClass(activity, EventDetailActivity.class);
            intent.putExtra("INTENT_INT", objectId);
        }
        return intent;
    }
}
