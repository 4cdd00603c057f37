/*
 * Handler for the image-source dialog. The chosen index becomes the label at that position of the
 * activity's image-source string array, and the label decides the action: camera starts a capture
 * into a new file, bucket opens the multi-image picker, and clear drops every selected image and
 * the preview. Because matching is on label text, arrays with a different order or fewer entries
 * still work as long as the labels equal these strings.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.multiimgpick.ChooseMultiImgActivity;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.io.File;

public class ImageSourceListener implements DialogInterface.OnClickListener
{
   final AbCreateActivity activity;
	
   public ImageSourceListener(AbCreateActivity abcreateactivity)
   {
    	super();
    	activity =  abcreateactivity;
   }
   
   private void clearSelection() 
   {
	   // Resets the single-image path, the preview, the static path list and the grid adapter's
	   // items so all image stores are empty together.
	   activity.imagePath = "";
 	   activity.previewButton.setImageBitmap(null);
 	   activity.previewButton.setVisibility(View.GONE);
 	   // 清除多图
 	   activity.hasImages = false;
 	   AbCreateActivity.imagePaths.clear();
 	   activity.imageAdapter.getItems().clear();
 	   activity.imageAdapter.notifyDataSetChanged();	   
   }
   
   private void takePhoto() 
   {
	   
	   	// Without a ready SD card nothing happens.
	   	if ( !FileUtils.isSdCardReady(activity.activity) ) return;
	   	
	   	try {
	   		// The current time in milliseconds names the file, so each capture gets its own .jpg
	   		// in the image directory.
	   		String fileNamePrefix = String.valueOf(System.currentTimeMillis());
	   		File savePath = FileUtils.getStorage(activity.activity).getImageDir();
	   		File tempFile = new File(savePath, fileNamePrefix + ".jpg");
	   		tempFile.createNewFile();
	   		if ( tempFile.exists() ) {
	    		Uri uri = Uri.fromFile(tempFile);
	    		// The path is stored before the camera starts, since the camera writes to the Uri
	    		// and this field is the only record of where.
	    		activity.imagePath = tempFile.getAbsolutePath();
	    		Logger.info("CreateActivity", "生成的图片途径是：" + activity.imagePath);
	    		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
	    		activity.startActivityForResult(intent, 101);
	    	}
	   	} catch (Exception ex) {
	   		ex.printStackTrace();
    		DialogUtil.showToastResId(activity.activity, R.string.sd_disabled, Toast.LENGTH_SHORT);
    	}
   }
   
   private void pickFromGallery() 
   {
	   Intent intent = new Intent(activity.activity, ChooseMultiImgActivity.class); 
	   // Request code 100 marks the gallery result, 101 the camera result.
	   activity.startActivityForResult(intent, 100);
   }
   
   @Override
   public void onClick(DialogInterface dialogInterface, int sourceIndex)
   {
	   
 	   int themeResId = activity.getImageSourceArrayId();
 	   String imageSourceText = activity.resources.getStringArray(themeResId)[sourceIndex];
 	   
 	   if ( imageSourceText.equals(activity.getString(R.string.image_source_camera)) ) {
 		   takePhoto();
 	   } else if ( imageSourceText.equals(activity.getString(R.string.image_source_bucket)) ) {
 		   pickFromGallery();
 	   } else if ( imageSourceText.equals(activity.getString(R.string.image_source_clear)) ) {
 		   clearSelection();
 	   }

   }
   
}
