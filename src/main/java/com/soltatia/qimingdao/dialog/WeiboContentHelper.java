/*
 * Renders a feed item (Weibo) into a row view and opens detail pages for feed sources. bind looks
 * up the row's child views once and caches them in a WeiboViewHolder kept as the row's tag. It
 * then chooses app mode, where fillWeiboContent dispatches to fillAppContent or fillShareContent,
 * or original mode through fillOriginalContent. Attachments go through fillAttachments, which
 * clears the target container and builds either a file list with icons from iconByExtension or an
 * image grid. Clicks are wired as views are built: the subfeed footer to FeedClickListener, which
 * calls the static openDetail; grid images to ImageClickListener; and "postfile" rows to
 * FileClickListener.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.F7.DocumentActivity;
import com.soltatia.qimingdao.app.F7.TaskActivity;
import com.soltatia.qimingdao.app.F7.iOfficeActivity;
import com.soltatia.qimingdao.app.blog.ui.BlogDetailActivity;
import com.soltatia.qimingdao.app.meeting.ui.MeetingDetailActivity;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.model.WeiboSource;
import com.soltatia.qimingdao.app.weibo.ui.WeiboDetailActivity;
import com.soltatia.qimingdao.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiboContentHelper {

	/**
	 * Maps a lowercase file extension to a drawable resource id, with the "attach" entry as the
	 * fallback icon; lookup is case-sensitive, so "PDF" gets the fallback.
	 */
	private static Map iconByExtension;

	static {
		if (iconByExtension == null) {
			iconByExtension = new HashMap();
			iconByExtension.put("pdf", R.drawable.menufrag_pdf_icon);
			iconByExtension.put("doc", R.drawable.file_doc);
			iconByExtension.put("docx", R.drawable.file_doc);
			iconByExtension.put("xls", R.drawable.menufrag_excel_icon);
			iconByExtension.put("xlsx", R.drawable.menufrag_excel_icon);
			iconByExtension.put("ppt", R.drawable.menufrag_ppt_icon);
			iconByExtension.put("pptx", R.drawable.menufrag_ppt_icon);
			iconByExtension.put("png", R.drawable.menufrag_png_icon);
			iconByExtension.put("jpg", R.drawable.menufrag_jpg_icon);
			iconByExtension.put("gif", R.drawable.menufrag_gif_icon);
			iconByExtension.put("txt", R.drawable.menufrag_txt_icon);
			iconByExtension.put("zip", R.drawable.menufrag_zip_icon);
			iconByExtension.put("rar", R.drawable.menufrag_zip_icon);
			iconByExtension.put("attach",R.drawable.menufrag_menufrag_default_icon);
		}
	}
/*
 * 根据微博的加载类型和内容，对相关的布局进行显示，隐藏，填充设置。
 */
	private void fillWeiboContent(LinearLayout footer, Weibo weibo,
			WeiboViewHolder holder, String what) {
		// Both containers are hidden first so a row bound again does not keep images or
		// attachments from an earlier item; only the filler chosen below shows one again when it
		// has something to add. bind calls this method only for "postsource" and "share" items.
		Logger.error("QM_WeiboContentHelper", "以应用模式填充微博，微博的type="
				+ weibo.getType());
		holder.imageContainer
				.setVisibility(TextView.GONE); // 隐藏微博图片的布局
		holder.attachContainer
				.setVisibility(TextView.GONE);
		// 微博的加载类型分为postsource和share两种加载类型，分别进行处理
		if (weibo.getType().equals("postsource")) { // 应用类型的加载数据
			fillAppContent(footer, weibo, holder, what);
		} else if (weibo.getType().equals("share")) {// 分享类型的加载数据
			fillShareContent(weibo, holder);
		}
	}
