package com.soltatia.qimingdao.app.F7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectTabActivity;
import com.soltatia.qimingdao.net.ResponseListener;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.prefs.PrefsHelper;

import java.util.List;

class LoginSuccessCallback extends ResponseListener {

	LoginSuccessCallback(RegJsBridge localRegJsBridge, Context paramContext,
			JsonParser paramJsonParser) {
		super(paramContext, paramJsonParser);
	}

	@Override
	public void onData(List paramList) {
		ChatDetail localChatDetail = (ChatDetail) paramList.get(0);
		SessionStore.setSpace(localChatDetail, (RegActivity) this.context);
		SessionStore.setSpaceList(paramList, (RegActivity) this.context);
		Intent localIntent = new Intent();
		if (localChatDetail.getMemberCount() != 0
				&& !localChatDetail.getMembers().isEmpty()) {
			List localList = localChatDetail.getMembers();
			if (!localList.isEmpty()) {
				Tag localTag = (Tag) localList.get(0);
				localIntent.setClass((RegActivity) this.context,
						ProjectTabActivity.class);
				localIntent.putExtra("START_FOR_INT", 0);
				localIntent.putExtra("INTENT_INT", localTag.getCode());
				localIntent.putExtra("INTENT_STR", localTag.getLabel());
			}
		} else {
			localIntent.setClass((RegActivity) this.context,
					MainTabActivity.class);
			localIntent.putExtra("is_need_load", true);
		}
		PrefsHelper.putBoolean2((RegActivity) this.context, "is_first_login",
				true);
		((RegActivity) this.context).startActivity(localIntent);
		((Activity) RegActivity.getActivityStack().get(0)).finish();
		((RegActivity) this.context).finish();
	}

	@Override
	public void onEmpty() {
		((RegActivity) this.context).showToast(2131492985);
	}
}
