/*
 * Adapts a cursor over locally stored chat messages into chat bubbles for one conversation, chosen
 * by list, group or user id. queryMessages builds the selection and runs it off the main thread
 * through ChatCursorQueryHandler, which swaps the cursor in. getView then rebuilds each row as a
 * ChatMessage and binds the time, avatar, bubble size and status icons. Server data arriving in
 * setData is handed to ChatMessage for background syncing into the store instead of being shown
 * directly. Clicks on bubbles, pictures and icons go through onClick, which reads back the message
 * and row position stored as view tags.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.CursorListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.db.ChatColumns;
import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.chat.parser.ChatItemParser;
import com.soltatia.qimingdao.app.weibo.ui.ImageDisplayActivity;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.DisplayUtil;
import com.soltatia.qimingdao.dialog.RichTextHelper;
import com.soltatia.qimingdao.util.ImageLoader;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.util.VoicePlayer;
import com.soltatia.qimingdao.customview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatCursorAdapter extends CursorListAdapter implements
		OnClickListener {

	static final String TAG = "ChatCursorAdapter";

	/**
	 * Number of 20-row pages queryMessages loads. It starts at 1 and grows each time
	 * takeFirstItemId runs on a non-empty list that is not reversed.
	 */
	private int pageIndex;
	/**
	 * Conversation selectors: queryMessages checks listId first, then groupId, then messageUserId.
	 */
	private int listId;
	private String chatKey;
	private String chatName;
	private int messageUserId;
	private int groupId;
	/**
	 * Upper bound for every bubble width, in pixels.
	 */
	private int maxBubbleWidth;
	/**
	 * Picture messages met while binding, kept free of duplicates by local id and passed whole to
	 * the image viewer.
	 */
	private ArrayList imageList;
	/**
	 * When true, paging ids come from the last row instead of the first.
	 */
	private boolean reverseOrder;

	public ChatCursorAdapter(Context activity, String chatKey, String chatName,
			int listId, int messageUserId, int groupId) {
		super(activity, ChatColumns.getColumns());
		this.imageList = new ArrayList();
		this.pageIndex = 1;
		this.chatKey = chatKey;
		this.chatName = chatName;
		this.messageUserId = messageUserId;
		this.groupId = groupId;
		this.listId = listId;
		// Takes 60 percent of the screen size entry at index 1; for example, 1000 gives 600.
		this.maxBubbleWidth = (int) (0.6F * DisplayUtil.getScreenSize(this.activity)[1]);
	}

	/**
	 * Linear search by local id rather than object identity, since getItem builds a new
	 * ChatMessage on each call. Returns -1 for an empty list or no match.
	 */
	private int indexOfMessage(final ArrayList paramArrayList,
			final ChatMessage paramFeedModel) {
		if (!paramArrayList.isEmpty()) {
			for (int i = 0; i < paramArrayList.size(); i++) {
				if (((ChatMessage) paramArrayList.get(i)).getLocalId() == paramFeedModel
						.getLocalId())
					return i;
			}
			return -1;
		}
		return -1;
	}

	/**
	 * Looks up a row's child views once per inflated layout so later binds reuse them. Both the to
	 * and from layouts are expected to contain all eight ids.
	 */
	private ChatItemViewHolder createViewHolder(final View view) {
		ChatItemViewHolder viewHolder = new ChatItemViewHolder(this);
		viewHolder.avatarView = ((RoundedImageView) view
				.findViewById(R.id.adapter_timeline_avatar));
		viewHolder.timeView = ((TextView) view
				.findViewById(R.id.adapter_timeline_time));
		viewHolder.titleView = ((TextView) view
				.findViewById(R.id.adapter_timeline_title));
		viewHolder.iconView = ((ImageView) view
				.findViewById(R.id.adapter_timeline_icon));
		viewHolder.groupAvatarView = ((RoundedImageView) view
				.findViewById(R.id.adapter_timeline_group_avatar));
		viewHolder.contentView = ((TextView) view
				.findViewById(R.id.adapter_timeline_group_time));
		viewHolder.badgeContainer = ((FrameLayout) view
				.findViewById(R.id.adapter_timeline_badge_container));
		viewHolder.unreadView = ((TextView) view
				.findViewById(R.id.adapter_timeline_unread));
		return viewHolder;
	}

	/**
	 * Picks the voice bubble's play icon from the message tagged on the view. Own messages
	 * (isLatest) get the icon on the right, others on the left. Status 3 uses an animated
	 * drawable, which is started.
	 */
	private void applyRecordIcon(final TextView paramTextView) {
		ChatMessage localMessage = (ChatMessage) paramTextView.getTag();
		boolean isLatest = localMessage.isLatest();
		int msgStatus = localMessage.getStatus();
		if (isLatest) {
			if (msgStatus == 3) {
				paramTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.feedlist_audio_play_darkpurple_anim, 0);
				// Index 2 of the compound drawables is the right slot, where the animation was
				// just placed; index 0 below is the left slot.
				AnimationDrawable localAnimationDrawable2 = (AnimationDrawable) paramTextView
						.getCompoundDrawables()[2];
				localAnimationDrawable2.start();
			} else {
				paramTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.feedlist_audio_play_darkpurple_on, 0);
			}
		} else {
			if (msgStatus == 3) {
				paramTextView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.feedlist_audio_play_purple_anim, 0, 0, 0);
				AnimationDrawable localAnimationDrawable1 = (AnimationDrawable) paramTextView
						.getCompoundDrawables()[0];
				localAnimationDrawable1.start();
			} else {
				paramTextView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.feedlist_audio_play_purple_on, 0, 0, 0);
			}
		}
	}

	// TODO 判断消息文本、 录音、 多媒体
	private void updateStatusIcon(final ChatItemViewHolder holder) {
		// Reads the message from the icon view's tag, so getView must set that tag before
		// bindMessage calls this. For own messages, media shows a started download animation and
		// voice shows the read icon. For others, only existing media shows an icon.
		ChatMessage localMessage = (ChatMessage) holder.iconView.getTag();
		boolean isLatest = localMessage.isLatest();
		if (isLatest) {
			if (localMessage.isMedia()) {
				// 下载中图片
				holder.iconView
						.setImageResource(R.drawable.voice_to_icon_download);
				// The cast requires this drawable resource to inflate as an AnimationDrawable.
				AnimationDrawable localAnimationDrawable2 = (AnimationDrawable) holder.iconView
						.getDrawable();
				localAnimationDrawable2.start();
				holder.iconView.setVisibility(View.VISIBLE);
			} else {
				// 未读语音
				if (localMessage.isVoice()) {
					holder.iconView
							.setImageResource(R.drawable.feedlist_audio_read);
					holder.iconView.setVisibility(View.VISIBLE);
				} else {
					holder.iconView.setVisibility(View.GONE);
				}
			}
		} else {
			if (localMessage.isExisting() && localMessage.isMedia()) {
				holder.iconView
						.setImageResource(R.drawable.voice_from_icon_download);
				holder.iconView.setVisibility(View.VISIBLE);
			} else {
				holder.iconView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Binds one message. It first resets the recycled row's bubble size, title text and icon,
	 * duration view and picture view, so nothing from the row's previous message remains. It then
	 * fills exactly one branch: isLocal text, else isExisting recording, else isPicture picture.
	 */
	private void bindMessage(final ChatItemViewHolder holder,
			final ChatMessage msg, final int position) {
		boolean isLatest = msg.isLatest();
		bindTime(holder, msg, position);
		updateStatusIcon(holder);
		LayoutParams localLayoutParams = holder.badgeContainer
				.getLayoutParams();
		localLayoutParams.width = -2;
		localLayoutParams.height = -2;
		holder.badgeContainer.setLayoutParams(localLayoutParams);
		holder.titleView.setText("");
		holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		holder.titleView.setVisibility(View.GONE);
		holder.contentView.setVisibility(View.GONE);
		holder.groupAvatarView.setVisibility(View.GONE);
		if (msg.isLocal()) {
			// 消息聊天气泡实现逻辑
			String str = msg.getBody();
			Paint paint = new Paint();
			paint.setTextSize(holder.titleView.getTextSize());
			// Width is the measured text width plus 80, capped at maxBubbleWidth; for example, 300
			// pixels of text gives 380.
			localLayoutParams.width = (int) (paint.measureText(str) + 80.0F);
			if (localLayoutParams.width > maxBubbleWidth)
				localLayoutParams.width = maxBubbleWidth;
			localLayoutParams.height = -2;
			holder.badgeContainer.setLayoutParams(localLayoutParams);
			RichTextHelper.setRichText(holder.titleView, "feed", str);
			holder.titleView.setVisibility(View.VISIBLE);
		} else {
			if (msg.isExisting()) {
				// 录音逻辑
				Logger.error(TAG, "record message!!!!!!!!!!!!!!!!!!!!!!!");
				long recordTime = msg.getRecordTime();
				// A recordTime of 5 or less gets a 140-pixel bubble, and longer ones grow
				// linearly. For example, with maxBubbleWidth 600 and recordTime 20: (600-140)/60
				// is 7 after integer division, so 7*20+140 = 280.
				if (recordTime > 5L)
					localLayoutParams.width = (int) ((maxBubbleWidth - 140) / 60
							* recordTime + 140L);
				else {
					localLayoutParams.width = 140;
				}
				// The cap applies to long recordings: recordTime 90 with the numbers above gives
				// 770, which is cut to 600.
				if (localLayoutParams.width > maxBubbleWidth)
					localLayoutParams.width = maxBubbleWidth;
				localLayoutParams.height = -2;
				holder.badgeContainer.setLayoutParams(localLayoutParams);
				holder.contentView.setText(recordTime + "\"");
				holder.titleView.setGravity((isLatest ? 5 : 3) | 0x11);
				applyRecordIcon(holder.titleView);
				holder.titleView.setVisibility(View.VISIBLE);
				holder.contentView.setVisibility(View.VISIBLE);
			} else {
				// 图片逻辑
				if (msg.isPicture()) {
					Logger.error(TAG,
							"pic message!!!!!!!!!!!!!!!!" + msg.getMessageId());
					String str2 = msg.getAttachUrl();
					Logger.error(TAG, "pic Attachurl====>" + str2);
					// Each picture is added once, so the list holds every picture bound so far.
					// This is what the image viewer pages through.
					if (this.indexOfMessage(imageList, msg) == -1) {
						Logger.error(TAG, "add pic to list!!!!!!!!!!!!");
						imageList.add(msg);
					}
					String path = msg.getPath();
					Logger.error(TAG, "filepath========>" + path);
					// A local file path is preferred over the attachment URL. When the path is
					// empty, the URL goes through the shared image loader with the app's image
					// options.
					if (!TextUtils.isEmpty(path)) {
						ImageLoader loader = new ImageLoader();
						loader.display(path, holder.groupAvatarView, 140, 10);
					} else {
						AppContext.getImageLoader().displayImage(str2,
								holder.groupAvatarView,
								AppContext.getImageOptions());
					}
					holder.groupAvatarView.setVisibility(View.VISIBLE);
				}
			}
		}
		// The sender name label appears only for group messages (groupId above 0) from others, and
		// is cleared otherwise.
		if (msg.getGroupId() > 0 && !isLatest) {
			holder.unreadView.setVisibility(View.VISIBLE);
			Logger.error(TAG, msg.getName());
			holder.unreadView.setText(msg.getName());
		} else {
			holder.unreadView.setText("");
			holder.unreadView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows a timestamp on the first row and on any row whose time exceeds the previous row's by
	 * more than 240000. For example, times 1000000 and 1300000 both show one, while 1000000
	 * followed by 1100000 hides the second.
	 */
	private void bindTime(final ChatItemViewHolder holder,
			final ChatMessage msg, final int position) {

		if (position == 0) {
			holder.timeView.setText(TimeUtils.formatMessageTime(this.activity,
					msg.getTime()));
			holder.timeView.setVisibility(View.VISIBLE);
		} else {
			// getItem rebuilds the previous row from the cursor, which moves the cursor's
			// position.
			ChatMessage localFeedModel2 = (ChatMessage) getItem(position - 1);
			if (msg.getTime() - localFeedModel2.getTime() > 240000.0D) {
				holder.timeView.setText(TimeUtils.formatMessageTime(
						this.activity, msg.getTime()));
				holder.timeView.setVisibility(View.VISIBLE);
			} else {
				holder.timeView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Returns the first row's message id, cast to int, for paging. As a side effect it raises
	 * pageIndex, so the next queryMessages loads 20 more rows. When the list is empty or reversed
	 * it returns 0 and leaves pageIndex unchanged.
	 */
	private int takeFirstItemId() {
		if ((getCount() > 0) && (!this.reverseOrder)) {
			int i = (int) getItemId(0);
			this.pageIndex = (1 + this.pageIndex);
			return i;
		}
		return 0;
	}

	/**
	 * Supplies the last row's message id only in reverse order; otherwise it returns 0.
	 */
	private int getLastItemId() {
		if (this.reverseOrder)
			return (int) getItemId(-1 + getCount());
		return 0;
	}

	public void setReverseOrder(boolean paramBoolean) {
		this.reverseOrder = paramBoolean;
	}

	/**
	 * A tag on loadingView selects transcript mode 2 once and is then cleared; without it, mode 1
	 * is used. The list itself is not filled here: the data goes to a background sync into the
	 * store, and rows show only through the cursor queryMessages loads.
	 */
	@Override
	public void setData(List datas) {
		if (this.loadingView.getTag() == null) {
			ListView listView = (ListView) this.loadingView.getRefreshableView();
			listView.setTranscriptMode(1);
		} else {
			this.loadingView.setTag(null);
			ListView listView = (ListView) this.loadingView.getRefreshableView();
			listView.setTranscriptMode(2);
		}
		ChatMessage.syncMessagesInBackground(this.resolver, this.activity,
				this.chatKey, this.chatName, this.messageUserId, datas);
	}

	/**
	 * Does nothing, as this adapter displays only what its cursor holds.
	 */
	@Override
	public void addData(List datas) {
	}

	/**
	 * listId wins if positive, then groupId, then messageUserId restricted to non-group rows
	 * (groupId 0). With none positive it falls back to listId. For example, listId 0 and groupId 7
	 * give "groupId = 7".
	 */
	public void queryMessages() {

		// 群聊查询条件 单聊查询条件
		String selection;
		if (listId > 0) {
			selection = "listId = " + listId;
		} else if (groupId > 0) {
			selection = "groupId = " + groupId;
		} else if (messageUserId > 0) {
			selection = "messageUserId = " + messageUserId
					+ " and groupId = 0 ";
		} else {
			selection = "listId = " + listId;
		}

		Logger.error(TAG, "listid====" + listId);

		Logger.error(TAG, "variable cause========>" + selection);
		// Subquery for the newest message time in this conversation for the logged-in user and
		// space.
		String maxTime = "(select max(time) from chat_list where userId = "
				+ SessionStore.getUserId() + " and spaceId = "
				+ SessionStore.getSpaceId() + " and " + selection
				+ " order by time desc))";
		Logger.error(TAG, "maxMessageTime======>" + maxTime);
		// Keeps the newest 20 * pageIndex rows with a positive messageId, for example 60 rows at
		// pageIndex 3. The outer query below returns them in ascending time, so the latest message
		// sits at the bottom.
		String where = "_id in (select _id from chat_list where (time <= "
				+ maxTime + " and userId = " + SessionStore.getUserId()
				+ " and spaceId = " + SessionStore.getSpaceId()
				+ " and messageId > 0 and " + selection
				+ " order by time desc limit " + 20 * pageIndex + ")";
		// Runs asynchronously; ChatCursorQueryHandler installs the resulting cursor in this
		// adapter when the query completes.
		AsyncQueryHandler queryHandler = new ChatCursorQueryHandler(this,
				this.resolver);
		queryHandler.startQuery(0, null, ChatProvider.CONTENT_URI,
				ChatColumns.getColumns(), where, null, "time asc");
	}

	/**
	 * Returns the last row's time, or the current clock time when the list is empty or reading the
	 * last row throws.
	 */
	public long getLastMessageTime() {
		long timeStamp;
		if (getCount() == 0) {
			timeStamp = System.currentTimeMillis();
		} else {
			try {
				timeStamp = ((ChatMessage) getItem(getCount() - 1)).getTime();
			} catch (Exception e) {
				timeStamp = System.currentTimeMillis();
			}
		}
		return timeStamp;
	}

	/**
	 * Returns the first row's list id, not its message id, or 0 when empty.
	 */
	public int getFirstMessageId() {
		if (getCount() > 0) {
			return ((ChatMessage) getItem(0)).getListId();
		}
		return 0;
	}

	/**
	 * Rebuilds a ChatMessage from the cursor row on every call, moving the shared cursor to that
	 * position. Returns null when there is no cursor or it has no rows.
	 */
	@Override
	public Object getItem(int position) {
		ChatMessage localFeedModel = null;
		Cursor c = (Cursor) super.getItem(position);
		if ((c != null) && (c.getCount() > 0)) {
			c.moveToPosition(position);
			localFeedModel = ChatMessage.fromCursor(c);
		}

		return localFeedModel;
	}

	/**
	 * Message id of the row, or 0 when getItem finds no row.
	 */
	@Override
	public long getItemId(int paramInt) {
		ChatMessage localFeedModel = (ChatMessage) getItem(paramInt);
		if (localFeedModel == null) {
			return 0L;
		}
		return localFeedModel.getMessageId();
	}

	/**
	 * Rows are recycled per direction: the holder is stored under a tag key derived from
	 * direction. A recycled view bound for the other direction lacks that key, so a fresh to or
	 * from layout is inflated, chosen by isLatest.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage localFeedModel = (ChatMessage) getItem(position);
		Logger.error(TAG, "time===>" + localFeedModel.getTime());
		Logger.error(TAG, "content===>" + localFeedModel.getBody());
		int direction = localFeedModel.getDirection();
		boolean isLatest = localFeedModel.isLatest();
		ChatItemViewHolder holder;
		if ((convertView == null)
				|| (convertView.getTag(2130837883 + direction) == null)) {
			if (isLatest) {
				convertView = this.inflater.inflate(
						R.layout.adapter_chat_timeline_to_layout, parent, false);
			} else {
				convertView = this.inflater
						.inflate(
								R.layout.adapter_chat_timeline_from_layout,
								parent, false);
			}
			holder = createViewHolder(convertView);
			convertView.setTag(direction + 2130837883, holder);
			convertView
					.setTag(2131492870,
							Integer.valueOf(2130837883 + direction));
		} else {
			holder = (ChatItemViewHolder) convertView.getTag(direction
					+ 2130837883);
		}
		// Own messages show the logged-in user's icon; others show the sender's avatar.
		if (isLatest) {
			Logger.error(TAG, "from me!!!!!!!!!!!!!!!!!!");
			AppContext.getImageLoader().displayImage(SessionStore.getUserIcon(),
					holder.avatarView, AppContext.getAvatarOptions());
		} else {
			Logger.error(TAG, "from other!!!!!!!!!!!!!!!!!!!!!!!");
			AppContext.getImageLoader().displayImage(localFeedModel.getAvatar(),
					holder.avatarView, AppContext.getAvatarOptions());
		}
		// Each clickable view carries the message as its plain tag, and the row position under a
		// key derived from the message's local id. onClick reads both back from the clicked view.
		holder.titleView.setTag(localFeedModel);
		holder.titleView.setOnClickListener(this);
		holder.titleView.setTag(
				localFeedModel.getLocalId() + 2130837886,
				Integer.valueOf(position));
		holder.groupAvatarView.setTag(localFeedModel);
		holder.groupAvatarView.setOnClickListener(this);
		holder.groupAvatarView.setTag(
				localFeedModel.getLocalId() + 2130837886,
				Integer.valueOf(position));
		holder.iconView.setTag(localFeedModel);
		holder.iconView.setTag(
				localFeedModel.getLocalId() + 2130837886,
				Integer.valueOf(position));
		holder.iconView.setOnClickListener(this);
		// Runs after the tags are set, because updateStatusIcon and applyRecordIcon read the
		// message from them.
		bindMessage(holder, localFeedModel, position);
		return convertView;
	}

	/**
	 * Builds the request URL for older messages. The conversation key is "g" plus the group id for
	 * groups (for example "g12"), else the user id. Each call advances pageIndex through
	 * takeFirstItemId.
	 */
	@Override
	public String getPullDownText() {
		return ChatApi.getMessageDetailUrl(
				0,
				(groupId > 0) ? ("g" + groupId) : (messageUserId + ""),
				getLastItemId(), takeFirstItemId(), 0);
	}

	@Override
	public String getPullUpText() {
		// Returns null, so this list offers no pull-up request.
		return null;
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new ChatItemParser();
	}

	@Override
	public void notifyChanged() {

	}

	@Override
	public void onClick(View view) {
		// Both tags were set in getView; a view without them would fail here.
		ChatMessage message = (ChatMessage) view.getTag();
		int position = (Integer) view.getTag(message.getLocalId() + 2130837886);
		// Restores transcript mode 1 and selects the clicked row before handling the click.
		ListView listView = (ListView) this.loadingView.getRefreshableView();
		listView.setTranscriptMode(1);
		listView.setSelection(position);
		Intent intent;
		switch (view.getId()) {
		case R.id.adapter_timeline_group_avatar:
			if (message.isPicture()) {
				// Sorting before the lookup makes the index match the list the viewer receives;
				// for example, the third picture by time gets index 2.
				ChatMessage.sortByTime(imageList);
				int index = indexOfMessage(imageList, message);
				intent = new Intent(activity, ImageDisplayActivity.class);
				intent.putExtra("INTENT_OBJECT", imageList);
				intent.putExtra("INTENT_INT", index);
				activity.startActivity(intent);
			}
			break;
		case R.id.adapter_timeline_title:
			// Only existing, non-voice messages with a local file are played from the bubble.
			if (!message.isExisting() || TextUtils.isEmpty(message.getPath())
					|| message.isVoice()) {
				return;
			}
			new VoicePlayer(message, this.activity).togglePlayback();
			if (!message.isLatest() && message.isMedia()) {
				// After playback starts, a media message from someone else is marked with status 2
				// in the store.
				ChatMessage.updateStatus(this.resolver, message, 2);
				return;
			}
			return;
		case R.id.adapter_timeline_icon:
			if (!message.isLatest() || !message.isVoice()) {
				return;
			}
			// Own voice messages are played only after the user confirms in a dialog.
			DialogUtil.showConfirmDialog(
					this.activity,
					R.string.alert_conform_play_audio_record,
					new OpenChatDialogListener(this, message));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
