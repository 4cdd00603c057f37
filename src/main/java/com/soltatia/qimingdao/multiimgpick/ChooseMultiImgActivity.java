/*
 * Multi-image picker screen. It first shows the album list in the container, and showBucket swaps
 * in an image grid for one album, with a back-stack entry. Selected paths are kept in order in
 * selectedPaths, and a static map links each path to its thumbnail in the strip at the top.
 * Confirm returns the paths under EXTRA_IMG_PATHS with RESULT_OK; leaving any other way keeps
 * RESULT_CANCELED. initListeners preloads paths from AbCreateActivity.imagePaths and uses views
 * and the loader set in initViews, so initViews must run first.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseMultiImgActivity extends BaseActivity {

    /**
     * Static cap on selections, read by ImageClickListener and shown in the button label.
     */
    public static int maxSelectCount = 9;
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Static, so it outlives any one instance until onDestroy clears it. Adding the same path
     * again overwrites the earlier view entry.
     */
    public static Map selectedViews = new HashMap();

    /**
     * GALLERY_TAG lets RemoveImageListener find the image grid fragment. EXTRA_IMG_PATHS is the
     * key for the result.
     */
    public static String GALLERY_TAG = "gallery", EXTRA_IMG_PATHS = "img_paths";

    private LinearLayout selectedContainer;
    private Button confirmButton;
    private ImageLoader imageLoader;

    @Override
    protected void initData()
    {
        helper.title = "相册";
        helper.actionIcon = 0;
    }

    @Override
    protected int getLayoutId()
    {
        return 2130903048;
    }

    @Override
    protected void initViews()
    {
        selectedContainer = (LinearLayout) findViewById(R.id.selected_container);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        imageLoader = new ImageLoader(activity);
        // Set up front so that backing out without confirming returns RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        // API 19 and higher get the translucent-decor variant of the no-action-bar Holo theme.
        if (Build.VERSION.SDK_INT >= 19)
        {
            setTheme(android.R.style.Theme_Holo_NoActionBar_TranslucentDecor);
        } else
        {
            setTheme(android.R.style.Theme_Holo_NoActionBar);
        }
        Fragment f = new BucketListFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, f);
        ft.commit();
    }

    @Override
    protected void initListeners()
    {
        // The static list must be a non-null ArrayList of strings; otherwise the cast or the loop
        // throws.
        List<String> imgpathsStr = (ArrayList<String>) AbCreateActivity.imagePaths;
        for (String path : imgpathsStr)
        {
            addSelectedImage(path);
        }
    }

    @Override
    protected void initOthers()
    {
        
    }
    
    void showBucket(int id) {
        Bundle data = new Bundle();
        data.putInt("bucket", id);
        Fragment f = new ImageGridFragment();
        f.setArguments(data);
        // Added to the back stack, so Back returns from the grid to the album list.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, f, GALLERY_TAG).addToBackStack
                ((String) null).commit();
    }

    /**
     * Does not check the cap or duplicates; ImageClickListener enforces the cap before calling.
     * With three paths selected, the label reads "确认", a line break, then "3/9".
     */
    public void addSelectedImage(String path) {
        SquareImageView v = new SquareImageView(activity, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 100);
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        v.setPadding(20, 5, 5, 5);
        v.setOnClickListener(new RemoveImageListener(this, path));
        imageLoader.displayImage(path, v);
        selectedContainer.addView(v, params);
        selectedViews.put(path, v);
        selectedPaths.add(path);
        confirmButton.setText("" + "确认" + "\n" + selectedPaths.size() + "/" +
                maxSelectCount);
    }

    public void removeSelectedImage(String path) {
        // The view is taken out of the static map and removed from the strip in one step.
        // List.remove(Object) drops only the first matching path.
        selectedContainer.removeView((View) selectedViews.remove(path));
        selectedPaths.remove(path);
        if (selectedPaths.size() > 0) {
            confirmButton.setText("" + "确认" + "\n" + selectedPaths.size() + "/" +
                    maxSelectCount);
        } else {
            confirmButton.setText("" + "确认");
        }
    }

    public List getSelectedPaths() {
        // Returns the live field, not a copy, so callers see later adds and removes.
        return selectedPaths;
    }

    @Override
    protected void onDestroy() {
        // Clears the static map so the strip views are not kept after the activity is destroyed.
        selectedViews.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                Intent intent = new Intent();
                intent.putStringArrayListExtra(EXTRA_IMG_PATHS, selectedPaths);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
