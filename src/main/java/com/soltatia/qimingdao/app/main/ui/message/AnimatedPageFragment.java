/*
 * Shows one full-screen intro page with a background colour, a title image and a content image,
 * and can slide both images in from the side the first time the view is built. newInstance packs
 * the four settings into the argument Bundle, onCreate copies them into fields, and onCreateView
 * applies them and calls slideIn for each image. Each slide hides its view first and relies on
 * ShowViewListener to make the view visible when the animation starts.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseFragment;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.dialog.DisplayUtil;

public class AnimatedPageFragment extends BaseFragment {

	/**
	 * Resource ids read from the arguments in onCreate; bgColor is a colour resource id resolved
	 * through getResources().getColor, not a packed colour value.
	 */
	private int imageTitle, imageContent, bgColor;
	private boolean animate;

	/**
	 * The Bundle keys written here must match the ones onCreate reads back.
	 */
	public static AnimatedPageFragment newInstance(int imageTitle, int imageContent, int bg, boolean animate) {
		AnimatedPageFragment fragment = new AnimatedPageFragment();
		Bundle arg = new Bundle();
		arg.putInt("img_title", imageTitle);
		arg.putInt("img_content", imageContent);
		arg.putInt("bg_color", bg);
		arg.putBoolean("is_animate", animate);
		fragment.setArguments(arg);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.error("fragment", "onCreateView!!!!!!!!!!!");
		View view = inflater.inflate(2130903169, container, false);
		ImageView mTitleView = (ImageView) view.findViewById(R.id.intro_img_center_title);
		ImageView mContentView = (ImageView) view.findViewById(R.id.intro_content_text);
		view.setBackgroundColor(getResources().getColor(bgColor));
		mTitleView.setImageResource(imageTitle);
		mContentView.setImageResource(imageContent);

		if (animate) {
			Logger.error("fragment", "view.getwidth====>"+view.getWidth());
			// Cleared so that a later onCreateView on this same instance, such as when the view is
			// rebuilt, shows the images in place without replaying the slide.
			animate = false;
			// The content starts after 500 ms and the title after 700 ms. With the 200 ms
			// duration, the content moves from 500 to 700 ms and the title from 700 to 900 ms, so
			// the title follows straight after.
			slideIn(mContentView, 500L);
			slideIn(mTitleView, 700L);
		}
		return view;
	}

	public void slideIn(View v, long dur) {
		v.setVisibility(View.INVISIBLE);
		// Animates the view's x from the second value returned by DisplayUtil.getScreenSize down
		// to 0 at constant speed, after the given start delay.
		com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(v, "x", new float[] { DisplayUtil.getScreenSize(getActivity())[1], 0 });
		anim.setInterpolator(new LinearInterpolator());
		anim.setStartDelay(dur);
		anim.setDuration(200L);
		anim.start();
		anim.addListener(new ShowViewListener(this, v));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			imageTitle = args.getInt("img_title");
			imageContent = args.getInt("img_content");
			bgColor = args.getInt("bg_color");
			animate = args.getBoolean("is_animate");
		}
	}

}
