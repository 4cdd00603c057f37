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

	private int imageTitle, imageContent, bgColor;
	private boolean animate;

	public static AnimatedPageFragment newInstance(int imageTitle, int imageContent, int bg, boolean animate) {
		AnimatedPageFragment fragment = new AnimatedPageFragment();
		Bundle arg = new Bundle();
		arg.putInt("img_title", imageTitle);
		arg.putInt("img_content", imageContent);
		arg.putInt("bg_color", bg);
		arg.putBoolean("is_animate", animate);
		fragment.b(arg);
		return fragment;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.error("fragment", "onCreateView!!!!!!!!!!!");
		View view = inflater.inflate(2130903169, container, false);
		ImageView mTitleView = (ImageView) view.findViewById(R.id.intro_img_center_title);
		ImageView mContentView = (ImageView) view.findViewById(R.id.intro_content_text);
		view.setBackgroundColor(d().getColor(bgColor));
		mTitleView.setImageResource(imageTitle);
		mContentView.setImageResource(imageContent);

		if (animate) {
			Logger.error("fragment", "view.getwidth====>"+view.getWidth());
			animate = false;
			slideIn(mContentView, 500L);
			slideIn(mTitleView, 700L);
		}
		return view;
	}

	public void slideIn(View v, long dur) {
		v.setVisibility(View.INVISIBLE);
		com.d.a.q anim = com.d.a.q.a(v, "x", new float[] { DisplayUtil.getScreenSize(c())[1], 0 });
		anim.a(new LinearInterpolator());
		anim.d(dur);
		anim.a(200L);
		anim.a();
		anim.a(new ShowViewListener(this, v));
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		Bundle args = b();
		if (args != null) {
			imageTitle = args.getInt("img_title");
			imageContent = args.getInt("img_content");
			bgColor = args.getInt("bg_color");
			animate = args.getBoolean("is_animate");
		}
	}

}
