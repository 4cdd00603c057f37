/*
 * Shows the app launcher grid. onCreateView inflates the layout, finds the GridView and calls
 * loadApps. loadApps reads the stored user string and picks the default or the filtered module
 * list. The chosen module names become menu entries through MainMenuBuilder, and bindAdapter
 * attaches a new AppGridAdapter to the grid as both adapter and click listener. gridView must be
 * set before any load method runs, because each one ends in bindAdapter.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseFragment;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.dialog.MainMenuBuilder;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppGridFragment extends BaseFragment {
	/**
	 * Entries built by MainMenuBuilder from module names; each new adapter gets this list by
	 * reference.
	 */
	private List		apps;
	
	private AppGridAdapter	adapter;
	private GridView		gridView;

	
	public AppGridFragment() {
	}

	public static BaseFragment newInstance() {
		AppGridFragment fragment = new AppGridFragment();
		return fragment;
	}
	
	/**
	 * The order of names here is the order of icons in the grid.
	 */
	private void loadDefaultApps() {
		apps = new ArrayList();
		List appList = new ArrayList();
		appList.add(AppModule.ioffice_sign.name());
		appList.add(AppModule.ioffice.name());
		appList.add(AppModule.ioffice_leave.name());
		appList.add(AppModule.ioffice_reimburse.name());
		appList.add(AppModule.file.name());
		appList.add(AppModule.meeting.name());
		appList.add(AppModule.crm.name());
		appList.add(AppModule.blog.name());
		appList.add(AppModule.core.name());
		appList.add(AppModule.calendar.name());
		appList.add(AppModule.wiki.name());
		appList.add(AppModule.project.name());
		appList.add(AppModule.task.name());
		appList.add(AppModule.contact.name());
		appList.add(AppModule.system_notification.name());
		appList.add(AppModule.unread_message.name());
		// The empty list made above is replaced by the entries MainMenuBuilder builds from the
		// ordered names.
		apps = MainMenuBuilder.getMenuEntries(appList, getActivity());
		bindAdapter();
	}
	
	private void loadFilteredApps(List rights, boolean isAdmin) {
		apps = new ArrayList();
		// Fixed candidate set for the filtered path. Unlike the default list, it has no leave,
		// reimburse, contact, notification or unread-message modules.
		String[] array = new String[] { AppModule.ioffice_sign.name(), AppModule.ioffice.name(),
				AppModule.file.name(), AppModule.meeting.name(),
				AppModule.crm.name(), AppModule.blog.name(),
				AppModule.core.name(), AppModule.calendar.name(), 
				AppModule.wiki.name(),
				AppModule.project.name(), AppModule.task.name() };

		List originList = new ArrayList();
		for (int i = 0; i < array.length; i++) {
			originList.add(array[i]);
		}

		List appList = new ArrayList();
		for (String appName : (List<String>) originList) {
			if (!appName.equals(AppModule.core.name())
					&& !appName.equals("unread_message")
					&& !appName.equals("system_notification")
					&& !appName.equals("setting")
					&& !rights.contains(appName)) {
				appList.add(appName);
			}
		}
		Logger.error("app_list========>", originList.toString()+originList.size());
		apps = MainMenuBuilder.getMenuEntries(originList, getActivity());
		bindAdapter();
	}
	
	public void loadApps() {
		// Reads the saved user record as a string, falling back to ""; an empty value goes
		// straight to the default apps.
		String user = PrefsHelper.getString2(getActivity(), "user", "");
		Logger.error("user info=====>", user);
		if(!TextUtils.isEmpty(user)) {
			List info = new UserParser().parse(user);
			// Parsing must give a non-empty list whose first element is a UserModel. Any other
			// result, including null, also falls back to the default apps.
			if(info != null && info.size() > 0 && info.get(0) instanceof UserModel) {
				UserModel userInfo = (UserModel)info.get(0);
				// no app rights are applied, so the default apps are loaded
				List rights = null;
				if(rights != null && !rights.isEmpty()) {
					loadFilteredApps(rights, true);
				} else {
					loadDefaultApps();
				}
			} else {
				loadDefaultApps();
			}
		} else {
			loadDefaultApps();
		}
	}
	
	/**
	 * Builds a fresh adapter over the current apps list on each call and also makes it the grid's
	 * click listener, so taps reach AppGridAdapter.onItemClick. It needs gridView, which
	 * onCreateView sets first.
	 */
	public void bindAdapter() {
		adapter = new AppGridAdapter(this, apps);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.grid_app, container, false);
		gridView = (GridView)view.findViewById(R.id.m_app_grid);
		// Apps load synchronously here, after gridView is found, so the grid already holds its
		// entries when the view is returned.
		loadApps();
		return view;
	}

	@Override 
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
