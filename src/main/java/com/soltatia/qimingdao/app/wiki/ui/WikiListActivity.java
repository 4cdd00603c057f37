/*
 * Wiki list screen. On start it loads categories, either by a network request whose WikiListLoader
 * fills wikiItems later, or offline by adding two fixed categories, then shows the cached "new"
 * list and starts a refresh. Clicking the left title bar opens a dropdown of category names, and
 * CategoryClickListener swaps in an adapter for the chosen one. listView, wikiItems,
 * selectedNames, helper and createAdapter are package-visible because that listener and the loader
 * use them directly.
 */
package com.soltatia.qimingdao.app.wiki.ui;

import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.wiki.adapter.WikiListAdapter;
import com.soltatia.qimingdao.app.wiki.api.WikiUrlBuilder;
import com.soltatia.qimingdao.app.wiki.db.WikiDatabaseHelper;
import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.app.wiki.parser.WikiCategoryParser;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.login.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档列表
 * 
 */
public class WikiListActivity extends BaseActivity {

    QMPtrUpAndDownListview listView;

    /**
     * Filled by WikiListLoader or by the offline branch of loadCategories; both listeners cast
     * each element to WikiCategory.
     */
    List<Marker> wikiItems = new ArrayList<Marker>();
    /**
     * Replaced with a fresh list of names each time the dropdown is opened.
     */
    List<String> selectedNames = new ArrayList<String>();
    private WikiListAdapter adapter;

    /**
     * A null category or type "new" shows cached "new" rows; any other type, such as "collect",
     * shows cached "collect" rows but passes the category's own type and id to the adapter. The
     * adapter is also kept in the field.
     */
    WikiListAdapter createAdapter(WikiCategory category){
        if (category == null || category.getType().equals("new")) {
            adapter = new WikiListAdapter(
                    activity,loadLocalWikis("new"), "new", null);
        } else {
            adapter = new WikiListAdapter(
                    activity,loadLocalWikis("collect"), category.getType(), category.getCategoryId());
        }
        return adapter;
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wiki_list;
	}

    /**
     * A new helper per call; queryByType closes the database itself.
     */
    protected List loadLocalWikis(String type){
      return   new WikiDatabaseHelper(activity).queryByType(type);
    }

	@Override
	protected void initData() {
		helper.title = getResources().getString(R.string.wiki_newlist);
		helper.titleIcon = R.drawable.icon_navbar_dongtai;
		helper.backClickListener = this;
		helper.type = 0;
	}

    private List collectNames(List<Marker> datas){
        List<String> arrays =  new ArrayList<String>();
        for (Marker module : datas){
            WikiCategory model = (WikiCategory)module;
            arrays.add(model.getName());
        }
        return arrays;
    }

    /**
     * With a network, wikiItems stays empty until the response arrives. Offline it appends two
     * entries without clearing first; onClick only calls this again when the list is empty.
     */
    private void loadCategories(){
        if (NetworkUtil.isNetworkAvailable(activity)){
            startRequest(RequestFactory.newGetRequest(WikiUrlBuilder.getDomain(), new WikiListLoader(this, activity, new WikiCategoryParser())));
        } else {

            WikiCategory model = new WikiCategory();
            model.setName(getString(R.string.wiki_newlist));
            model.setType("new");
            wikiItems.add(model);

            WikiCategory model2 = new WikiCategory();
            model2.setName("收藏的文档");
            model2.setType("collect");
            wikiItems.add(model2);
        }
    }

	@Override
	protected void initListeners() {

        loadCategories();
        // Built with a null category, so the first list is always the cached "new" rows; the same
        // adapter also handles item clicks.
        WikiListAdapter adapter = createAdapter(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);

        DialogUtil.showProgress(activity);
        listView.setRefreshing();
	}

	@Override
	protected void initViews() {
        listView = (QMPtrUpAndDownListview) findViewById(R.id.mListView);
        listView.setBackgroundColor(getResources().getColor(R.color.common_frame_bg));

	}

	@Override
	protected void initOthers() {
	
	}

	@Override
	public void onClick(View v) {

        // While no categories are loaded, any click, including the back button that this also
        // handles, retries loading instead of opening the dropdown.
        if (wikiItems.isEmpty()) {
            loadCategories();
        } else {

            switch (v.getId()) {
                case R.id.titlebar_ll_left:
                    selectedNames = collectNames(wikiItems);
                    helper.titleIcon = R.drawable.icon_contracts_up;
                    helper.refresh();
                    DialogUtil.showDropdownPopup(selectedNames,helper.title,helper,2,new CategoryClickListener(this));
                    break;
            }
        }

	}

}
