/*
 * Drives the file screens through Robolectric against the server the shared helpers reach: each
 * test signs in, opens the file list and acts on rows found by their shown names. The private open
 * helper joins the list and a row tap into the detail screen, so tests that start at the detail
 * share that path. Effects on the server are checked by calling its API as a user (asUser) or by
 * reading its stored rows (rowsOf). Before those checks the test waits for replies, or polls until
 * the server has the row.
 */
package com.soltatia.qimingdao.file;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.blog.ui.CommentBlogActivity;
import com.soltatia.qimingdao.app.file.ui.FileCommentDetailActivity;
import com.soltatia.qimingdao.app.file.ui.FileDetailActivity;
import com.soltatia.qimingdao.app.file.ui.FileListActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.util.SessionStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** Files from the app centre: folders, search, detail, comments, favourite, share and download. */
@RunWith(RobolectricTestRunner.class)
public class FileTest {

	/**
	 * Reads the left title-bar text, which the tests use to tell which folder or search result the
	 * list is showing.
	 */
	private static String title(android.app.Activity a) {
		return ((TextView) a.findViewById(R.id.titlebar_tv_left)).getText().toString();
	}

	/**
	 * Opens the file list, taps the row whose name text equals name and returns the detail
	 * activity that tap started; name must match a row at the list's root level.
	 */
	private static FileDetailActivity open(MainTabActivity main, String name) {
		FileListActivity files = tile(main, FileListActivity.class);
		tapRow(list(files, R.id.exlistview_common), R.id.nameText, name);
		return next(files, FileDetailActivity.class);
	}

	@Test
	public void foldersOpenAndCloseWithTheTitleAndSearchFindsFiles() {
		FileListActivity files = tile(signIn(WANG, WANG_PW), FileListActivity.class);
		ListView list = list(files, R.id.exlistview_common);
		String root = title(files);
		// The root level lists the two folders before the two files, each name ended by a newline
		// in the expected text.
		assertEquals("行政资料\n项目文档\n会议纪要.doc\n安装包.zip\n", rows(list, R.id.nameText));
		tapRow(list, R.id.nameText, "项目文档");
		// Opening a folder loads its contents from the server, so the replies must arrive before
		// the title and rows are read.
		waitForReplies();
		assertEquals("项目文档", title(files));
		assertEquals("架构图.png\n需求说明.txt\n", rows(list, R.id.nameText));
		files.findViewById(R.id.back_button).performClick();
		// Going back from a folder must restore the title read at the root.
		assertEquals(root, title(files));
		assertTrue(rows(list, R.id.nameText).startsWith("行政资料\n"));
		// The search query is typed into the list header's input; its results replace the rows and
		// the query becomes the title.
		headerInput(list).setText("手册");
		inHeader(list, R.id.search_button).performClick();
		waitForReplies();
		assertEquals("手册", title(files));
		assertEquals("员工手册.pdf\n", rows(list, R.id.nameText));
	}

	@Test
	public void aFileOfOtherTypeShowsItsCommentsAndTakesANewOne() throws Exception {
		MainTabActivity main = signIn(WANG, WANG_PW);
		// Another user comments on file 627 first, so the detail must show a comment the signed-in
		// user did not write; 627 is also the row id the new comment is checked against below.
		asUser(LI, LI_PW, "core/System/add_comment", "row_id", "627", "app_name", "file", "model_name", "file",
				"content", "安装包有新版吗");
		FileDetailActivity detail = open(main, "安装包.zip");
		// The comments sit in the pull-to-refresh list inside the content layout, which is found
		// by its type rather than by an id.
		ListView comments = (ListView) find(detail.findViewById(R.id.layout_content), QMPtrUpAndDownListview.class)
				.getRefreshableView();
		assertTrue(shown(comments).contains("安装包有新版吗"));
		assertEquals("安装包.zip", text(inHeader(comments, R.id.layout_detail_body)).trim());
		detail.findViewById(R.id.file_comment_button).performClick();
		CommentBlogActivity comment = next(detail, CommentBlogActivity.class);
		type(comment, R.id.edit_note_content, "下周发");
		comment.findViewById(R.id.titlebar_ll_right).performClick();
		// The comment is sent in the background, so the test polls the server until the row exists
		// before reading its fields.
		untilServer(() -> !rowsOf("comments", "content", "下周发").isEmpty());
		JSONObject c = rowsOf("comments", "content", "下周发").get(0);
		assertEquals("file", c.getString("app_name"));
		// The new comment is tied to the same file row, 627, under the file app.
		assertEquals(627, c.getInt("row_id"));
	}