/*根据附件类型对附件布局进行填充、显示或隐藏*/
	private void fillAttachments(LinearLayout container, String feedType,
			List attList) {
		// Null or empty lists only hide the container. A non-empty list needs a non-null feedType,
		// and old child views are removed before refilling so a container bound again does not
		// stack rows from earlier items.
		if (attList != null && !attList.isEmpty()) {
			Logger.info("QM_WeiboContentHelper", "feedtype=" + feedType
					+ ";attachlist=" + attList);
			container.removeAllViews();
			// "postfile" and "file" build one text row per attachment, "postimage" and
			// "open_weibo" build the image grid, and any other type hides its attachments.
			if (feedType.equals("postfile") || feedType.equals("file")) {
				container.setVisibility(TextView.VISIBLE);
				fillFileList(attList, feedType, container);
			} else if (feedType.equals("postimage")
					|| feedType.equals("open_weibo")) {
				Logger.info("QM_WeiboContentHelper", "填充微博图片");
				container.setVisibility(TextView.VISIBLE);
				fillImageGrid(attList, container);
			} else {
				container.setVisibility(TextView.GONE);
				Logger.info("QM_WeiboContentHelper", "隐藏附件");
			}
		} else {
			container.setVisibility(TextView.GONE);
		}
	}
/*
 * 填充微博的分享内容
 */
	private void fillShareContent(Weibo weibo, WeiboViewHolder holder) {
		// 填充微博content字段的内容
		RichTextHelper.setRichText(holder.titleView, "feed", weibo.getContent());
		// Share mode always shows the footer holding the shared source, while app mode hides it.
		holder.footerLayout.setVisibility(TextView.VISIBLE);
		WeiboSource source = weibo.getSource();
		String title;
		String projectTaskName = AppModule.project_task.name();
		// The source is non-null here because bind routes a "share" item to this method only when
		// it has a source. For a project_task source with empty own content, the title falls back
		// to a fixed string; this has to run after the setRichText above, or that call would
		// overwrite it.
		if (source.getModel().equals(projectTaskName)&&TextUtils.isEmpty(weibo.getContent())) {
			holder.titleView.setText(holder.titleView.getContext()
					.getString(R.string.project_task_feed));
		} 
		// Builds "@name:content" with no space after the colon, so user name "user" and content
		// "text" give "@user:text"; original mode adds a space.
		title = "@" + source.getUserInfo().getUname() +
				":" +
				 source.getContent() ;
		
		// As in fillAppContent, the source's app name and its id, turned into a string, are passed
		// to RichTextHelper as extra arguments.
		RichTextHelper.setRichText(holder.subtitleView, "feed", title,
				weibo.getSource().getApp(), weibo.getSource().getId()+"");
		
		// Only "file" sources show attachments, and they are filled under feed type "file", so
		// fillFileList gives them no click listener.
		if (source.getApp().equals("file")) {
			fillAttachments(holder.attachContainer, "file",
					source.getAttach());
		}

	}
