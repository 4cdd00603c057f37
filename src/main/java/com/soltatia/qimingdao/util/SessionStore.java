/*
 * Caches the signed-in user's id, token, user model, current space and space list in static
 * fields. Each getter fills its field from PrefsHelper preferences on first read, and each setter
 * writes the value back. Setters store only non-empty values, so setting null, zero or an empty
 * list changes memory but leaves the stored value. Models are saved as their getText() string and
 * rebuilt with UserParser or SpaceParser, keeping the first parsed item. clear() resets memory
 * only, so most getters reload from preferences afterwards.
 */
package com.soltatia.qimingdao.util;

import android.content.Context;
import android.text.TextUtils;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.parser.SpaceParser;
import com.soltatia.qimingdao.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息会话
 * 
 */
public class SessionStore {

    /**
     * 0 means not loaded yet; the -1 set by clear() stops the lazy reload in getUserId.
     */
    private static int userId;
    /**
     * Holds the current space's getType() value; 0 means not yet derived.
     */
    private static int spaceId;
    private static ChatDetail space;
    private static String token;
    private static UserModel user;
    /**
     * Holds Marker items when set and ChatDetail items when rebuilt; an empty list makes
     * getSpaceList reload from preferences.
     */
    private static List spaceList = new ArrayList();

    /**
     * 获取用户Id
     * @return userId
     */
    public static int getUserId() {
        return getUserId(AppContext.getInstance());
    }

    public static int getUserId(Context context) {
        // Only 0 triggers a load, so after clear() sets -1 the stored id is not read again.
        if (userId == 0) {
            userId = PrefsHelper.getInt2(context, "userId", 0);
        }
        return userId;
    }
    
    public static void setSpaceId(int id) {
        spaceId = id;
    }

    public static void setUserId(int id, Context context) {
        userId = id;
        // An id of 0 changes memory only; the stored id stays as it was.
        if (id != 0) {
            PrefsHelper.putInt2(context, "userId", id);
        }
    }

    public static void setUser(UserModel user, Context context) {
        SessionStore.user = user;
        if (user != null) {
            PrefsHelper.putString2(context, "user", user.getText());
            // Keeps userId in step with the user so getUserId needs no preferences read.
            setUserId(user.getUid(), context);
        }
    }

    public static void setSpace(ChatDetail space, Context context) {
        SessionStore.space = space;
        if (space != null) {
            // spaceId comes from the space's getType(), the same value getSpaceId derives when it
            // is 0.
            setSpaceId(space.getType());
            PrefsHelper.putString2(context, "space", space.getText());
        }
    }

    public static void setToken(String token, Context context) {
        SessionStore.token = token;
        if (!TextUtils.isEmpty(token)) {
            PrefsHelper.putString2(context, "token", token);
        }
    }

    public static void setSpaceList(List spaceList, Context context) {
        SessionStore.spaceList = spaceList;
        // Items are joined with ';' and the trailing separator removed, e.g. texts "a" and "b"
        // store "a;b"; getSpaceList splits on the same character.
        if (!spaceList.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (Marker marker : (List<Marker>) spaceList) {
                sb.append(marker.getText()).append(";");
            }
            sb.deleteCharAt(sb.length() - 1);
            PrefsHelper.putString2(context, "space_list", sb.toString());
        }
    }

    public static ChatDetail getSpace() {
        return getSpace(AppContext.getInstance());
    }

    public static String getToken(Context context) {
        // A null or empty token reloads from preferences, with "" as the default.
        if (TextUtils.isEmpty(token)) {
            token = PrefsHelper.getString2(context, "token", "");
        }
        return token;
    }

    public static boolean isCurrentUser(int userId) {
        // After clear() userId is -1, so a positive id matches only once setUserId or setUser runs
        // again.
        return getUserId() == userId;
    }

    public static boolean isCurrentUser(int userId, Context context) {
        return getUserId(context) == userId;
    }

    public static int getSpaceId() {
        return getSpaceId(AppContext.getInstance());
    }

    public static ChatDetail getSpace(Context context) {
        // With nothing stored the field stays null, so the next call reads preferences again.
        if (space == null) {
            String spaceInfo = PrefsHelper.getString2(context, "space", "");
            if (!TextUtils.isEmpty(spaceInfo)) {
                SpaceParser spaceParser = new SpaceParser();
                space = (ChatDetail) spaceParser.parse(spaceInfo).get(0);
            }
        }
        return space;
    }

    public static int getSpaceId(Context context) {
        // Goes through getSpace, which may itself load from preferences; with no space, 0 is
        // returned and retried next call.
        if (spaceId == 0) {
            ChatDetail current = getSpace(context);
            if (current != null) {
                spaceId = current.getType();
            }
        }
        return spaceId;
    }
    
    public static void clear() {
        // -1 rather than 0 keeps getUserId from reloading the stored id; spaceId is left
        // unchanged.
        userId = -1;
        token = null;
        space = null;
        user = null;
        spaceList = new ArrayList();
    }

    public static UserModel getUser() {
        return getUser(AppContext.getInstance());
    }

    public static UserModel getUser(Context context) {
        if (user == null) {
            String userInfo = PrefsHelper.getString2(context, "user", "");
            if (!TextUtils.isEmpty(userInfo)) {
                UserParser parser = new UserParser();
                user = (UserModel) parser.parse(userInfo).get(0);
            }
        }
        return user;
    }

    public static String getUserName() {
        // Reads the in-memory user only, not getUser(), so before a load it falls back to the name
        // PrefsHelper keeps.
        if (user != null){
            return user.getUname();
        } else {
            return PrefsHelper.getName(AppContext.getInstance());
        }
    }

    public static List getSpaceList(Context context) {
        // Splits the string written by setSpaceList, skips empty pieces and parses each piece into
        // one ChatDetail, appending to the cached list.
        if (spaceList.isEmpty()) {
            String spaceInfo = PrefsHelper.getString2(context, "space_list", "");
            if (!TextUtils.isEmpty(spaceInfo)) {
                SpaceParser spaceParser = new SpaceParser();
                String[] strArray = spaceInfo.split(";");
                ChatDetail tempSpace;
                for (String temp : strArray) {
                    if (!TextUtils.isEmpty(temp)) {
                        tempSpace = (ChatDetail) spaceParser.parse(temp).get(0);
                        spaceList.add(tempSpace);
                    }
                }
            }
        }
        return spaceList;
    }

    public static String getUserIcon() {
        // Like getUserName, uses PrefsHelper's stored avatar when no user is held in memory.
        if(user != null) {
            return user.getAvatarBig();
        } else {
            return PrefsHelper.getAvatar(AppContext.getInstance());
        }
    }
}
