/*
 * Static helpers for decoding images at reduced size, scaling, saving as JPEG into the app's
 * picture folder, encoding to PNG bytes, rendering a view and making colour swatches.
 * loadScaledBitmap chains the sampled two-pass decode with an exact scale, so the longer side ends
 * up exactly size.
 */
package com.soltatia.qimingdao.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的解码、缩放、保存等处理
 */
public class BitmapUtil {

	/**
	 * 按2的幂取采样率解码图片，使较长的一边在size到2*size之间（原图更小时不缩小），无法解码时为null
	 */
	public static Bitmap decodeSampledBitmap(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass only fills outWidth and outHeight and allocates no pixels.
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Example: a 4000x3000 image with size 1000 goes to sampleSize 2, then 4, and stops
		// because 4000 / 8 = 500 < 1000. The decode is then 1000x750.
		while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= size) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 按比例缩放图片，使较长的一边为size
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Example: 1000x750 with size 640 scales by 0.64 to 640x480. Smaller images are enlarged,
		// and max(1, ...) keeps a very thin image at least one pixel wide.
		float scale = (float) size / Math.max(width, height);
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
				Math.max(1, Math.round(height * scale)), true);
	}

	/**
	 * 表情图片缩放为原来的2/3，与RichTextHelper中显示的表情大小一致
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		// Integer math truncates; for example, 50x50 becomes 33x33.
		return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2 / 3, bitmap.getHeight() * 2 / 3, true);
	}

	/**
	 * 解码并缩放图片，无法解码时为null
	 */
	public static Bitmap loadScaledBitmap(String path, int size) {
		Bitmap bitmap = decodeSampledBitmap(path, size);
		if (bitmap == null) {
			return null;
		}
		return scaleBitmap(bitmap, size);
	}

	/**
	 * 把图片以JPEG保存到图片目录
	 * @return 保存的文件路径，失败时为null
	 */
	public static String saveBitmap(String fileName, Bitmap bitmap) {
		File file = new File(FileUtils.getPictureDirectory(AppContext.getInstance()), fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			// A file with the same name is overwritten.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			return file.getPath();
		} catch (IOException e) {
			Logger.error("BitmapUtil", "save bitmap failed: " + e.getMessage());
			return null;
		}
	}

	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * 把View绘制到一张width x height的图片上
	 */
	public static Bitmap fromView(View view, int width, int height) {
		// The view is drawn at its current layout; the bitmap's size does not measure or lay it
		// out.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 生成一个填充了指定颜色（如"#ff0000"）的方块
	 */
	public static BitmapDrawable createColorDrawable(String color) {
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse.
		bitmap.eraseColor(Color.parseColor(color));
		return new BitmapDrawable(bitmap);
	}
}