/*
 * 填充原始类型微博内容
 */
	private void fillOriginalContent(Weibo weibo, WeiboViewHolder holder,
			String what) {
		Logger.error("QM_WeiboContentHelper", "以原始模式填充微博，微博的type="
				+ weibo.getType());
		// Original mode renders the content with the caller's what, where share mode always passes
		// "feed".
		RichTextHelper.setRichText(holder.titleView, what, weibo.getContent());
		// The item's own attachments use the item's type as the feed type; for example, a
		// "postimage" item with three attachments gets a one-row grid in imageContainer.
		fillAttachments(holder.imageContainer, weibo.getType(),
				weibo.getAttachs()); // 填充微博附件内容。
		if (weibo.getSource() == null) {
			holder.footerLayout
					.setVisibility(TextView.GONE); // 没有来源微博时隐藏footerLayout
		} else {
			holder.footerLayout.setVisibility(TextView.VISIBLE);
			WeiboSource source = weibo.getSource(); // 填充来源微博的相关内容（标题及附件）
			String title;
			// This is the same project_task override as in share mode, applied after the title was
			// set above so it is not overwritten.
			if (source.getModel().equals(AppModule.project_task.name())&&TextUtils.isEmpty(weibo.getContent())) {
				holder.titleView.setText(holder.titleView.getContext()
						.getString(R.string.project_task_feed));
			} 
			// Here the separator has a space, giving "@user: text".
			title = "@" + source.getUserInfo().getUname() +
					": " +
					source.getContent() ;
			
			RichTextHelper.setRichText(holder.subtitleView, what, title);
			// The source's own feed type decides whether its attachments show as files, as a grid,
			// or not at all.
			fillAttachments(holder.attachContainer, source.getFeedType(),
					source.getAttach());

		}
		Logger.info("QM_WeiboContentHelper", "helper帮助填充了微博正文，微博正文是："
				+ weibo.getContent());
	}

	/* 微博使用Grid显示微博相关的图片 根据图片的数量，获取要显示的图片行数。
	 * 每行有三列，图片数量等于4时每行两列。
	 */
	private void fillImageGrid(List attList, final LinearLayout container) {
		// Rows round up. For example, 7 images give 3 rows of 3, 3 and 1, and 4 images use 2
		// columns for 2 rows of 2.
		int rounds;
		int columns = 3;
		// 图片数量等于4时，只能填充两列
		if (attList.size() == 4) {
			columns = 2;
		}
		rounds = (attList.size() + columns - 1) / columns;
		// At least one row is forced. Empty lists never reach this method.
		if (rounds == 0)
			rounds = 1;
		Logger.info("QM_WeiboContentHelper", "显示的行数是：" + rounds);
		// Each row is a new LinearLayout, whose default orientation is horizontal, so its cells
		// sit side by side.
		for (int i = 0; i < rounds; i++) {
			LinearLayout layout = new LinearLayout(container.getContext());
			// k starts at the row's first index and advances with j, stopping at the end of the
			// list; with 5 images and 3 columns, row 0 takes indexes 0 to 2 and row 1 takes 3 and
			// 4.
			int k = i * columns;
			for (int j = 0; j < columns && k < attList.size(); k++, j++) {
				Logger.info("QM_WeiboContentHelper", "被生成图片位置是：" + k);
				//对grid中的一个元素进行填充
				final Attachment attachment = (Attachment) attList.get(k);
				// Inflating with a null root drops the layout's own root parameters, which is why
				// the parameters are set on the next lines.
				View view = LayoutInflater.from(container.getContext())
						.inflate(R.layout.feed_img_file, null);
				// Zero width with weight 1 lets the row share its width equally among the cells it
				// holds.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.weight = 1;
				view.setLayoutParams(lp);
				ImageView imgView = (ImageView) view
						.findViewById(R.id.feed_img_iv);
				TextView txtView = (TextView) view
						.findViewById(R.id.feed_file_txt);
				// 根据有几张图片调整图片规格
				if (attList.size() > 1) {
					// With more than one image, each thumbnail is forced to the square
					// weibo_listview_img_size; a single image keeps its layout size and is scaled
					// with FIT_CENTER.
					int imgSize = container.getResources().getDimensionPixelSize(
							R.dimen.weibo_listview_img_size);
					// The cast assumes the image view's parent in feed_img_file is a LinearLayout.
					LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) imgView.getLayoutParams();
					fl.width = imgSize;
					fl.height = imgSize;
					imgView.setLayoutParams(fl);
				} else {
					imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
				// Shows the image and hides the text label, the reverse of fillFileList, since
				// both use the feed_img_file layout.
				imgView.setVisibility(TextView.VISIBLE);
				txtView.setVisibility(TextView.GONE);
				// The middle-size image URL is displayed through the app-wide image loader with
				// the shared display options.
				AppContext.getImageLoader().displayImage(attachment.getMiddleUrl(),
						imgView, AppContext.getImageOptions());
				// k is the index in the whole list, so the viewer opens at the tapped image.
				imgView.setOnClickListener(new ImageClickListener(this,container,attList,k));
				layout.addView(view);
			}
			Logger.info("QM_WeiboContentHelper", "图片换行");
			// Rows are appended to the container, which fillAttachments has already cleared.
			container.addView(layout);
		}
	}

	/**
	 * Adds one row per attachment showing its name and a type icon; what is the feed type. It does
	 * not clear the container and relies on fillAttachments to do that first.
	 */
	private void fillFileList(List attList, String what,
			final LinearLayout container) {
		for (int i = 0; i < attList.size(); i++) {
			//1，将附件的布局中的f_image进行隐藏，将f_text显示。
			final Attachment attachment = (Attachment) attList.get(i);
			View view = LayoutInflater.from(container.getContext()).inflate(R.layout.feed_img_file, null);
					
			ImageView f_image= (ImageView) view.findViewById(R.id.feed_img_iv);
			TextView f_text=(TextView) view.findViewById(R.id.feed_file_txt);
			f_image.setVisibility(View.GONE);
			f_text.setVisibility(View.VISIBLE);
			//2，填充f_text的相关内容
			Integer i0 = (Integer) iconByExtension.get(attachment.getExtension());
			if (i0 == null) {
				i0 = (Integer) iconByExtension.get("attach");
			}
			// FileClickListener reads the attachment back from this tag.
			view.setTag(attachment);
			// The icon goes on the left, and the zeros leave the other sides without a drawable.
			f_text.setCompoundDrawablesWithIntrinsicBounds(i0, 0, 0, 0);
			f_text.setText(attachment.getName());
			//3,设置listener
			if (what.equals("postfile")) {
				view.setOnClickListener(new FileClickListener(this));
			}
			//4.添加view到容器中
			container.addView(view);
		}
	}
