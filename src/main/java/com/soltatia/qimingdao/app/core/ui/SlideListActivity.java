/*
 * Base screen with a main pull-to-refresh list and a sliding side panel of categories. Subclasses
 * supply the main adapter, the side adapter and the keyword. initViews finds the views, and
 * initOthers wires the main adapter and sizes the panel. Attaching to the window starts the
 * category request, whose ListLoadCallback fills items and swaps in the side adapter. The title's
 * action button toggles the panel through onClick.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.adapter.CategoryListAdapter;
import com.soltatia.qimingdao.app.core.adapter.EmptyAdapter;
import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.app.wiki.parser.WikiCategoryParser;
import com.soltatia.qimingdao.dialog.DisplayUtil;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.customview.SlideHolder;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class SlideListActivity extends BaseActivity {

    protected WikiCategory currentItem;

    protected SlideHolder slideHolder;
    protected ListView sideListView;
    protected CategoryListAdapter sideAdapter;

    public QMPtrUpAndDownListview pullListView;
    private LinearLayout sidePanel;

    /**
     * Category list shared with ListLoadCallback, which clears and refills it before calling
     * createSideAdapter.
     */
    public List items = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slidelist;
    }

    @Override
    public boolean isFlingEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        helper.title = getResources().getString(R.string.slidelist_title);
        helper.titleIcon = R.drawable.actionbar_ic_refresh;
        // Registering this activity routes the title button's click to onClick below.
        helper.actionClickListener = this;
    }

    protected JsonParser createRequestParser() {
        return new WikiCategoryParser();
    }

    /**
     * initOthers calls this with null; the returned adapter also serves as the main list's
     * item-click listener.
     */
    public abstract BaseListAdapter createAdapter(WikiCategory full);

    protected abstract CategoryListAdapter createSideAdapter();

    protected abstract String getKeyword();

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        slideHolder = (SlideHolder) findViewById(R.id.slide_holder);
        pullListView = (QMPtrUpAndDownListview) findViewById(R.id.exlistview_common);
        ((ListView)pullListView.getRefreshableView()).setDividerHeight(1);
        sidePanel = (LinearLayout) findViewById(R.id.side_panel);
        sideListView = (ListView) findViewById(R.id.side_listview);
        sideListView.setDividerHeight(1);
    }

    @Override
    protected void initOthers() {
        slideHolder.setDirection(-1);
        BaseListAdapter adapter = createAdapter(null);
        pullListView.setAdapter(adapter);

        pullListView.setOnItemClickListener(adapter);
        // 侧栏宽度取可见区域尺寸的 5/6
        ViewGroup.LayoutParams layoutParams = sidePanel.getLayoutParams();
        // Multiplying before dividing keeps integer precision: for 1000, 1000 * 5 / 6 gives 833,
        // while 1000 / 6 * 5 would give 830.
        layoutParams.width = DisplayUtil.getVisibleFrameSize(activity)[1] * 5 / 6;
        // The width only takes effect once the params are set back on the panel.
        sidePanel.setLayoutParams(layoutParams);
        // Placeholder so the side list has an adapter until the category response replaces it.
        sideListView.setAdapter(new EmptyAdapter(activity, null));
    }

    @Override
    public void onAttachedToWindow() {
        // An empty or null keyword means no request is sent, and the side list keeps its
        // placeholder.
        if (!TextUtils.isEmpty(getKeyword())) {
            loadData();
        }
        super.onAttachedToWindow();
    }

    private void loadData() {
        // getKeyword() fills the slot that other callers fill with a CrmApi address;
        // ListLoadCallback handles parsed results and ListContextCallback handles errors.
        startRequest(RequestFactory.newGetRequest(getKeyword(),
                new ListLoadCallback(this, activity, createRequestParser()),
                new ListContextCallback(this, activity)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_right: slideHolder.toggle(); break;
        }
    }
}
