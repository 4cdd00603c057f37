/*
 * Shows one client's profile, fetched from the server using either the Client passed in
 * INTENT_OBJECT or the id string in INTENT_STR. initViews reads both extras and finds the widgets.
 * initData sets up the title bar, and initListeners and onRestart request the profile through
 * ClientDetailLoadTask with a ClientParser, while bindClient and bindEvent fill the views. Tapping
 * the event, business or feed rows opens their list or detail screens. The title-bar action opens
 * dialog 0, whose items go to ClientDetailOptionsListener; dialog 1 confirms through
 * ClientDetailConfirmListener, and the follow box sends a status change for the client's event.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.contact.model.ContactInfo;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.model.Business;
import com.soltatia.qimingdao.app.crm.model.Client;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.crm.parser.ClientParser;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.ui.WeiboDetailActivity;
import com.soltatia.qimingdao.customview.RoundedImageView;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.StringHelper;

import java.util.List;

public class ClientDetailActivity extends BaseActivity {
	/**
	 * Set from the INTENT_OBJECT extra. onClick, followClient and reloadClient read it without a
	 * null check.
	 */
	Client client;
	/**
	 * Id string used to load the profile when no Client object was passed.
	 */
	private String clientIdStr;
	
	private TextView nameText;
	private TextView createTimeText;
	
	private RoundedImageView avatarView;
	private TextView contact1Text;
	private TextView contact2Text;
	private TextView phoneText;
	private TextView typeCountText;
	private TextView amountCountText;
	private LinearLayout eventDetailLayout;
	private LinearLayout allEventsLayout;
	private CheckBox followCheck;
	private TextView stateText;
	private LinearLayout businessLayout;
	private LinearLayout allBusinessesLayout;
	private TextView businessNameText;
	private TextView businessAmountText;
	private LinearLayout feedLayout;
	private LinearLayout allFeedsLayout;
	private TextView feedTypeText;
	private TextView feedContentText;
	
	@Override
	protected int getLayoutId() {
		return 2130903056;
	}
	
	@Override
	protected void initData() {
		helper.title = getString(2131493254);
		
		// With no client object the action icon stays 0, so onClick never opens the options
		// dialog.
		if (client != null) {
			// The right button icon is set only when the client's user is the current user.
			// onClick compares actionIcon with this same value before opening the options dialog,
			// so the two values must stay in step.
			if (SessionStore.isCurrentUser(client.getUser().getUid(), activity)) {
				helper.actionIcon = 2130837708;
			} else {
				helper.actionIcon = 0;
			}
		} else {
			helper.actionIcon = 0;
		}
		helper.actionClickListener = this;
		// show and refresh apply the helper fields set above to the title bar.
		helper.show();
		helper.refresh();
	}
	
	@Override
	protected void initListeners() {
		// The object's id takes precedence, and the id string is the fallback. With neither, no
		// request is made.
		if (client != null) {
			loadClient(client.getId(), null);
		} else if (!TextUtils.isEmpty(clientIdStr)){
			loadClient(null, clientIdStr);
		}
	}
	
	@Override
	protected void initViews() {
		client = (Client) this.getIntent().getSerializableExtra("INTENT_OBJECT");
		clientIdStr = getIntent().getStringExtra("INTENT_STR");
		nameText = (TextView) findViewById(R.id.client_detail_client_name_text);
		createTimeText = (TextView) findViewById(R.id.client_detail_create_time_text);
		avatarView = (RoundedImageView) findViewById(R.id.client_detail_user_avatar_img);
		contact1Text = (TextView) findViewById(R.id.client_detail_contact_text);
		contact2Text = (TextView) findViewById(R.id.client_detail_telephone_text);
		phoneText = (TextView) findViewById(R.id.client_detail_tel_text);
		typeCountText = (TextView) findViewById(R.id.client_detail_business_count_text);
		amountCountText = (TextView) findViewById(R.id.client_detail_business_amount_count_text);
		eventDetailLayout = (LinearLayout) findViewById(R.id.client_detail_event_detail_layout);
		allEventsLayout = (LinearLayout) findViewById(R.id.client_detail_all_event_layout);
		followCheck = (CheckBox) findViewById(R.id.client_detail_follow_check);
		stateText = (TextView) findViewById(R.id.client_detail_task_state_text);
		businessLayout = (LinearLayout) findViewById(R.id.client_detail_business_detail_layout);
		allBusinessesLayout = (LinearLayout) findViewById(R.id.client_detail_all_business_layout);
		businessNameText = (TextView) findViewById(R.id.client_detail_business_detail_name_text);
		businessAmountText = (TextView) findViewById(R.id.client_detail_business_detail_amount_text);
		feedLayout = (LinearLayout) findViewById(R.id.client_detail_feed_detail_layout);
		allFeedsLayout = (LinearLayout) findViewById(R.id.client_detail_all_feed_layout);
		feedTypeText = (TextView) findViewById(R.id.client_detail_feed_detail_type_text);
		feedContentText = (TextView) findViewById(R.id.client_detail_feed_detail_content_text);
	}
	
	@Override
	protected void initOthers() {
		followCheck.setOnCheckedChangeListener(new ClientDetailToggleListener(this));
		allBusinessesLayout.setOnClickListener(this);
		businessLayout.setOnClickListener(this);
		allEventsLayout.setOnClickListener(this);
		eventDetailLayout.setOnClickListener(this);
		allFeedsLayout.setOnClickListener(this);
		feedLayout.setOnClickListener(this);
	}
	
	void bindClient(Client client) {
		nameText.setText(client.getName());
		// A sex of 2 picks one drawable and any other value the other. It is drawn at the right of
		// the name.
		int drawableId = client.getSex() == 2 ? 2130838370 : 2130838141;
		nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
		// Shows the formatted position value after a full-width colon.
		createTimeText.setText("："  + StringHelper.formatPhone(client.getPosition()));
		
		String avatar = client.getAvatarBig();
		AppContext.getImageLoader().displayImage(avatar, avatarView, AppContext.getAvatarOptions());
		
		// Each count is wrapped in parentheses, so 3 shows as "(3)".
		phoneText.setText("(" + client.getActionCount() + ")");
		typeCountText.setText("(" + client.getOpportCount() + ")");
		amountCountText.setText("(" + client.getFeedCount() + ")");
		// 联系人显示
		List<ContactInfo> tels = client.getTels();
		// Each entry's getEmail goes on its own line and the last newline is removed, so "a\nb\n"
		// becomes "a\nb". A null or empty list clears the text.
		if (tels != null) {
			if (tels.size() != 0) {
				StringBuilder showContact = new StringBuilder();
				for (int i = 0; i < tels.size(); i++) {
					ContactInfo mci = tels.get(i);
					String name = mci.getEmail();
					showContact.append(name + "\n");
				}
				showContact.deleteCharAt(showContact.length() - 1);
				contact2Text.setText(showContact);
			} else {
				contact2Text.setText("");
			}
		} else
			contact2Text.setText("");
		// Emails are shown in contact1Text with the same joining rule.
		List<ContactInfo> emails = client.getEmails();
		if (emails != null) {
			if (emails.size() != 0) {
				StringBuilder showContact = new StringBuilder();
				for (int i = 0; i < emails.size(); i++) {
					ContactInfo mci = emails.get(i);
					String name = mci.getEmail();
					showContact.append(name + "\n");
				}
				showContact.deleteCharAt(showContact.length() - 1);
				contact1Text.setText(showContact);
			} else {
				contact1Text.setText("");
			}
		} else
			contact1Text.setText("");
		
		// bindEvent returns at once for a null event, leaving stateText as it was.
		bindEvent(client.getEvent());
		
		Business business = client.getCustomerOpport();
		if (business == null) {
			// INVISIBLE hides the row but keeps its space in the layout; the feed row below does
			// the same.
			businessLayout.setVisibility(View.INVISIBLE);
		} else {
			businessLayout.setVisibility(View.VISIBLE);
			businessNameText.setText(business.getName());
			String currencyType = business.getMoneyType();
			// An empty currency, or the literal string "null", falls back to "￥", so an amount of
			// 100 shows with that sign in front.
			if (TextUtils.isEmpty(currencyType) || currencyType.equals("null")) {
				currencyType = "￥";
			}
			String amount = StringHelper.formatAmount(business.getMoney());
			businessAmountText.setText(currencyType + amount);
		}
		
		Weibo feed = client.getWeibo();
		if (feed == null) {
			feedLayout.setVisibility(View.INVISIBLE);
		} else {
			feedLayout.setVisibility(View.VISIBLE);
			// A feed must carry user info, because its name is read here without a check.
			feedTypeText.setText(feed.getUserInfo().getUname() + "：");
			feedContentText.setText(feed.getContent());
		}
	}
	
	/**
	 * Callers pass exactly one non-null id: the object's id or the string from the intent.
	 */
	private void loadClient(String clientId, String clientIdStr) {
		enqueueRequestWithDialog(RequestFactory.newGetRequest(
				CrmApi.getClientProfile(clientId, clientIdStr),
				new ClientDetailLoadTask(this, activity, new ClientParser())), true);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Each case either builds an intent or leaves it null, and a single startActivity at the
		// end launches it.
		switch (v.getId()) {
		case R.id.client_detail_all_event_layout:
			intent = new Intent(this, AllEventListActivity.class);
			// List screens get START_FOR_INT (3 for events, 0 for businesses, 1 for feeds) plus
			// the client's id and name.
			intent.putExtra("START_FOR_INT", 3);
			intent.putExtra("INTENT_INT", client.getId());
			intent.putExtra("INTENT_STR", client.getName());
			break;
		case R.id.client_detail_event_detail_layout: {
			Event event = client.getEvent();
			// Detail rows open only when the client has that item; otherwise the tap does nothing.
			if (event != null) {
				intent = new Intent(this, EventDetailActivity.class);
				intent.putExtra("INTENT_OBJECT", event);
			}
			break;
		}
		case R.id.client_detail_all_business_layout:
			intent = new Intent(this, AllBusinessListActivity.class);
			intent.putExtra("START_FOR_INT", 0);
			intent.putExtra("INTENT_INT", client.getId());
			intent.putExtra("INTENT_STR", client.getName());
			break;
		case R.id.client_detail_business_detail_layout: {
			Business business = client.getCustomerOpport();
			if (business != null) {
				intent = new Intent(activity, BusinessDetailActivity.class);
				intent.putExtra("INTENT_OBJECT", business);
			}
			break;
		}
		case R.id.client_detail_all_feed_layout:
			intent = new Intent(this, AllFeedListActivity.class);
			intent.putExtra("START_FOR_INT", 1);
			intent.putExtra("INTENT_INT", client.getId());
			intent.putExtra("INTENT_STR", client.getName());
			break;
		case R.id.client_detail_feed_detail_layout: {
			Weibo feed = client.getWeibo();
			if (feed != null) {
				intent = new Intent(activity, WeiboDetailActivity.class);
				intent.putExtra("INTENT_INT", feed.getRowId());
				intent.putExtra("START_FOR_INT", 6);
			}
			break;
		}
		case R.id.titlebar_ll_right:
			// This must match the icon value set in initData, so only that case opens the options
			// dialog.
			if (helper.actionIcon == 2130837708) {
				onCreateDialog(0).show();
			}
			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 0 builds the options list from a string array, and id 1 builds a non-cancelable
		// confirmation. Any other id returns null.
		if (id == 0) {
			String[] array = getResources().getStringArray(2131558401);
			dialog = new AlertDialog.Builder(this)
					.setItems(array, new ClientDetailOptionsListener(this))
					.setTitle("请选择操作")
					.create();
		} else if (id == 1) {
			dialog = new AlertDialog.Builder(this)
					.setCancelable(false)
					.setTitle("你确定要删除该客户吗")
					.setPositiveButton(getString(2131492895), new ClientDetailConfirmListener(this))
					.setNegativeButton(getString(2131492894), null)
					.create();
		}
		return dialog;
	}
	
	public void bindEvent(Event event) {
		if (event == null) {
			return;
		}
		// Status "1" counts as finished. Any other status takes the unfinished look.
		boolean finished = event.getStatus().equals("1");
		String eventName = "【" + event.getType().getContent() + "】" + event.getContent();
		if (finished) {
			// setFlags replaces all paint flags, so the else branch resetting to anti-alias only
			// also removes a strike-through left by an earlier bind.
			stateText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			stateText.setTextColor(getResources().getColor(2131099682));
			eventDetailLayout.setBackgroundResource(2130837760);
		} else {
			stateText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			stateText.setTextColor(getResources().getColor(2131099667));
			eventDetailLayout.setBackgroundResource(2130837761);
		}
		stateText.setText(eventName);
	}
	
	final void reloadClient() {
		// Sends the deleteClient request for the current client's id, with ClientDeleteTask
		// handling the reply.
		startRequest(RequestFactory.newGetRequest(
				CrmApi.deleteClient(client.getId()), new ClientDeleteTask(this, activity)));
	}

	@Override
	protected void onRestart() {
		// The profile is refetched each time the activity restarts, using the same id choice as
		// initListeners.
		super.onRestart();
		if (client != null) {
			loadClient(client.getId(), null);
		} else if (!TextUtils.isEmpty(clientIdStr)){
			loadClient(null, clientIdStr);
		}
	}
	
	void followClient(boolean checked) {
		// Checked sends "1" and unchecked "0". The client and its event must both be non-null, and
		// ClientStateTask receives the checked value.
		String state = checked ? "1" : "0";
		startRequest(
			RequestFactory.newGetRequest(CrmApi.changeEventStatus(client.getEvent().getId(), state),
					new ClientStateTask(this, activity, checked)));
	}
}