/*
 * 以应用模式填充微博
 */
	private void fillAppContent(LinearLayout footer, Weibo weibo,
			WeiboViewHolder holder, String what) {
		// Requires the item to have a source. fromName can give null for an unknown app; in that
		// case, or when the module has no badge, the prefix stays empty and only the source
		// content shows.
		AppModule appModule = AppModule.fromName(weibo
				.getSource().getApp());
		Logger.info("QM_WeiboContentHelper",
				"使用App" +
						weibo.getSource().getApp() + " 找到" + appModule);
		String title = "";
		if (appModule != null) {
			Resources res = footer.getResources();
			String prefix_from = res.getString(R.string.weibo_from);
			Integer badgeRes = appModule.getBadgeRes();
			if (badgeRes != null) {
				String source_name = res.getString(badgeRes);
				// The title is the weibo_from string, then the module's badge name, then a colon,
				// placed before the source content.
				title = prefix_from + source_name
						+ ":";
			}
		}
		// App mode shows the source inline in the title, so the subfeed footer stays hidden.
		holder.footerLayout.setVisibility(TextView.GONE);
		WeiboSource source = weibo.getSource();
		String text = title + source.getContent();
		RichTextHelper.setRichText(holder.titleView, what, text, weibo
				.getSource().getApp(), weibo.getSource().getId()+"");
		// Attachments of a "file" app go into the main image container as a file list under feed
		// type "file", so they get no click listener.
		if (source.getApp().equals("file")) {
			fillAttachments(holder.imageContainer, "file",
					source.getAttach());
		}
	}
	/**
	 * 微博内容填充
	 */
	public void bind(LinearLayout footer, Weibo weibo, String what) {
		//首先从footer中取得holder，如果holder==null，则对Holder及其相关控件进行初始化
		WeiboViewHolder holder = (WeiboViewHolder) footer.getTag();
		// The holder is built once per row view and cached in its tag, so later binds of the same
		// view skip the findViewById lookups.
		if (holder == null) {
			holder = new WeiboViewHolder();
			holder.titleView = (TextView) footer
					.findViewById(R.id.feed_title);
			holder.imageContainer = (LinearLayout) footer
					.findViewById(R.id.feed_images_container);
			holder.footerLayout = (LinearLayout) footer
					.findViewById(R.id.feed_subfeed);
			holder.subtitleView = (TextView) footer
					.findViewById(R.id.feed_subfeed_title);

			holder.attachContainer = (LinearLayout) footer
					.findViewById(R.id.feed_subfeed_images_container);

			footer.setTag(holder);
		}

		// The footer carries the current item so FeedClickListener can read it; the tag and
		// listener are set again on every bind because the same view may show another item.
		holder.footerLayout.setTag(weibo);
		holder.footerLayout.setOnClickListener(new FeedClickListener(this));

		String type = weibo.getType(); // 获取Weibo的类型
		// App mode is chosen for "postsource" items, or for "share" items whose source app has a
		// badge resource. Everything else uses original mode, for example an empty type, a share
		// without a source or with an app that has no badge, or any other type.
		if ((!TextUtils.isEmpty(type))
				&& (("postsource").equals(type) || (("share").equals(type)
						&& weibo.getSource() != null && AppModule
							.getBadgeResByName(weibo.getSource().getApp()) != null))) {
			fillWeiboContent(footer, weibo, holder, what);
		} else {
			fillOriginalContent(weibo, holder, what);
		}
	}
	
	
