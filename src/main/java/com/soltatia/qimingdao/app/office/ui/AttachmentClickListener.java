/*
 * Opens a tapped attachment: images go to the in-app image viewer, and every other file goes to an
 * ACTION_VIEW intent on its download URL, which the system routes to whatever app handles that
 * link.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.app.weibo.ui.ImageDisplayActivity;

import java.util.ArrayList;

class AttachmentClickListener implements View.OnClickListener {
	final BaseOfficeDetailActivity owner;

	private final Attachment attachment;

	AttachmentClickListener(BaseOfficeDetailActivity owner, Attachment attachment) {
		this.owner = owner;
		this.attachment = attachment;
	}

	@Override
	public void onClick(View v) {
		if (owner.isImageFile(this.attachment)) {
			Intent intent = new Intent(owner.activity, ImageDisplayActivity.class);
			// The viewer is passed a list plus a start position, so the single image is wrapped in
			// a one-item list and shown from index 0.
			ArrayList<Attachment> imageAttachments = new ArrayList<Attachment>();
			imageAttachments.add(attachment);
			intent.putExtra("INTENT_OBJECT", imageAttachments);
			intent.putExtra("INTENT_INT", 0);
			owner.startActivity(intent);
		} else {
			Intent download = new Intent(Intent.ACTION_VIEW);
			download.setData(Uri.parse(attachment.getDownloadUrl()));
			owner.startActivity(download);
		}
	}
}
