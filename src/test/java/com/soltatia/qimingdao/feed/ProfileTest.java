/*
 * Covers the user centre and profile editing against StandInServer's store. One test opens another
 * user's centre from a feed row. There it unfollows and refollows, opens both follow lists and
 * posts a mention. Two tests change the signed-in user's avatar or profile fields and check uid
 * 12's stored row. openCentre reaches a centre by tapping a feed row's avatar, names and text read
 * what screens show, and UserApiFollow finds follow rows. After each test, the shared cleanup runs
 * and this class puts uid 12's seed fields and the 13-to-12 follow back.
 */
package com.soltatia.qimingdao.feed;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.rowsOf;
import static com.soltatia.qimingdao.feed.FeedTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.UserProfileActivity;
import com.soltatia.qimingdao.app.profile.ui.AtSomeoneFeedActivity;
import com.soltatia.qimingdao.app.profile.ui.ChooseUserActivity;
import com.soltatia.qimingdao.app.profile.ui.FollowersUserActivity;
import com.soltatia.qimingdao.app.profile.ui.FollowingUserActivity;
import com.soltatia.qimingdao.app.profile.ui.UserCenterActivity;
import com.soltatia.qimingdao.app.profile.ui.UserInfoEditActivity;
import com.soltatia.qimingdao.app.profile.ui.UserInfoEditDetailActivity;
import com.soltatia.qimingdao.app.profile.ui.UserInformationActivity;
import com.soltatia.qimingdao.app.weibo.ui.FeedGlobalActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;
import server.Store;

import java.util.ArrayList;
import java.util.List;