/*
 * 根据模块名打开对应的详情页
 */
	public static void openDetail(Context context, String model,
			String title, int sourceId, int projectId) {
	// Picks the target screen by model name. Comparisons ignore case except for "feed", which must
	// match exactly. An unknown model leaves intent null and nothing opens, and model must be
	// non-null.
	Intent intent = null;
	if (model.equalsIgnoreCase("wiki")) {
		intent = new Intent();
		intent.setClass(context, DocumentActivity.class);
		intent.putExtra("source_id", sourceId);
		intent.putExtra("source_params", "wiki_id");
		intent.putExtra("type", 4);
	} else if (model.equalsIgnoreCase("Blog")) {
		intent = new Intent();
		intent.setClass(context, BlogDetailActivity.class);
		intent.putExtra("INTENT_STR", title);
	} else if (model.equalsIgnoreCase("meeting")) {
		intent = new Intent();
		intent.setClass(context, MeetingDetailActivity.class);
	} else if (model.equals("feed")) {
		intent = new Intent();
		intent.setClass(context, WeiboDetailActivity.class);
	} else if (model.equalsIgnoreCase("crm_feed")) {
		intent = new Intent();
		intent.setClass(context, WeiboDetailActivity.class);
		intent.putExtra("START_FOR_INT", 6);
	} else if (model.equalsIgnoreCase("project_feed")) {
		intent = new Intent();
		intent.setClass(context, WeiboDetailActivity.class);
		intent.putExtra("START_FOR_INT", 7);
	} else if (model.equalsIgnoreCase("office")) {
		intent = new Intent();
		intent.setClass(context, iOfficeActivity.class);
		intent.putExtra("type", 4);
		intent.putExtra("office_id", sourceId);
	} else if (model.equalsIgnoreCase("task")) {
		intent = new Intent();
		intent.setClass(context, TaskActivity.class);
		intent.putExtra("type", 4);
		intent.putExtra("task_id", sourceId);
	} else if (model.equalsIgnoreCase("project_task")) {
		intent = new Intent();
		intent.setClass(context, TaskActivity.class);
		intent.putExtra("type", 4);
		// project_task uses projectId as the task id, where "task" uses sourceId.
		intent.putExtra("task_id", projectId);
	} else if (model.equalsIgnoreCase("File")) {
		intent = new Intent();
		intent.setClass(context, DocumentActivity.class);
		// File passes projectId as the source id and passes the title under file_id.
		intent.putExtra("source_id", projectId);
		intent.putExtra("source_params", "file_id");
		intent.putExtra("type", 4);
		intent.putExtra("file_id", title);
	}

	if (intent != null) {
		// Every intent that is started also carries sourceId under INTENT_INT, on top of the
		// extras for its model.
		intent.putExtra("INTENT_INT", sourceId);
		context.startActivity(intent);
	}
}

}
