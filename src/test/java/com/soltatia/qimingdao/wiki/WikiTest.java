/*
 * Drives the wiki screens through Robolectric, using helpers from StartSupport and TaskSupport to
 * sign in, open the wiki tile and read list rows by their name view. The pick helper changes the
 * category through the title bar's left control and returns the reloaded rows as one
 * newline-joined string, which the tests compare with fixed text. The detail test opens a page
 * from the list and uses its popup menu by position. It then checks the clipboard, and checks the
 * collected list through the same list activity.
 */
package com.soltatia.qimingdao.wiki;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.wiki.ui.WikiDetailActivity;
import com.soltatia.qimingdao.app.wiki.ui.WikiListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wiki from the app centre: the lists of its categories, a page's detail, its menu and link. */
@RunWith(RobolectricTestRunner.class)
public class WikiTest {

	private static String pick(WikiListActivity wiki, String category) {
		wiki.findViewById(R.id.titlebar_ll_left).performClick();
		// The rows are read only after waitForReplies, so the returned text reflects the newly
		// chosen category.
		choose(category);
		waitForReplies();
		return rows(list(wiki, R.id.mListView), R.id.wiki_list_name);
	}

	@Test
	public void theNewestListAndEachCategorysList() {
		WikiListActivity wiki = tile(signIn(WANG, WANG_PW), WikiListActivity.class);
		assertEquals("常见问题\nGit 使用规范\n代码风格\n产品介绍\n", rows(list(wiki, R.id.mListView), R.id.wiki_list_name));
		assertEquals("Git 使用规范\n代码风格\n", pick(wiki, "开发规范"));
		assertEquals("开发规范", text(wiki.findViewById(R.id.titlebar_tv_left)).trim());
		// Only the first two rows of the popular list are checked, so any rows after them do not
		// affect the result.
		assertTrue(pick(wiki, "热门文档").startsWith("产品介绍\nGit 使用规范\n"));
	}

	@Test
	public void aPagesMenuCopiesItsLinkAndCollectsIt() {
		WikiListActivity wiki = tile(signIn(ZHANG, ZHANG_PW), WikiListActivity.class);
		tapRow(list(wiki, R.id.mListView), R.id.wiki_list_name, "常见问题");
		WikiDetailActivity detail = next(wiki, WikiDetailActivity.class);
		WebView web = detail.findViewById(R.id.id_blog_detail_webview);
		// In the loaded address the page id is URL-encoded ("%3D" for "="), while the copied link
		// checked below carries it plainly.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("wiki_id%3D684"));
		detail.findViewById(R.id.id_blog_detail_collect).performClick();
		ListView menu = detail.findViewById(R.id.id_popup_list);
		assertEquals("编辑\n收藏\n复制链接\n增加段落\n", shown(menu));
		// Position 2 is the third entry, 复制链接, in the order asserted above, so reordering the menu
		// breaks these indices.
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
		waitForReplies();
		ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://acme.appserver.example/wiki/Index/open?wiki_id=684", clip.getText().toString());
		// The menu is opened again before the second choice, where position 1 is 收藏.
		detail.findViewById(R.id.id_blog_detail_collect).performClick();
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		waitForReplies();
		assertEquals("常见问题\n", pick(wiki, "收藏的文档"));
	}
}