/** The user centre: a user's info, follows, mentions; editing one's own profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * The tests edit seed rows below id 1000, which the shared cleanup keeps, so uid 12's fields
	 * are reset here by hand.
	 */
	@After
	public void restoreTheSeed() throws Exception {
		new FeedTest().removeTestData();
		Store store = StandInServer.instance().store;
		synchronized (store) {
			JSONObject li = store.user(12);
			li.put("work_position", "研发经理").put("sex", 2).put("boss_uid", 11).put("mobile", "13800000012").put("avatar", "");
			// Re-adds seed follow 731 only when neither that id nor any 13-to-12 follow exists, so
			// the pair is never stored twice.
			if (store.find("follows", "follow_id", 731) == null && UserApiFollow.of(store, 13, 12) == null) {
				store.table("follows").add(new JSONObject().put("follow_id", 731).put("uid", 13).put("fuid", 12));
			}
		}
	}

	/** Who follows whom, in the stand-in. */
	static final class UserApiFollow {
		/**
		 * Returns the first row where uid who follows fuid whom, or null; the direction matters,
		 * as uid is the follower.
		 */
		static JSONObject of(Store st, int who, int whom) {
			for (JSONObject f : st.where("follows", "uid", who)) if (f.optInt("fuid") == whom) return f;
			return null;
		}
	}

	/**
	 * Collects the unames of UserModel items in adapter order and skips all other items.
	 */
	static List<String> names(QMPtrUpAndDownListview list) {
		ListView lv = list.getRefreshableView();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			if (o instanceof UserModel) out.add(((UserModel) o).getUname());
		}
		return out;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aUsersCentreFromAFeedRowFollowsListsAndMentions() {
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		FeedGlobalActivity all = tab(openFeeds(main), 0, FeedGlobalActivity.class);
		UserCenterActivity center = openCentre(all, 12);
		assertEquals("李娜", text(center, R.id.user_name));
		// The counts 1 and 2 match the one user she follows and the two followers listed further
		// down.
		assertEquals("1", text(center, R.id.user_follow1_count));
		assertEquals("2", text(center, R.id.user_follow2_count));
		// The signed-in uid 13 already follows uid 12, so the button offers to unfollow.
		assertEquals(center.getString(R.string.user_unfollow), text(center, R.id.user_follow));
		assertEquals(List.of("本周发布 #移动版# 新版本，@张伟 负责测试。"), texts((QMPtrUpAndDownListview) center.findViewById(R.id.listView)));

		// The first click removes the 13-to-12 follow and flips the label; the second click adds a
		// follow back.
		center.findViewById(R.id.user_follow).performClick();
		waitForReplies();
		assertNull(UserApiFollow.of(StandInServer.instance().store, 13, 12));
		assertEquals(center.getString(R.string.user_follow), text(center, R.id.user_follow));
		center.findViewById(R.id.user_follow).performClick();
		waitForReplies();
		assertNotNull(UserApiFollow.of(StandInServer.instance().store, 13, 12));

		// follow2 opens the followers list and follow1 opens the following list.
		center.findViewById(R.id.user_follow2).performClick();
		FollowersUserActivity followers = next(center, FollowersUserActivity.class);
		assertEquals(List.of("张伟", "王建国"), names(followers.findViewById(R.id.base_pullrefresh_list)));
		center.findViewById(R.id.user_follow1).performClick();
		FollowingUserActivity following = next(center, FollowingUserActivity.class);
		assertEquals(List.of("王建国"), names(following.findViewById(R.id.base_pullrefresh_list)));

		// Item 0 of the action layout's dialog starts AtSomeoneFeedActivity.
		center.helper.getActionLayout().performClick();
		chooseInDialog(0); // 提到TA的微博
		AtSomeoneFeedActivity mention = next(center, AtSomeoneFeedActivity.class);
		type(mention, R.id.edit_note_content, "@李娜 请看登录页");
		mention.helper.getActionLayout().performClick();
		// Waits for the one atmes row for uid 12, then checks that its feed was written by uid 13.
		waitFor(() -> rowsOf("atmes", "uid", 12).size() == 1);
		assertEquals(13, rowsOf("feeds", "feed_id", rowsOf("atmes", "uid", 12).get(0).optInt("feed_id")).get(0).optInt("uid"));

		// the profile tab's avatar opens one's own centre
		UserProfileActivity profile = tab(main, 3, UserProfileActivity.class);
		profile.findViewById(R.id.ivAvatar).performClick();
		assertEquals("张伟", text(next(profile, UserCenterActivity.class), R.id.user_name));
	}

	/** Taps the avatar on a feed row of this user. */
	static UserCenterActivity openCentre(FeedGlobalActivity all, int uid) {
		ListView lv = all.listView.getRefreshableView();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			if (o instanceof CoreModel && ((CoreModel) o).getUserInfo().getUid() == uid) {
				lv.getAdapter().getView(i, null, lv).findViewById(R.id.weibolist_item_iv_header).performClick();
				return next(all, UserCenterActivity.class);
			}
		}
		// Fails if no feed row in the loaded list was written by uid.
		throw new AssertionError("no feed of " + uid);
	}

	@Test
	public void ownAvatarPickedAndCroppedInTheUserCentreIsUploaded() {
		UserCenterActivity center = openCentre(tab(openFeeds(signIn(LI, LI_PW)), 0, FeedGlobalActivity.class), 12);
		center.findViewById(R.id.user_icon).performClick();
		chooseInDialog(0); // 从相册选择
		// The gallery and the crop are answered by hand. A content URI from the gallery makes the
		// centre start the crop. The crop returns a 320 by 320 bitmap in the data extra.
		ShadowActivity.IntentForResult gallery = shadowOf(center).getNextStartedActivityForResult();
		shadowOf(center).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(center).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
		JSONObject li = StandInServer.instance().store.user(12);
		// Polls until avatar is no longer the empty value that @After sets.
		waitFor(() -> !"".equals(li.optString("avatar")));
	}

	@Test
	public void editingOnesProfileSendsTheChangedFieldsAndAvatar() {
		UserCenterActivity center = openCentre(tab(openFeeds(signIn(LI, LI_PW)), 0, FeedGlobalActivity.class), 12);
		center.findViewById(R.id.user_info).performClick();
		UserInformationActivity info = next(center, UserInformationActivity.class);
		// The info screen shows the seed mobile that @After restores.
		assertEquals("13800000012", text(info, R.id.tv_phone));
		info.helper.getActionLayout().performClick();
		UserInfoEditActivity edit = next(info, UserInfoEditActivity.class);

		type(edit, R.id.user_position, "技术总监");
		edit.findViewById(R.id.user_gender_set).performClick();
		chooseInDialog(0); // 男

		edit.findViewById(R.id.user_boss_set).performClick();
		ChooseUserActivity bosses = next(edit, ChooseUserActivity.class);
		List<String> colleagues = names(bosses.findViewById(R.id.choose_user_listview));
		// The boss picker lists colleagues but not the user herself; uid 14 is the one picked.
		assertTrue(colleagues.toString(), colleagues.contains("陈静") && !colleagues.contains("李娜"));
		tapRow(bosses.findViewById(R.id.choose_user_listview), o -> o instanceof UserModel && ((UserModel) o).getUid() == 14);
		answer(edit, bosses);

		edit.findViewById(R.id.user_phone_set).performClick();
		UserInfoEditDetailActivity phone = next(edit, UserInfoEditDetailActivity.class);
		type(phone, R.id.et_phone, "13900000012");
		phone.findViewById(R.id.btn_send_code).performClick();
		waitForReplies();
		// The real stored msgcode is typed this time, so the new number is accepted and handed
		// back to the editor.
		type(phone, R.id.et_code, rowsOf("mobile_codes", "uid", 12).get(0).optString("msgcode"));
		phone.helper.getActionLayout().performClick();
		answer(edit, phone);

		edit.findViewById(R.id.user_icon_set).performClick();
		chooseInDialog(0); // 从相册选择
		ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
		shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));

		// One submit sends every edit. The test waits on work_position, then checks sex 1 from
		// dialog item 0, boss 14, the new number and a non-empty avatar.
		edit.helper.getActionLayout().performClick();
		JSONObject li = StandInServer.instance().store.user(12);
		waitFor(() -> "技术总监".equals(li.optString("work_position")));
		assertEquals(1, li.optInt("sex"));
		assertEquals(14, li.optInt("boss_uid"));
		assertEquals("13900000012", li.optString("mobile"));
		assertNotEquals("", li.optString("avatar"));
	}
}
