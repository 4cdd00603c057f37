/*
 * Drives the feed detail screen and the at-me tab, and checks each effect in the server's Store by
 * reading rows with rowsOf. openFeed signs in, opens the first feed tab and taps a feed by its
 * exact text, while comments and commentTexts read the detail's comment list. Some tests insert
 * feeds straight into the Store under its lock before opening the UI. FeedTest's removeTestData
 * runs after each test. Because clicks send requests, waitFor or waitForReplies sits between each
 * click and the check on server rows.
 */
package com.soltatia.qimingdao.feed;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.rowsOf;
import static com.soltatia.qimingdao.feed.FeedTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.weibo.ui.CommentAtMeFeedActivity;
import com.soltatia.qimingdao.app.weibo.ui.CommentFeedActivity;
import com.soltatia.qimingdao.app.weibo.ui.FeedAtMeActivity;
import com.soltatia.qimingdao.app.weibo.ui.FileDownloadActivity;
import com.soltatia.qimingdao.app.weibo.ui.ImageDisplayActivity;
import com.soltatia.qimingdao.app.weibo.ui.RepostAtMeFeedActivity;
import com.soltatia.qimingdao.app.weibo.ui.RepostFeedActivity;
import com.soltatia.qimingdao.app.weibo.ui.WeiboTabActivity;
import com.soltatia.qimingdao.app.weibo.ui.FeedGlobalActivity;
import com.soltatia.qimingdao.app.weibo.ui.ReplyFeedActivity;
import com.soltatia.qimingdao.app.weibo.ui.WeiboDetailActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Reply;
import server.StandInServer;
import server.Store;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A feed's detail: its comments, replies, likes, collection, sharing, deleting and attachments. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailTest {

	@After
	public void removeTestData() {
		// Cleanup is shared by creating a FeedTest and calling its @After method.
		new FeedTest().removeTestData();
	}

	/** Signs in, opens the feed home's first tab and taps the feed with this text. */
	static WeiboDetailActivity openFeed(String login, String password, String content) {
		FeedGlobalActivity all = tab(openFeeds(signIn(login, password)), 0, FeedGlobalActivity.class);
		// The row whose CoreModel content equals the text is tapped, so an empty string selects a
		// feed with empty content.
		tapRow(all.listView, o -> o instanceof CoreModel && content.equals(((CoreModel) o).getContent()));
		return next(all, WeiboDetailActivity.class);
	}

	static QMPtrUpAndDownListview comments(WeiboDetailActivity detail) {
		return detail.findViewById(R.id.content_list);
	}

	static List<String> commentTexts(WeiboDetailActivity detail) {
		ListView lv = comments(detail).getRefreshableView();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			// Only CommentModel items are collected, and items of other types in the adapter are
			// skipped.
			if (o instanceof CommentModel) out.add(((CommentModel) o).getContent());
		}
		return out;
	}

	/**
	 * This must equal the seeded feed's content exactly, because openFeed matches by equality.
	 */
	static final String LI_FEED = "本周发布 #移动版# 新版本，@张伟 负责测试。";

	@Test
	public void commentReplyCopyAndDeleteComments() {
		WeiboDetailActivity detail = openFeed(LI, LI_PW, LI_FEED);
		// The feed starts with exactly one seeded comment.
		assertEquals(List.of("收到，辛苦了"), commentTexts(detail));

		detail.findViewById(R.id.comment_text).performClick();
		CommentFeedActivity comment = next(detail, CommentFeedActivity.class);
		type(comment, R.id.edit_note_content, "周五前完成");
		comment.helper.getActionLayout().performClick();
		// The test waits until a comment by uid 12 exists in the Store. Only then is the list
		// refreshed, and the new comment must come before the older one.
		waitFor(() -> !rowsOf("comments", "uid", 12).isEmpty());
		comments(detail).refreshData();
		waitForReplies();
		assertEquals(List.of("周五前完成", "收到，辛苦了"), commentTexts(detail));

		// 王建国's comment: reply to it, then copy it
		tapRow(comments(detail), o -> o instanceof CommentModel && ((CommentModel) o).getRowId() == 741);
		chooseInDialog(0); // 回复
		ReplyFeedActivity reply = next(detail, ReplyFeedActivity.class);
		// The reply form must open already filled with a reply prefix naming the comment's author.
		assertEquals("回复@王建国：", reply.<android.widget.EditText>findViewById(R.id.edit_note_content).getText().toString());
		reply.helper.getActionLayout().performClick();
		// The reply is stored as a comment pointing at comment 741. to_uid 11 and row_id 701
		// confirm it targets that comment's author and its feed.
		waitFor(() -> rowsOf("comments", "to_comment_id", 741).size() == 1);
		JSONObject r = rowsOf("comments", "to_comment_id", 741).get(0);
		assertEquals(11, r.optInt("to_uid"));
		assertEquals(701, r.optInt("row_id"));

		tapRow(comments(detail), o -> o instanceof CommentModel && ((CommentModel) o).getRowId() == 741);
		chooseInDialog(1); // 复制
		ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copying puts the comment's text on the system clipboard.
		assertEquals("收到，辛苦了", clip.getText().toString());

		// her own comment: delete it
		tapRow(comments(detail), o -> o instanceof CommentModel && "周五前完成".equals(((CommentModel) o).getContent()));
		chooseInDialog(2); // 删除
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForReplies();
		// The comment must be gone from both the server rows and the screen.
		assertFalse(rowsOf("comments", "uid", 12).stream().anyMatch(c -> c.optString("content").equals("周五前完成")));
		assertFalse(commentTexts(detail).contains("周五前完成"));
	}

	@Test
	public void repostAndCommentAnAtMeItemAndRepostAFeed() {
		WeiboTabActivity home = openFeeds(signIn(ZHANG, ZHANG_PW));
		FeedAtMeActivity atMe = tab(home, 1, FeedAtMeActivity.class);
		tapRow(atMe.listView, o -> o instanceof CoreModel);
		chooseInDialog(0); // 转发
		RepostAtMeFeedActivity repost = next(atMe, RepostAtMeFeedActivity.class);
		type(repost, R.id.edit_note_content, "已安排测试");
		repost.helper.getActionLayout().performClick();
		// Waits for a feed by uid 13 with an id of 1000 or more. The same filter then picks it, so
		// lower-numbered rows for that user are never matched.
		waitFor(() -> rowsOf("feeds", "uid", 13).stream().anyMatch(f -> f.optInt("feed_id") >= 1000));
		JSONObject share = rowsOf("feeds", "uid", 13).stream().filter(f -> f.optInt("feed_id") >= 1000).findFirst().get();
		assertEquals("share", share.optString("type"));
		assertEquals(701, share.optJSONObject("source").optInt("id"));
		// The repost raises feed 701's repost_count to 2, so it already had one repost.
		assertEquals(2, rowsOf("feeds", "feed_id", 701).get(0).optInt("repost_count"));

		tapRow(atMe.listView, o -> o instanceof CoreModel);
		chooseInDialog(1); // 评论
		CommentAtMeFeedActivity comment = next(atMe, CommentAtMeFeedActivity.class);
		type(comment, R.id.edit_note_content, "收到");
		comment.helper.getActionLayout().performClick();
		waitFor(() -> rowsOf("comments", "uid", 13).size() == 1);
		// A comment made from the at-me item must be stored against feed 701.
		assertEquals(701, rowsOf("comments", "uid", 13).get(0).optInt("row_id"));

		FeedGlobalActivity all = tab(home, 0, FeedGlobalActivity.class);
		tapRow(all.listView, o -> o instanceof CoreModel && "季度总结已上传，请大家查看。".equals(((CoreModel) o).getContent()));
		WeiboDetailActivity detail = next(all, WeiboDetailActivity.class);
		detail.findViewById(R.id.repost_text).performClick();
		RepostFeedActivity repostFeed = next(detail, RepostFeedActivity.class);
		repostFeed.helper.getActionLayout().performClick();
		// An empty repost is refused with a toast, and the form stays open for the second submit.
		assertEquals(repostFeed.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
		type(repostFeed, R.id.edit_note_content, "大家看看");
		repostFeed.helper.getActionLayout().performClick();
		// Here waitFor is the check: it ends once feed 702's repost_count reaches 1.
		waitFor(() -> rowsOf("feeds", "feed_id", 702).get(0).optInt("repost_count") == 1);
	}

	@Test
	public void likeCollectShareAndDeleteOnesOwnFeed() {
		Store store = StandInServer.instance().store;
		int id;
		// The insert runs while holding the store's monitor, so it cannot interleave with other
		// code synchronized on the same Store.
		synchronized (store) {
			// insert returns the stored row, and its generated feed_id is used for every later
			// check.
			id = store.insert("feeds", "feed_id", Reply.obj("space_id", 1, "uid", 12, "app", "core", "model", "feed",
					"ext_id", -1, "type", "post", "content", "周会改到三点", "from_client", 2, "repost_count", 0)).optInt("feed_id");
		}
		WeiboDetailActivity detail = openFeed(LI, LI_PW, "周会改到三点");

		// Two taps on like toggle it: first one digs row for the feed, then none.
		detail.findViewById(R.id.like_text).performClick();
		waitForReplies();
		assertEquals(1, rowsOf("digs", "row_id", id).size());
		detail.findViewById(R.id.like_text).performClick();
		waitForReplies();
		assertEquals(0, rowsOf("digs", "row_id", id).size());

		detail.findViewById(R.id.favorite).performClick();
		waitForReplies();
		assertEquals(1, rowsOf("collections", "row_id", id).size());

		detail.helper.getActionLayout().performClick(); // the share sheet
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		TextView favourite = sheet.findViewById(R.id.tv_share_favourite);
		// The feed was just collected, so the share sheet must offer to cancel the favourite.
		assertEquals(detail.getString(R.string.cancelFavourite), favourite.getText().toString());
		sheet.findViewById(R.id.tv_share_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForReplies();
		// Deleting the feed must also remove its collection rows and close the detail.
		assertTrue(rowsOf("feeds", "feed_id", id).isEmpty());
		assertTrue(rowsOf("collections", "row_id", id).isEmpty());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void anAttachmentDownloadsAndOpens() throws Exception {
		// External storage is marked mounted so the download has somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WeiboDetailActivity detail = openFeed(LI, LI_PW, "季度总结已上传，请大家查看。");
		LinearLayout files = detail.findViewById(R.id.feed_images_container);
		files.getChildAt(0).performClick();
		FileDownloadActivity download = next(detail, FileDownloadActivity.class);
		Button action = download.findViewById(R.id.download_action);
		action.performClick();
		// The download is finished once the button's text turns into the open-file label.
		waitFor(() -> action.getText().toString().equals(download.getString(R.string.label_open_file)));
		// The file is written under the download folder of external storage, under the
		// attachment's name.
		File file = new File(Environment.getExternalStorageDirectory(), "download/季度总结.txt");
		assertEquals("第一季度：新签客户 12 家，回款 85%。", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		action.performClick();
		// A second tap must start an ACTION_VIEW intent whose data path is the downloaded file.
		Intent open = shadowOf(download).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(file.getPath(), open.getData().getPath());
		// opened again later and closed, the screen keeps the file it found downloaded
		files.getChildAt(0).performClick();
		// A second FileDownloadActivity is built from the newly started intent, then set up and
		// destroyed. The file must still exist afterwards.
		Robolectric.buildActivity(FileDownloadActivity.class, shadowOf(detail).getNextStartedActivity()).setup().destroy();
		assertTrue(file.exists());
	}

	@Test
	public void sevenImagesAllShowInTheFeedsGrid() {
		Store store = StandInServer.instance().store;
		synchronized (store) {
			org.json.JSONArray attach = new org.json.JSONArray();
			for (int i = 1; i <= 7; i++) {
				// Seven png attachments with ids 7001 to 7007.
				attach.put(Reply.obj("attach_id", 7000 + i, "name", "p" + i + ".png", "extension", "png"));
			}
			store.insert("feeds", "feed_id", Reply.obj("space_id", 1, "uid", 12, "app", "core", "model", "feed", "ext_id", -1,
					"type", "postimage", "content", "七张图", "from_client", 2, "repost_count", 0, "attach", attach));
		}
		LinearLayout rows = openFeed(LI, LI_PW, "七张图").findViewById(R.id.feed_images_container);
		int shown = 0;
		for (int i = 0; i < rows.getChildCount(); i++) {
			// The grid is made of row LinearLayouts, so summing their children counts every image
			// shown. All 7 must appear, however they are split into rows.
			shown += ((LinearLayout) rows.getChildAt(i)).getChildCount();
		}
		assertEquals(7, shown);
	}

	@Test
	public void copyingTheLinkOfAPictureWithNoTextCopiesItsEmptyText() {
		Store store = StandInServer.instance().store;
		synchronized (store) {
			store.insert("feeds", "feed_id", Reply.obj("space_id", 1, "uid", 12, "app", "core", "model", "feed", "ext_id", -1,
					"type", "postimage", "content", "", "from_client", 2, "repost_count", 0, "attach",
					new org.json.JSONArray().put(Reply.obj("attach_id", 7101, "name", "p.png", "extension", "png"))));
		}
		// An empty string matches the feed inserted above, whose content is empty.
		WeiboDetailActivity detail = openFeed(LI, LI_PW, "");
		detail.helper.getActionLayout().performClick(); // the share sheet
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_copy).performClick();
		assertEquals("", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
	}

	@Test
	public void anImageOpensInTheViewerAndSaves() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WeiboDetailActivity detail = openFeed(LI, LI_PW, "新版登录页截图");
		LinearLayout images = detail.findViewById(R.id.feed_images_container);
		((LinearLayout) images.getChildAt(0)).getChildAt(0).findViewById(R.id.feed_img_iv).performClick();
		ImageDisplayActivity viewer = next(detail, ImageDisplayActivity.class);
		// Waits until the first pager page's ImageView holds a BitmapDrawable, meaning the image
		// has loaded before saving.
		waitFor(() -> ((ImageView) ((ViewPager) viewer.findViewById(R.id.viewPager)).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		viewer.helper.getActionLayout().performClick();
		// The toast must start with the save-success message, and its full text is the failure
		// message if it does not.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(viewer.getString(R.string.msg_save_img_ok)));
	}
}
