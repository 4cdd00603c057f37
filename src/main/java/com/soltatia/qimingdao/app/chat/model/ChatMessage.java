/*
 * Represents one chat message row and holds the static helpers that move messages between memory
 * and the ChatProvider content provider. Server lists arrive through SyncMessagesTask or
 * InsertMessagesTask, which call saveMessage. saveMessageIfNew picks a status from the highest
 * stored messageId, tries updateSameMessage, and falls back to insertIntoDatabase. That method
 * either inserts rows built by toContentValues or, for entries flagged existing, queues an
 * attachment download that inserts the row itself. fromCursor reads rows back, and the update
 * helpers change status and newNums through AsyncQueryHandler subclasses. Every row inserted here
 * is tagged with the session's userId and spaceId.
 */
package com.soltatia.qimingdao.app.chat.model;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ChatMessage extends Marker implements Cloneable {
    private String body = "";
    /**
     * Held as a string. fromCursor fills it from the uri column, and getUri turns null or empty
     * into a null Uri.
     */
    private String uri = "";
    private String path = "";
    private String title = "";
    private String attachUrl = "";
    private String name = "";
    private String avatar = "";
    private String remark = "";
    private String resource = "";
    private String groupName = "";
    private String groupAvatar = "";

    private int newNums;
    /**
     * Stays -1 until fromCursor or setLocalId supplies the provider's _id. Several update helpers
     * address the row as CONTENT_URI/localId.
     */
    private int localId = -1;
    private int type;
    private int extra;
    private int status;
    private int direction;
    private int messageId;
    private int groupId = 0;
    private int listId;
    private int downloadFlag;
    /**
     * Sender id, read and written only through getMessageUserId and setMessageUserId, and stored
     * in the messageUserId column.
     */
    private int uid = -1;

    private long downloadId;
    private long recordTime;
    private long time;
    /**
     * Set by setFlags from direction, type and status. They are not recomputed when those fields
     * change later, and the no-argument constructor leaves them all false.
     */
    private boolean isLatest;
    private boolean isLocal;
    private boolean isPicture;
    private boolean isMedia;
    private boolean isVoice;
    private boolean existing;

    private UserModel user;

    public ChatMessage() {
    }

    /**
     * The four argument constructors differ only in which of path, recordTime and attachUrl they
     * accept. Each ends with setFlags, so the flags match the given type, direction and status.
     */
    public ChatMessage(String body, int type, int fromId, long time, int direction, int status, int messageId, int listId, String avatar, String name, int groupId, String groupName, String groupAvatar) {
        this.body = body;
        this.type = type;
        this.uid = fromId;
        this.time = time;
        this.direction = direction;
        this.status = status;
        this.messageId = messageId;
        this.listId = listId;
        this.avatar = avatar;
        this.name = name;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        setFlags();
    }

    public ChatMessage(String body, String path, int type, int fromId, long time, int direction, int status, int messageId, int listId, String avatar, String name, int groupId, String groupName, String groupAvatar) {
        this.body = body;
        this.type = type;
        this.uid = fromId;
        this.path = path;
        this.time = time;
        this.direction = direction;
        this.status = status;
        this.messageId = messageId;
        this.listId = listId;
        this.avatar = avatar;
        this.name = name;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        setFlags();
    }

    public ChatMessage(String body, String path, int type, int fromId, long recordTime, long time, int direction, int status, int messageId, int listId, String avatar, String name, int groupId, String groupName, String groupAvatar) {
        this.body = body;
        this.uid = fromId;
        this.path = path;
        this.type = type;
        this.recordTime = recordTime;
        this.time = time;
        this.direction = direction;
        this.status = status;
        this.messageId = messageId;
        this.listId = listId;
        this.avatar = avatar;
        this.name = name;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        setFlags();
    }

    /**
     * The parameter order here differs from the constructor above: path comes before body, and
     * time before recordTime. fromCursor uses this constructor.
     */
    public ChatMessage(String path, String body, int type, int fromId, long time, long recordTime, int direction, int status, String attachUrl, int messageId, int listId, String avatar, String name, int groupId, String groupName, String groupAvatar) {
        this.path = path;
        this.body = body;
        this.recordTime = recordTime;
        this.time = time;
        this.type = type;
        this.uid = fromId;
        this.direction = direction;
        this.status = status;
        this.attachUrl = attachUrl;
        this.messageId = messageId;
        this.listId = listId;
        this.avatar = avatar;
        this.name = name;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        setFlags();
    }

    private void setFlags() {
        // Only exact values count. For example, direction 1, type 2 and status 1 set isLatest,
        // isPicture and isMedia and clear the other three flags, and a type other than 0, 1 or 2
        // leaves isLocal, isPicture and existing all false.
        this.isLatest = direction == 1;
        this.isLocal = type == 0;
        this.isPicture = type == 2;
        this.existing = type == 1;
        this.isMedia = status == 1;
        this.isVoice = status == 5;
    }

    private static ContentValues toContentValues(ChatMessage message) {
        // userId and spaceId come from the current session, not from the message, so a row is
        // stored under whichever account is signed in when it is saved.
        int userId = SessionStore.getUserId(AppContext.getInstance());
        int spaceId = SessionStore.getSpaceId(AppContext.getInstance());
        ContentValues values = new ContentValues();
        values.put("messageUserId", message.getMessageUserId());
        values.put("type", message.getType());
        values.put("time", message.getTime());
        values.put("body", message.getBody());
        values.put("path", message.getPath());
        values.put("record_time", message.getRecordTime());
        values.put("direction", message.getDirection());
        values.put("status", message.getStatus());
        values.put("messageId", message.getMessageId());
        values.put("listId", message.getListId());
        values.put("resource", message.getResource());
        values.put("userId", userId);
        values.put("spaceId", spaceId);
        values.put("avatar", message.getAvatar());
        values.put("name", message.getName());
        values.put("newNums", message.getNewNums());
        values.put("groupId", message.getGroupId());
        values.put("groupName", message.getGroupName());
        values.put("groupAvatar", message.getGroupAvatar());
        values.put("attachUrl", message.getAttachUrl());
        values.put("downloadId", message.getDownloadId());
        // The uri column is always written empty, whatever the message holds. localId, title,
        // remark, extra and downloadFlag are not stored at all.
        values.put("uri", "");
        return values;
    }

    /**
     * Reads the row at the cursor's current position, so the caller must already have moved onto a
     * row. The status column becomes the status argument and so also drives isMedia and isVoice.
     * localId, newNums and uri are set afterwards because no constructor takes them.
     */
    public static ChatMessage fromCursor(Cursor cursor) {
        int localId = cursor.getInt(cursor.getColumnIndex("_id"));
        int fromId = cursor.getInt(cursor.getColumnIndex("messageUserId"));
        String messageText = cursor.getString(cursor.getColumnIndex("body"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        long time = cursor.getLong(cursor.getColumnIndex("time"));
        long recordTime = cursor.getLong(cursor.getColumnIndex("record_time"));
        String path = cursor.getString(cursor.getColumnIndex("path"));
        int isreaded = cursor.getInt(cursor.getColumnIndex("status"));
        int direction = cursor.getInt(cursor.getColumnIndex("direction"));
        int messageId = cursor.getInt(cursor.getColumnIndex("messageId"));
        int listId = cursor.getInt(cursor.getColumnIndex("listId"));
        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        int newNums = cursor.getInt(cursor.getColumnIndex("newNums"));
        String attachUrl = cursor.getString(cursor.getColumnIndex("attachUrl"));
        int groupId = cursor.getInt(cursor.getColumnIndex("groupId"));
        String groupName = cursor.getString(cursor.getColumnIndex("groupName"));
        String groupAvatar = cursor.getString(cursor.getColumnIndex("groupAvatar"));
        String uri = cursor.getString(cursor.getColumnIndex("uri"));

        ChatMessage message = new ChatMessage(path, messageText, type, fromId, time, recordTime, direction, isreaded, attachUrl, messageId, listId, avatar, name, groupId, groupName, groupAvatar);
        message.setLocalId(localId);
        message.setNewNums(newNums);
        message.setUri(uri);
        return message;
    }

    /**
     * The message argument is a local row id. It addresses CONTENT_URI/id, also serves as the
     * handler token, and the same URI is written into the uri column. The selection direction = 1
     * leaves rows with any other direction unchanged. StatusUriHandler overrides no callback, so
     * the update count is not observed.
     */
    public static void updateStatusByUri(final ContentResolver resolver, int message, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        Uri uri = Uri.parse(ChatProvider.CONTENT_URI + "/" + message);
        values.put("uri", uri.toString());
        StatusUriHandler handler = new StatusUriHandler(resolver);
        handler.startUpdate(message, null, uri, values, "direction = 1", null);
    }

    public static void saveMessage(ContentResolver resolver, Context context, ChatMessage message) {
        // Runs on the caller's thread; both background tasks call this once per message.
        saveMessageIfNew(resolver, message);
    }

    public static void syncMessagesInBackground(ContentResolver resolver, Context context, String uid, String spaceId, int groupId, List list) {
        // Starts a new thread for each call and returns before any message is saved. The list is
        // iterated on that thread, so it must not be modified while the task runs.
        Thread thread = new Thread(new SyncMessagesTask(list, resolver, context));
        thread.start();
    }

    public static void insertMessagesInBackground(ContentResolver resolver, Context context, List list) {
        // Same threading as the sync variant, but messages are saved as they are, without copying
        // user details first.
        Thread thread = new Thread(new InsertMessagesTask(list, resolver, context));
        thread.start();
    }

    public static void downloadAttachment(ContentResolver resolver, ChatMessage message) {
        // The folder name is the group id when it is positive, otherwise the list id. For example,
        // group 0 and list 42 gives folder 42.
        int id = message.getGroupId() > 0 ? message.getGroupId() : message.getListId();
        File file = new File(FileUtils.getDownloadDir(AppContext.getInstance()), id + "");
        if (!file.exists()) {
            file.mkdir();
        }

        String url = message.getAttachUrl();
        System.err.println("attachurl====>" + message.getAttachUrl());
        DownloadManager downLoad = (DownloadManager) AppContext.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        // The file name is the URL text after its last slash. A URL with no slash gives
        // lastIndexOf -1, so the whole string is used.
        String path = url.substring(message.getAttachUrl().lastIndexOf("/") + 1);
        File fi = new File(file, path);
        System.err.println("downloadmanager  des file===>" + fi.getAbsolutePath());
        try {
            // An empty file is created before it is handed to DownloadManager as the destination.
            // A failure here is only logged, and the download is still queued.
            fi.createNewFile();
        } catch (Exception e) {
            Logger.error("Chat", e.getMessage());
        }
        DownloadManager.Request requ = new DownloadManager.Request(Uri.parse(url));
        // Allows mobile or Wi-Fi and hides the download from the running notification and the
        // Downloads app.
        requ.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        requ.setShowRunningNotification(false);
        requ.setVisibleInDownloadsUi(false);
        requ.setDestinationUri(Uri.fromFile(fi));
        // The id returned by enqueue is stored on the message before it is converted, so the new
        // row's downloadId column points at this download.
        message.setDownloadId(downLoad.enqueue(requ));
        ContentValues values = toContentValues(message);
        resolver.insert(ChatProvider.CONTENT_URI, values);
    }

    public static void updateMessageStatus(ContentResolver resolver, ChatMessage message, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("listId", message.getListId());
        values.put("messageId", message.getMessageId());
        values.put("time", message.getTime());
        Uri uri;
        // Prefers the uri stored on the message. A message whose localId is still the default -1
        // would fall back to CONTENT_URI/-1.
        if (message.getUri() != null) {
            uri = message.getUri();
        } else {
            uri = Uri.parse(ChatProvider.CONTENT_URI + "/" + message.getLocalId());
        }
        values.put("uri", uri.toString());
        System.err.println("update uri====>" + uri);
        ListUpdateHandler handler = new ListUpdateHandler(resolver);
        // Besides status, this rewrites listId, messageId and time and records the chosen URI.
        // Only rows with direction 1 are updated, and the call returns before the update finishes.
        handler.startUpdate(0, null, uri, values, "direction = 1", null);
    }

    public static void clearNewNums(ChatMessage message, Context context, ContentResolver resolver) {
        // Resets the stored unread counter to 0 with no selection, so the row matches whatever its
        // direction. The newNums field of this object is left as it is.
        Uri uri = Uri.parse(ChatProvider.CONTENT_URI + "/" + message.getLocalId());
        ContentValues values = new ContentValues();
        values.put("newNums", 0);
        NewNumsHandler handler = new NewNumsHandler(resolver);
        handler.startUpdate(0, null, uri, values, null, null);
    }

    public static void sortByTime(List list) {
        // Sorts the list in place by ascending time. Every element must be a ChatMessage or the
        // comparator's cast fails. Collections.sort is stable, so messages with equal times keep
        // their relative order.
        Collections.sort(list, new MessageTimeComparator(Objects.requireNonNull(new ChatMessage())));
    }

    public static Uri insertMessage(ContentResolver resolver, ChatMessage message) {
        ContentValues values = toContentValues(message);
        // Inserts without checking for an existing row and without touching status, and returns
        // whatever URI the provider gives back.
        return resolver.insert(
                ChatProvider.CONTENT_URI, values);
    }

    public static void updateStatus(ContentResolver resolver, ChatMessage message, int status) {
        // Changes only the status column. The row is always addressed by localId, with no
        // direction filter.
        Uri uri = Uri.parse(ChatProvider.CONTENT_URI + "/" + message.getLocalId());
        ContentValues values = new ContentValues();
        values.put("status", status);
        StatusHandler handler = new StatusHandler(resolver);
        handler.startUpdate(0, null, uri, values, null, null);
    }

    public static void saveMessageIfNew(ContentResolver resolver, ChatMessage message) {
        int maxId;
        int messageId;
        // Looks at this session's rows from the same sender, ordered by messageId descending.
        Cursor cursor = resolver.query(ChatProvider.CONTENT_URI, new String[]{"max(messageId)", "messageId"}, "userId= ? and spaceId = ? and messageUserId = ?",
                new String[]{SessionStore.getUserId(AppContext.getInstance()) + "",
                        SessionStore.getSpaceId(AppContext.getInstance()) + "",
                        message.getMessageUserId() + ""}, "messageId desc");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The row order puts the largest messageId first, so the plain messageId column read
            // here is the stored maximum.
            maxId = cursor.getInt(cursor.getColumnIndex("messageId"));
            cursor.close();
            messageId = message.getMessageId();
            Logger.error("Chat", "maxId---->" + maxId + " messageId---->" + messageId);
            Logger.error("Chat", "is pic=====>" + message.isPicture());

            // Status is forced to 1 only for a message that is not latest and is newer than
            // anything stored. For example, with a stored maximum of 40, message 41 with isLatest
            // false gets status 1, while message 40 keeps its status. With no stored rows, every
            // non-latest message gets status 1.
            if (!message.isLatest() && messageId > maxId) {
                message.setStatus(1);
            }
        } else if (!message.isLatest()) {
            message.setStatus(1);
        }
        // update returns the number of changed rows. 0 means this listId and messageId pair is not
        // stored yet for the session, and only then is the message inserted.
        if (updateSameMessage(resolver, message) == 0) {
            insertIntoDatabase(resolver, message);
        }
    }

    protected static void insertIntoDatabase(ContentResolver resolver, ChatMessage message) {
        Logger.info("Chat", "insertTo---->" + message);
        // Entries flagged existing (type 1 unless setExisting changed it) are not inserted here;
        // downloadAttachment inserts their row after queuing the file.
        if (!message.isExisting()) {
            ContentValues contentvalues = toContentValues(message);
            resolver.insert(ChatProvider.CONTENT_URI, contentvalues);
            // A picture with a non-empty body gets a second row holding the body as type 0. Its
            // time is larger by 500, so sorting by time places that row right after the picture.
            if (message.isPicture() && !TextUtils.isEmpty(message.getBody())) {
                ChatMessage msg = (ChatMessage) message.clone();
                // ChatMessage implements Cloneable, so super.clone does not throw here and this
                // null check does not trigger.
                if (msg != null) {
                    msg.setType(0);
                    msg.setTime(msg.getTime() + 500);
                    ContentValues contentValues = toContentValues(msg);
                    resolver.insert(ChatProvider.CONTENT_URI, contentValues);
                }
            }
        } else {
            downloadAttachment(resolver, message);

        }
    }

    private static int updateSameMessage(ContentResolver resolver, ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("listId", message.getListId());
        values.put("messageId", message.getMessageId());
        values.put("avatar", message.getAvatar());
        values.put("groupAvatar", message.getGroupAvatar());
        values.put("groupName", message.getGroupName());
        // Matches on listId, messageId and the session's userId and spaceId, with the ids
        // concatenated into the selection as integers. Matching rows get the new avatar,
        // groupAvatar and groupName. Their body, status and time stay as they were.
        int updatedCont = resolver.update(ChatProvider.CONTENT_URI, values, "listId = " + message.getListId() + " and messageId = " + message.getMessageId() + " and userId = " + SessionStore.getUserId(AppContext.getInstance()) + " and spaceId = " + SessionStore.getSpaceId(AppContext.getInstance()), null);
        Logger.error("Chat", "update same msg======>" + updatedCont);
        return updatedCont;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public int getExtra() {
        return extra;
    }

    public String getResource() {
        return resource;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setGroupId(int i) {
        groupId = i;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setLatest(boolean isLatest) {
        this.isLatest = isLatest;
    }

    public void setListId(int messageId) {
        this.listId = messageId;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String string) {
        groupName = string;
    }

    public void setExisting(boolean existing) {
        this.existing = existing;
    }

    public void setNewNums(int newNums) {
        this.newNums = newNums;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String string) {
        groupAvatar = string;
    }

    public void setPicture(boolean isPicture) {
        this.isPicture = isPicture;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getListId() {
        return listId;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    /**
     * Changing type does not update isLocal, isPicture or existing. Those change only through
     * setFlags in the constructors or through their own setters.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getNewNums() {
        return newNums;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setName(String string) {
        name = string;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setAvatar(String string) {
        avatar = string;
    }

    public void setMessageUserId(int uid) {
        this.uid = uid;
    }

    public String getBody() {
        return body;
    }

    public void setRemark(String string) {
        remark = string;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public UserModel getUser() {
        return user;
    }

    public void setTitle(String string) {
        title = string;
    }

    public void setExtra(int s) {
        extra = s;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getType() {
        return type;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public int getStatus() {
        return status;
    }

    public Uri getUri() {
        // A null or empty string yields null, including the empty uri that toContentValues stores.
        // updateMessageStatus then falls back to the localId URI.
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }

    public String getPath() {
        return path;
    }

    public int getLocalId() {
        return localId;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public boolean isMedia() {
        return isMedia;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isExisting() {
        return existing;
    }

    public boolean isPicture() {
        return isPicture;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public int getMessageUserId() {
        return uid;
    }

    public int getDirection() {
        return direction;
    }

    @Override
    protected Object clone() {
        ChatMessage tempMessage = null;
        try {
            tempMessage = (ChatMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tempMessage;
    }

}
