/*
 * Screen for one conversation, with either a single user or a group. getLayoutId reads the launch
 * extras and fills the ids, names and avatars that every later step uses, so it must run before
 * initViews. initViews creates the list adapter, which initListeners then queries. Each outgoing
 * text or file message is first inserted into the chat content provider, then posted or uploaded;
 * callbacks receive the row's uri so they can update it. The list refreshes through a
 * ContentObserver on the provider and through broadcast receivers that are registered in onResume
 * and dropped in onPause. The static current and currentChatId expose the open chat to other code.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.constant.Emoticons;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.adapter.ChatCursorAdapter;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.chat.parser.ChatItemParser;
import com.soltatia.qimingdao.app.core.adapter.IconGridAdapter;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.login.ImageUploadUtil;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.dialog.BitmapUtil;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.KeyboardUtil;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.PictureUtil;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.VoicePlayer;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.customview.RecordButton;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.receiver.GroupUpdateListener;
import com.soltatia.qimingdao.receiver.GroupUpdateReceiver;
import com.soltatia.qimingdao.websocket.model.GroupAction;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity implements GroupUpdateListener {
	/**
	 * Holds the message the screen was opened with for start type 1, and is replaced by each newly
	 * composed message; getMessageListId and sendFileMessage read its list id.
	 */
	ChatMessage currentMessage;
	private UserModel userModel;
	private ChatGroup chatGroup;
	/**
	 * 0 means the screen was opened from a user or group, 1 from an existing message; getLayoutId
	 * defaults to 1 when the extra is absent.
	 */
	int startType;
	int userId;
	int groupId;
	private int listId;
	String userAvatar = "";
	String userName = "";
	String groupAvatar = "";
	String groupName = "";
	EditText inputEditText;
	TextView sendButtonView;
	TextView voiceToggleView;
	TextView keyboardToggleView;
	private TextView voiceInputToggle;
	private TextView textInputToggle;
	private TextView pickImageButton;
	private TextView pickFileButton;
	TextView sendTextButton;
	private RecordButton recordButton;
	/**
	 * Name of the voice recording file inside the record directory, taken from the group id when
	 * there is one, otherwise from the user id.
	 */
	private String recordFileName;
	/**
	 * Set by the camera capture in onClick or by the gallery result in onActivityResult, and read
	 * by sendFileMessage.
	 */
	private String pendingFilePath;
	LinearLayout emojiPanel;
	private ViewPager emojiPager;
	List emojiPages;
	private LinearLayout pageIndicatorLayout;
	int pendingPage;
	QMPtrUpAndDownListview messageListView;
	ChatCursorAdapter messageAdapter;
	RelativeLayout morePanel;
	private GroupUpdateReceiver groupUpdateReceiver;
	UnReadMessageReceiver fileUploadReceiver;
	ChatDetailDownloadReceiver downloadCompleteReceiver;
	/**
	 * String form of the open group or user id, reset to an empty string in onDestroy.
	 */
	public static String currentChatId;

	public static ChatActivity current = null;
	private ContentObserver chatObserver = new ChatContentObserver(this);

	/**
	 * Posts a message to the group or user this screen is bound to; the endpoint is chosen by
	 * startType.
	 */
	private void sendMessage(Uri uri, int messageType, String body,
			ChatMessage msg) {
		Map headers = new HashMap<>();
		String to;
		// Group targets get a "g" prefix, so group 12 is sent as "g12" while user 345 is sent as
		// "345".
		if (groupId > 0) {
			to = "g".concat(String.valueOf(groupId));
		} else {
			to = String.valueOf(userId);
		}
		System.err.println("toid===" + to);
		headers.put("to_uid", to);
		headers.put("type", String.valueOf(messageType));
		headers.put("content", body);
		headers.put("trim_user", "2");
		// Both callbacks get the local row's uri so they can update the row once the request
		// succeeds or fails.
		SendMessageCallback callBack = new SendMessageCallback(this, activity,
				new ChatItemParser(), uri, msg);
		SendMessageErrorCallback errorCallBack = new SendMessageErrorCallback(
				this, activity, uri);
		startRequest(RequestFactory.newPostRequest(ChatApi
				.getSendMessageUrl(startType), headers, callBack, errorCallBack));
	}

	/**
	 * Marks the dot at activIndex as focused and every other dot as unfocused; null children are
	 * skipped.
	 */
	void updatePageIndicator(int activIndex) {
		for (int i = 0; i < pageIndicatorLayout.getChildCount(); i++) {
			ImageView indicatorImageView = (ImageView) pageIndicatorLayout
					.getChildAt(i);
			if (indicatorImageView == null)
				continue;
			if (i == activIndex)
				indicatorImageView.setImageResource(R.drawable.page_indicator);
			else
				indicatorImageView
						.setImageResource(R.drawable.page_indicator_unfocused);
		}
	}

	/**
	 * Hiding the emoji panel hands focus back to the text box by reopening the keyboard.
	 */
	final void hideEmojiPanel() {
		emojiPanel.setVisibility(View.GONE);
		KeyboardUtil.showKeyboard(inputEditText, activity);
	}

	final void hideMorePanel() {
		morePanel.setVisibility(View.GONE);
		KeyboardUtil.showKeyboard(inputEditText, activity);
	}

	/**
	 * Clears the unread count of the opening message when it is above zero; with start type 0,
	 * currentMessage is still null, so nothing happens.
	 */
	private void resendPending() {
		if (currentMessage != null && currentMessage.getNewNums() > 0) {
			ChatMessage.clearNewNums(currentMessage, activity, getContentResolver());
		}
	}

	private void initInputListeners() {
		inputEditText.setOnTouchListener(new ChatTouchListener(this));
		inputEditText.addTextChangedListener(new InputTextWatcher(this));
	}

	/**
	 * Reads listId, userId and groupId, which getLayoutId must already have filled in.
	 */
	private void initListView() {
		System.err.println("listid===" + listId);
		System.err.println("userid===" + userId);
		System.err.println("groupid===" + groupId);
		messageAdapter = new ChatCursorAdapter(activity, userAvatar, userName,
				listId, userId, groupId);
		messageListView.setAdapter(messageAdapter);
		messageListView.refreshWithTag(new Object());
		messageListView.setOnTouchListener(new ChatInputTouchListener(this));
	}

	/**
	 * Builds four emoji grid pages, each with an IconGridAdapter for its page index, and adds one
	 * indicator dot per page.
	 */
	private void initEmojiPages() {
		emojiPages = new ArrayList();
		for (int i = 0; i < 4; i++) {
			GridView localGridView = (GridView) getLayoutInflater().inflate(
					R.layout.emoji_page_grid, null);
			localGridView.setAdapter(new IconGridAdapter(i));
			// A ColorDrawable with no color is transparent, so tapped cells show no selection
			// highlight.
			localGridView.setSelector(new ColorDrawable());
			localGridView
					.setOnItemClickListener(new EmojiItemClickListener(this));
			emojiPages.add(localGridView);
			ImageView localImageView = (ImageView) getLayoutInflater().inflate(
					R.layout.emoji_page_indicator, null);
			if (localImageView != null) {
				// Each dot is dot_size square and separated by dot_spacing.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.height = resources
						.getDimensionPixelSize(R.dimen.dot_size);
				params.width = resources
						.getDimensionPixelSize(R.dimen.dot_size);
				params.rightMargin = resources
						.getDimensionPixelSize(R.dimen.dot_spacing);
				localImageView.setLayoutParams(params);
				pageIndicatorLayout.addView(localImageView);
			}
			// Runs on every pass, so the first dot stays focused while further dots are added.
			updatePageIndicator(0);
		}
	}

	/**
	 * A new conversation (start type 0) has no list yet and uses 0; otherwise the list id comes
	 * from the opening message.
	 */
	final int getMessageListId() {
		if (startType == 0) {
			return 0;
		} else {
			return currentMessage.getListId();
		}
	}

	/**
	 * A positive group id takes precedence over the user id.
	 */
	final String getChatTargetId() {
		if (groupId > 0) {
			return String.valueOf(groupId);
		} else {
			return String.valueOf(userId);
		}
	}

	/**
	 * Stores a file message (type 2) for pendingFilePath locally, then starts its upload.
	 */
	private void sendFileMessage() {
		int messageListId = currentMessage == null ? 0 : currentMessage
				.getListId();
		// Keeps the new message from sorting before the newest one shown: with a last time of 5000
		// and a clock of 4000, the id is 5000.
		long newId = Math.max(messageAdapter.getLastMessageTime(),
				System.currentTimeMillis());
		currentMessage = new ChatMessage("", pendingFilePath,
				2, userId, newId, 1, 1,
				1, messageListId, userAvatar, userName,
				groupId, groupName, groupAvatar);
		Uri uri = ChatMessage.insertMessage(getContentResolver(), currentMessage);
		// The row uri is put on the message before the upload starts, so the upload code receives
		// it.
		currentMessage.setUri(uri.toString());
		ImageUploadUtil.resendChatImage(startType, activity, currentMessage);
	}

	/**
	 * Retries a message: local messages are posted again with their stored uri. Non-local messages
	 * are uploaded again when they are existing or pictures; any other message is ignored.
	 */
	public void onMessageUpdate(ChatMessage msg) {
		if (msg.isLocal()) {
			sendMessage(msg.getUri(), msg.getType(), msg.getBody(), msg);
		} else {
			if (msg.isExisting()) {
				ImageUploadUtil.resendChatImage(startType, activity, msg);
			} else {
				if (msg.isPicture()) {
					ImageUploadUtil.resendChatImage(startType, activity, msg);
				}
			}
		}
	}

	@Override
	public void onGroupUpdate(GroupAction groupAction) {
		groupAction.getGid();
	}

	/**
	 * Inserts an emoticon image span at the cursor position.
	 */
	public void insertEmoji(String symbol, int emojiResource) {
		// A negative value means there is no selection; that case and a cursor at the end of the
		// text both append the emoji.
		int cur = inputEditText.getSelectionStart();
		Editable editable = inputEditText.getEditableText();

		// Looks up the image by emojiResource in Emoticons.emptyIds and scales it before wrapping
		// it in a span.
		Bitmap bm = BitmapFactory.decodeResource(getResources(), Emoticons.emptyIds[emojiResource]);
		if (bm != null) {
			bm = BitmapUtil.scaleBitmap(bm);
			ImageSpan imageSpan = new ImageSpan(activity, bm);
			SpannableString spannableString = new SpannableString(symbol);
			// The span covers the whole symbol text, so the symbol shows as one image while its
			// characters stay in the text that gets sent.
			spannableString.setSpan(imageSpan, 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			if (cur < 0 || cur >= editable.length())
				editable.append(spannableString);
			else
				editable.insert(cur, spannableString);
		}
	}

	@Override
	protected int getLayoutId() {
		startType = getIntent().getIntExtra("START_FOR_INT", 1);
		final Serializable objectExtras = getIntent().getSerializableExtra(
				"INTENT_OBJECT");
		switch (startType) {
		case 0:
			// Opened on a user: the peer's id, avatar and name become the user fields.
			if (objectExtras instanceof UserModel) {
				userModel = (UserModel) objectExtras;
				userId = userModel.getUid();
				userAvatar = userModel.getAvatarBig();
				userName = userModel.getUname();
				currentChatId = String.valueOf(userId);
			} else if (objectExtras instanceof ChatGroup) {
				userModel = SessionStore.getUser();
				userId = SessionStore.getUserId();
				userAvatar = SessionStore.getUserIcon();
				userName = SessionStore.getUserName();
				chatGroup = (ChatGroup) objectExtras;
				groupId = chatGroup.getGid();
				groupAvatar = chatGroup.getGroupImage();
				groupName = chatGroup.getName();
				currentChatId = String.valueOf(groupId);
			}
			break;
		case 1:
			// Opened from a message; the cast assumes the extra is a ChatMessage.
			currentMessage = (ChatMessage) objectExtras;
			groupId = currentMessage.getGroupId();
			groupAvatar = currentMessage.getGroupAvatar();
			groupName = currentMessage.getGroupName();
			listId = currentMessage.getListId();
			if (groupId > 0) {
				userId = SessionStore.getUserId();
				userAvatar = SessionStore.getUserIcon();
				userName = SessionStore.getUserName();
				currentChatId = String.valueOf(groupId);
			} else {
				userAvatar = currentMessage.getAvatar();
				userId = currentMessage.getMessageUserId();
				userName = currentMessage.getName();
				userModel = new UserModel();
				userModel.setAvatarBig(userAvatar);
				userModel.setUid(userId);
				userModel.setUname(userName);
				currentChatId = String.valueOf(userId);
			}
			break;
		default:
			break;
		}
		// With groupId 12 this gives "12"; with no group and userId 345 it gives "345".
		recordFileName = String.valueOf(groupId > 0 ? groupId : userId);
		System.err.println("fileid====" + recordFileName);
		// Runs only after currentMessage may have been set by case 1.
		resendPending();
		return R.layout.chat_send_box;
	}

	@Override
	protected void initData() {
		if (groupId > 0) {
			helper.title = groupName;
			helper.actionIcon = R.drawable.group_info;
			helper.actionClickListener = this;
		} else {
			helper.title = userName;
			helper.actionIcon = 0;
			helper.actionIcon = R.drawable.tongxunlu_info;
			helper.actionClickListener = this;
		}
		helper.refresh();
	}

	@Override
	protected void initListeners() {
		current = this;
		messageAdapter.queryMessages();
		PrefsHelper.putString2(activity, "currentJid", getChatTargetId());
		getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI,
				true, chatObserver);
	}

	@Override
	protected void initViews() {
		messageListView = (QMPtrUpAndDownListview) findViewById(R.id.ptr_list);
		ListView listView = (ListView)messageListView.getRefreshableView();
		// Always-scroll transcript mode keeps the newest rows in view as messages are added.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		messageListView.setIsRefreshHeader(false);
		ILoadingLayout loadingLayoutProxy = messageListView.getLoadingLayoutProxy(true, false);
		loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label));
		loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
		loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		inputEditText = (EditText) findViewById(R.id.chatInputBox);
		sendButtonView = (TextView) findViewById(R.id.chatMoreButton);
		voiceToggleView = (TextView) findViewById(R.id.voiceButtonToggle);
		keyboardToggleView = (TextView) findViewById(R.id.keybordToggle);
		voiceInputToggle = (TextView) findViewById(R.id.voiceInputToggle);
		textInputToggle = (TextView) findViewById(R.id.textInputToggle);
		pickImageButton = (TextView) findViewById(R.id.pickImage);
		pickFileButton = (TextView) findViewById(R.id.pickFile);
		sendTextButton = (TextView) findViewById(R.id.chatSendButton);
		recordButton = (RecordButton) findViewById(R.id.chatRecordButton);

		File recordDir = FileUtils.getRecordDir(activity);
		// recordFileName must already be set by getLayoutId, or the recording path is built from a
		// null name.
		File recordFile = new File(recordDir, recordFileName);
		System.err.println("recorefile path===" + recordFile.getPath());
		recordButton.setSavePath(recordFile.getPath());

		emojiPanel = (LinearLayout) findViewById(R.id.emotionLayout);
		emojiPager = (ViewPager) findViewById(R.id.emojiViewPager);
		pageIndicatorLayout = (LinearLayout) findViewById(R.id.pageIndicatorLinearLayout);
		

		morePanel = (RelativeLayout) findViewById(R.id.chatAddLayout);
		initEmojiPages();
		initInputListeners();
		// Must come last, because it uses the list view and the ids read earlier, and it creates
		// the adapter that initListeners queries.
		initListView();
	}

	@Override
	protected void initOthers() {
		// 设置监听器
		sendButtonView.setOnClickListener(this);
		voiceToggleView.setOnClickListener(this);
		keyboardToggleView.setOnClickListener(this);
		voiceInputToggle.setOnClickListener(this);
		textInputToggle.setOnClickListener(this);
		pickImageButton.setOnClickListener(this);
		pickFileButton.setOnClickListener(this);
		sendTextButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		recordButton.setOnFinishedRecordListener(new AudioRecordListener(this));

		emojiPager.setAdapter(new ChatPagerAdapter(this));
		emojiPager.setOnPageChangeListener(new ChatPageChangeListener(this));
	}

	 @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	 Intent data) {
		 switch (requestCode) {
		 case 0:
			 if (data != null) {
				 String name = data.getStringExtra("name");
				 helper.title = name;
				 helper.refresh();
			 }
			 break;
		 case 100:
			 if (data != null) {
				 pendingFilePath = PictureUtil.getPathFromUri(activity, data);
				 if (!TextUtils.isEmpty(pendingFilePath))
					 sendFileMessage();
			 }
			 break;
		 case 101:
			 if (!TextUtils.isEmpty(pendingFilePath)){
				 // Decoding a scaled copy (200) checks that the captured file is a readable image;
				 // an unreadable file is deleted and not sent.
				 Bitmap bitmap = BitmapUtil.loadScaledBitmap(pendingFilePath, 200);
				 if(bitmap != null)
					sendFileMessage();
				 else{
					 File file = new File(pendingFilePath);
					file.delete();
				 }
			 }
			 break;
		 default:
			 break;
		 }
	 }
	 

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			if (groupId > 0) {
				Intent intent = new Intent(activity,
						GroupInfoActivity.class);
				intent.putExtra("group_id", groupId);
				// Started for a result so that a group rename comes back as request 0 in
				// onActivityResult.
				startActivityForResult(intent, 0);
			} else {
				Intent intent = new Intent(activity,
						SingleChatInfoActivity.class);
				intent.putExtra("INTENT_OBJECT", userModel);
				intent.putExtra("INTENT_INT", messageAdapter
						.getFirstMessageId());
				startActivity(intent);
			}
			break;

		case R.id.voiceInputToggle:
			voiceInputToggle.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
			if (emojiPanel.isShown())
				emojiPanel.setVisibility(View.GONE);
			textInputToggle.setVisibility(View.VISIBLE);
			inputEditText.setVisibility(View.VISIBLE);
			KeyboardUtil.showKeyboard(inputEditText, activity);
			break;

		// Voice mode: hides the text box and both panels, shows the record button and closes the
		// keyboard.
		case R.id.textInputToggle:
			textInputToggle.setVisibility(View.GONE);
			inputEditText.setVisibility(View.GONE);
			keyboardToggleView.setVisibility(View.GONE);
			voiceToggleView.setVisibility(View.VISIBLE);
			voiceInputToggle.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.VISIBLE);
			if (emojiPanel.isShown())
				emojiPanel.setVisibility(View.GONE);
			if (morePanel.isShown())
				morePanel.setVisibility(View.GONE);
			KeyboardUtil.hideKeyboard(activity);
			break;

		case R.id.keybordToggle:
			voiceToggleView.setVisibility(View.VISIBLE);
			keyboardToggleView.setVisibility(View.GONE);
			if (emojiPanel.isShown())
				hideEmojiPanel();
			break;

		// Shows the text box and toggles the emoji panel: if it is open, closing it reopens the
		// keyboard; if it is closed, the keyboard is hidden first and the panel is then shown.
		case R.id.voiceButtonToggle:
			voiceToggleView.setVisibility(View.GONE);
			voiceInputToggle.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
			textInputToggle.setVisibility(View.VISIBLE);
			inputEditText.setVisibility(View.VISIBLE);
			keyboardToggleView.setVisibility(View.VISIBLE);
			if (morePanel.isShown())
				morePanel.setVisibility(View.GONE);
			if (emojiPanel.isShown()) {
				hideEmojiPanel();
			} else {
				KeyboardUtil.hideKeyboard(activity);
				emojiPanel.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.chatSendButton:
			// Without a network, nothing is stored and the typed text stays in the box.
			if (!NetworkUtil.isNetworkConnected(activity)) {
				Toast.makeText(activity, getString(R.string.no_network),
						Toast.LENGTH_SHORT).show();
				break;
			}
			String text = inputEditText.getText().toString().trim();
			// Text that is empty after trimming is ignored; otherwise it is stored as a type 0
			// message and posted, and the box is cleared.
			if (text.length() > 0) {
				long newId = Math.max(messageAdapter.getLastMessageTime(),
						System.currentTimeMillis());
				currentMessage = new ChatMessage(text, 0,
						userId, newId, 1, 1, 1,
						getMessageListId(), userAvatar, userName, groupId,
						groupName, groupAvatar);
				Uri uri = ChatMessage.insertMessage(getContentResolver(),
						currentMessage);
				sendMessage(uri, currentMessage.getType(),
						currentMessage.getBody(), currentMessage);
				inputEditText.setText("");
			}
			break;

		// Opens or closes the more-options panel the same way the emoji button handles its panel,
		// after forcing text mode.
		case R.id.chatMoreButton:
			if (emojiPanel.isShown()) {
				emojiPanel.setVisibility(View.GONE);
			}
			recordButton.setVisibility(View.GONE);
			voiceInputToggle.setVisibility(View.GONE);
			keyboardToggleView.setVisibility(View.GONE);
			voiceToggleView.setVisibility(View.VISIBLE);
			textInputToggle.setVisibility(View.VISIBLE);
			inputEditText.setVisibility(View.VISIBLE);
			if (morePanel.isShown()) {
				hideMorePanel();
			} else {
				KeyboardUtil.hideKeyboard(activity);
				morePanel.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.pickImage:
			PictureUtil.pickImage(activity);
			break;
		case R.id.pickFile:
			// The camera is given a target path now; onActivityResult reads it under request 101.
			pendingFilePath = PictureUtil.takePhoto(activity);
			break;
		// Stops any voice playback
		case R.id.chatRecordButton:
			new VoicePlayer(null, activity).stop();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		current = null;
		currentChatId = "";
		Cursor cursor = messageAdapter.getCursor();
		if (cursor != null) {
			cursor.close();
		}
		PrefsHelper.putString2(activity, "currentJid", "");
		getContentResolver().unregisterContentObserver(chatObserver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reuses the record-button click case to stop playback when the screen leaves the
		// foreground.
		onClick(findViewById(R.id.chatRecordButton));
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the exception is only logged, and any receivers after the failing one stay
		// registered.
		try {
			unregisterReceiver(fileUploadReceiver);
			unregisterReceiver(downloadCompleteReceiver);
			unregisterReceiver(groupUpdateReceiver);
		} catch (Exception e) {
			Logger.error("QM_ChatDetailListActivity", e.getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		fileUploadReceiver = new UnReadMessageReceiver(this);
		registerReceiver(
				fileUploadReceiver,
				new IntentFilter(
						"com.soltatia.qimingdao.action.RECEIVER_UNREAD_CHAT_LOAD"));
		downloadCompleteReceiver = new ChatDetailDownloadReceiver(this);
		registerReceiver(downloadCompleteReceiver, new IntentFilter(
				"android.intent.action.DOWNLOAD_COMPLETE"));
		groupUpdateReceiver = new GroupUpdateReceiver(this);
		registerReceiver(groupUpdateReceiver, new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_UPDATE_GROUP"));
	}

}
