package com.soltatia.qimingdao.app.module;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public enum AppModule {
	core, blog, sina, task, contact, project, meeting, wiki, crm, atme, comment, notice, unread_message, file, ioffice, spark, calendar, project_task, system_notification, ioffice_leave, ioffice_reimburse, ioffice_sign, setting, user_center;

	private static Map badgeResMap;
	private int pendingCount;
	private int sentCount;
	private int unreadCount;

	public static Integer getBadgeResByName(String name) {
		return (Integer) initBadgeResMap().get(fromName(name));
	}

	public static AppModule fromName(String name) {
		for (AppModule module : values()) {
			if (module.name().equals(name))
				return module;
		}
		return null;
	}

	private static Map initBadgeResMap() {
		if (badgeResMap == null) {
			badgeResMap = new HashMap();
			badgeResMap.put(blog, Integer.valueOf(2131493116));
			badgeResMap.put(task, Integer.valueOf(2131493110));
			badgeResMap.put(contact, Integer.valueOf(2131493105));
			badgeResMap.put(project, Integer.valueOf(2131493111));
			badgeResMap.put(meeting, Integer.valueOf(2131493112));
			badgeResMap.put(wiki, Integer.valueOf(2131493113));
			badgeResMap.put(crm, Integer.valueOf(2131493114));
			badgeResMap.put(file, Integer.valueOf(2131493115));
			badgeResMap.put(spark, Integer.valueOf(2131492981));
			badgeResMap.put(ioffice, Integer.valueOf(2131492982));
		}
		return badgeResMap;
	}

	public Integer getBadgeRes() {
		AppModule app = fromName(name());
		Logger.error("QM_UnReader", "当前使用的app是：" + name() + ";getAppInSupport(name())=" + app);
		return (Integer) initBadgeResMap().get(app);
	}

	public int getPendingCount() {
		return this.pendingCount;
	}

	public int getSentCount() {
		return this.sentCount;
	}

	public int getUnreadCount() {
		return this.unreadCount;
	}

	public void setPendingCount(int count, Context context) {
		this.pendingCount = count;
		if ((count == 0) && (context != null)) {
			context.sendBroadcast(new Intent(
					"com.soltatia.qimingdao.action.RECEIVER_UNREAD_COUNT_LOADOVER"));
			DialogUtil.cancelNotification(ordinal(), context);
		}
	}

	public void setSentCount(int count, Context context) {
		this.sentCount = count;
		if ((count == 0) && (context != null)) {
			Logger.error("QM_UnReader", "发送消息已读通知");
			context.sendBroadcast(new Intent(
					"com.soltatia.qimingdao.action.RECEIVER_UNREAD_COUNT_LOADOVER"));
			DialogUtil.cancelNotification(ordinal(), context);
		}
	}

	public void setUnreadCount(int count, Context context) {
		this.unreadCount = count;
		if ((count == 0) && (context != null)) {
			context.sendBroadcast(new Intent(
					"com.soltatia.qimingdao.action.RECEIVER_UNREAD_COUNT_LOADOVER"));
			DialogUtil.cancelNotification(ordinal(), context);
		}
	}
}
