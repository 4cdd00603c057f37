/*
 * Base screen for contact lists. initViews finds the search box, has the subclass set
 * contactAdapter through initAdapter, creates searchAdapter and adds a ContactListFragment tagged
 * "contact". initOthers registers three broadcast receivers and attaches the search listeners to
 * searchEditText, so it needs initViews to have run first. initData calls the subclass's
 * refreshData. Receivers and listeners in this package read fragmentManager, contactAdapter and
 * searchAdapter directly, so those fields must be set before any broadcast or click arrives.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.contact.adapter.ContactListAdapter;
import com.soltatia.qimingdao.app.contact.api.ContactRequest;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.net.RequestFactory;

public abstract class BaseContactActivity extends BaseActivity {

    protected FragmentManager fragmentManager;

    protected EditText searchEditText;

    SidebarReceiver sidebarReceiver;

    public EditText getSearchView() {
        return this.searchEditText;
    }

    @Override
    public void onClick(View view) {
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_base;
    }

    protected ContactListAdapter contactAdapter;

    protected ContactListAdapter searchAdapter;

    public ContactListAdapter getSearchAdapter() {
        return this.searchAdapter;
    }

    /**
     * A null or empty key returns before anything changes. The key is stored on searchAdapter even
     * when no search fragment exists. A request is posted only while fragmentManager finds a
     * fragment tagged "search", which SearchClickListener adds, and SearchCallback then fills
     * searchAdapter with the parsed users.
     */
    public void searchContacts(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        searchAdapter.setSearchKey(key);
        SearchFragment searchFragment = (SearchFragment) fragmentManager
                .findFragmentByTag("search");
        if (searchFragment != null) {
            com.android.volley.toolbox.StringRequest request = RequestFactory.newPostRequest(
                    ContactRequest.getSearchUrl(),
                    ContactRequest.searchParams(key), new SearchCallback(this,
                            activity, new UserParser()));
            enqueueRequest(request);
        }
    }

    @Override
    protected void initData() {
        refreshData();
    };

    @Override
    protected void initListeners() {
    };

    @Override
    protected void initOthers() {
        registerReceiver(new FavoriteChangeReceiver(this),
                new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_CONTACT_FAVORITE_CHANGE"));
        registerReceiver(new RecentAddReceiver(this),
                new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_CONTACT_RECENT_ADD"));
        sidebarReceiver = new SidebarReceiver(this);
        IntentFilter filter = new IntentFilter(
                "com.soltatia.qimingdao.action.RECEIVER_CONTACT_SIDEBAR_CHANGE");
        registerReceiver(sidebarReceiver, filter);

        searchEditText.setOnClickListener(new SearchClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    };

    @Override
    protected void initViews() {
        searchEditText = (EditText) findViewById(R.id.search_edit);
        initAdapter();
        // The search adapter starts with null data, mode 4 and an empty key; SearchCallback later
        // replaces its data.
        searchAdapter = new ContactListAdapter(activity, null, 4, "");
        fragmentManager = getSupportFragmentManager();
        // The fragment receives contactAdapter before it is added, so initAdapter must already
        // have assigned it. If it is null, the fragment builds its own adapter, and the receivers
        // here, which update contactAdapter, never reach that adapter.
        ContactListFragment fragment = new ContactListFragment();
        fragment.setContactAdapter(contactAdapter);
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.add(R.id.contact_fragment_base, fragment, "contact");
        trans.commit();
    };

    /**
     * Must assign contactAdapter; initViews calls it before handing that adapter to the list
     * fragment.
     */
    public abstract void initAdapter();

    /**
     * super pops the search fragment's back-stack entry when there is one. The screen then reloads
     * its data, resets the helper and shows the parent's tab bar again, which SearchClickListener
     * hid. getParent is cast to ContactTabActivity, so this activity must be hosted inside one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.err.println(fragmentManager.getFragments().size());
        refreshData();
        helper.reset();
        ((ContactTabActivity) getParent()).getTabContainer().setVisibility(
                View.VISIBLE);
    }

    /**
     * Reloads the contacts; it runs from initData and again after every back press.
     */
    public abstract void refreshData();

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
