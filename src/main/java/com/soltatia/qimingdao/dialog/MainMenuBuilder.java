/*
 * Builds the main screen's menu from a static map of module names to MainActivityItem objects.
 * Each item pairs two int values with the Intent that starts one feature's activity. The first
 * getMenuEntries call fills the map through initMenuEntries, and later calls only read it,
 * returning items in the order of the caller's keys. The map and its intents are shared by every
 * caller for as long as the static field holds them.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.F7.iOfficeActivity;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.blog.ui.BlogListActivity;
import com.soltatia.qimingdao.app.chat.ui.ChatListActivity;
import com.soltatia.qimingdao.app.contact.ui.ContactTabActivity;
import com.soltatia.qimingdao.app.crm.ui.CRMTabActivity;
import com.soltatia.qimingdao.app.file.ui.FileListActivity;
import com.soltatia.qimingdao.app.main.model.MainActivityItem;
import com.soltatia.qimingdao.app.meeting.ui.MeetingListActivity;
import com.soltatia.qimingdao.app.message.ui.NoticeListActivity;
import com.soltatia.qimingdao.app.office.ui.OfficeTabActivity;
import com.soltatia.qimingdao.app.office.ui.PunchActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectActivity;
import com.soltatia.qimingdao.app.schedule.ui.TodayActivity;
import com.soltatia.qimingdao.app.setting.ui.SettingActivity;
import com.soltatia.qimingdao.app.task.ui.TasksActivity;
import com.soltatia.qimingdao.app.weibo.ui.WeiboTabActivity;
import com.soltatia.qimingdao.app.wiki.ui.WikiListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainMenuBuilder {
    /**
     * Null until the first getMenuEntries call. Its keys are AppModule constant names. Because it
     * is public and static, assigning it replaces the menu for every later call.
     */
    public static Map<String, MainActivityItem> menuEntries;
    /**
     * Returns one item per key, in key order: keys [setting, core] give the setting item, then the
     * core item. A repeated key repeats the same object, a key with no entry adds null, and an
     * empty list gives an empty result.
     */
    public static List<MainActivityItem> getMenuEntries(List<String> keys, Context context){
        // Only the first call builds the map; later calls reuse its items and intents whatever
        // context they pass.
        if (menuEntries == null) {
            //出事化所有的主界面菜单实体
            initMenuEntries(keys, context);
        }

        List<MainActivityItem> activityItems = new ArrayList<MainActivityItem>();
        for (String key : keys) {
            activityItems.add(menuEntries.get(key));
        }

        return activityItems;
    }

    private static void initMenuEntries(List<String> keys, Context context) {
        // The keys argument is not read here, so every module's entry is built no matter which
        // keys were asked for.
        menuEntries = new HashMap<String, MainActivityItem>();
        // Both locals are reassigned for each entry. This is harmless because put has already
        // stored the reference, and each entry gets a fresh Intent, so putExtra on one never
        // changes another's extras.
        MainActivityItem activityItem;
        Intent activityIntent;
        //微博
        activityItem = new MainActivityItem(2130838127, 2131493038,
                new Intent(context, WeiboTabActivity.class));
        // Map keys come from name(), so they equal the enum constant's identifier and must match
        // the strings callers pass as keys.
        menuEntries.put(AppModule.core.name(), activityItem);
        //消息
        activityItem = new MainActivityItem(2130838076, 2131493041,
                new Intent(context, ChatListActivity.class));
        menuEntries.put(AppModule.unread_message.name(), activityItem);
        //设置
        activityItem = new MainActivityItem(2130838110, 2131493042,
                new Intent(context, SettingActivity.class));
        menuEntries.put(AppModule.setting.name(), activityItem);
        //通讯录
        activityItem = new MainActivityItem(2130838080, 2131493105,
                new Intent(context, ContactTabActivity.class));
        menuEntries.put(AppModule.contact.name(), activityItem);
        //博客
        activityItem = new MainActivityItem(2130838070, 2131493116,
                new Intent(context, BlogListActivity.class));
        menuEntries.put(AppModule.blog.name(), activityItem);
        //百科
        activityItem = new MainActivityItem(2130838130, 2131493113,
                new Intent(context, WikiListActivity.class));
        menuEntries.put(AppModule.wiki.name(), activityItem);
        //任务
        activityItem = new MainActivityItem(2130838120, 2131493110,
                new Intent(context, TasksActivity.class));
        menuEntries.put(AppModule.task.name(), activityItem);
        //会议
        activityItem = new MainActivityItem(2130838099, 2131493112,
                new Intent(context, MeetingListActivity.class));
        menuEntries.put(AppModule.meeting.name(), activityItem);
        //文件
        activityItem = new MainActivityItem(2130838089, 2131493115,
                new Intent(context, FileListActivity.class));
        menuEntries.put(AppModule.file.name(), activityItem);
        //工作流
        activityItem = new MainActivityItem(2130838093, 2131493255,
                new Intent(context, iOfficeActivity.class));
        menuEntries.put(AppModule.ioffice.name(), activityItem);
        //项目
        activityItem = new MainActivityItem(2130838104, 2131493382,
                new Intent(context, ProjectActivity.class));
        menuEntries.put(AppModule.project.name(), activityItem);
        //CRM
        activityItem = new MainActivityItem(2130838083, 2131493162,
                new Intent(context, CRMTabActivity.class));
        menuEntries.put(AppModule.crm.name(), activityItem);
        //日历
        activityItem = new MainActivityItem(2130838073, 2131493421,
                new Intent(context, TodayActivity.class));
        menuEntries.put(AppModule.calendar.name(), activityItem);
        //系统通知
        activityItem = new MainActivityItem(2130838101, 2131493117,
                new Intent(context, NoticeListActivity.class));
        menuEntries.put(AppModule.system_notification.name(), activityItem);

        //请假
        activityIntent = new Intent(context, OfficeTabActivity.class);
        activityIntent.putExtra("START_FOR_INT", 1);
        activityItem = new MainActivityItem(2130838096, 2131493529, activityIntent);
        menuEntries.put(AppModule.ioffice_leave.name(), activityItem);

        //签到
        activityIntent = new Intent(context, PunchActivity.class);
        // Sign uses PunchActivity rather than OfficeTabActivity, with START_FOR_INT 0.
        activityIntent.putExtra("START_FOR_INT", 0);
        activityItem = new MainActivityItem(2130838107, 2131493532, activityIntent);
        menuEntries.put(AppModule.ioffice_sign.name(), activityItem);

        //报销
        activityIntent = new Intent(context, OfficeTabActivity.class);
        activityIntent.putExtra("START_FOR_INT", 3);
        activityItem = new MainActivityItem(2130838086, 2131493530, activityIntent);
        menuEntries.put(AppModule.ioffice_reimburse.name(), activityItem);
    }
}