	@Test
	public void anImageWithCommentsOpensTheCommentsScreenFromTheTitle() {
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		// One comment on file 624 makes the detail title read 评论(1) and gives the comments screen
		// a row to show.
		asUser(LI, LI_PW, "core/System/add_comment", "row_id", "624", "app_name", "file", "model_name", "file",
				"content", "图要更新了");
		FileListActivity files = tile(main, FileListActivity.class);
		tapRow(list(files, R.id.exlistview_common), R.id.nameText, "项目文档");
		waitForReplies();
		tapRow(list(files, R.id.exlistview_common), R.id.nameText, "架构图.png");
		FileDetailActivity detail = next(files, FileDetailActivity.class);
		assertEquals("评论(1)", text(detail.findViewById(R.id.titlebar_tv_right)).trim());
		detail.findViewById(R.id.titlebar_ll_right).performClick();
		FileCommentDetailActivity screen = next(detail, FileCommentDetailActivity.class);
		ListView comments = list(screen, R.id.file_comment_detail_listview);
		assertTrue(shown(comments).contains("图要更新了"));
		// The comments screen header writes the count with two spaces before 评论.
		assertEquals("1  评论", text(inHeader(comments, R.id.fragment_file_detail_comment_count)).trim());
	}

	@Test
	public void aDocumentIsFavouritedSharedDownloadedAndPreviewedAsPdf() throws Exception {
		FileDetailActivity detail = open(signIn(CHEN, CHEN_PW), "会议纪要.doc");
		// The server's own detail for file 625 supplies the expected preview and download URLs.
		JSONObject file = asUser(CHEN, CHEN_PW, "file/File/get_file_detail", "file_id", "625");
		DownloadManager dm = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
		// the preview fetches the PDF copy through the DownloadManager (which does not run here)
		assertEquals(file.getString("pdf_download_url"), shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
		detail.findViewById(R.id.file_favorite_button).performClick();
		waitForReplies();
		assertEquals("已收藏", text(detail.findViewById(R.id.file_favorite_button)).trim());
		// is_collect reads 1 once the favourite has reached the server.
		assertEquals(1, asUser(CHEN, CHEN_PW, "file/File/get_file_detail", "file_id", "625").getInt("is_collect"));
		detail.findViewById(R.id.file_share_button).performClick();
		// Item 2 of the share dialog copies the download URL to the clipboard.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(file.getString("download_url"), clip.getText().toString());
		detail.findViewById(R.id.file_download_button).performClick();
		// The download is written to the public Downloads folder under the file's shown name; the
		// test waits until the file has bytes, then compares it byte for byte with a fresh fetch
		// of the download URL.
		File saved = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, "会议纪要.doc");
		waitFor(() -> saved.length() > 0);
		assertArrayEquals(new URL(file.getString("download_url")).openStream().readAllBytes(), Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void aFailedFavouriteLeavesTheButton() {
		FileDetailActivity detail = open(signIn(ZHANG, ZHANG_PW), "安装包.zip");
		// Replacing the session token makes the favourite request fail, and the button must then
		// keep its unfavourited label 收藏.
		SessionStore.setToken("expired", detail);
		detail.findViewById(R.id.file_favorite_button).performClick();
		waitForReplies();
		assertEquals("收藏", text(detail.findViewById(R.id.file_favorite_button)).trim());
	}
}
