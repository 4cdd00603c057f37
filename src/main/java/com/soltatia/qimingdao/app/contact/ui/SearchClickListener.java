/*
 * Tap handler for the search box. It shows the search bar and hides the parent's tab bar. On the
 * first tap it also adds a SearchFragment tagged "search" over the contact list.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.soltatia.qimingdao.R;

class SearchClickListener implements View.OnClickListener {

    final BaseContactActivity activity;

    SearchClickListener(BaseContactActivity baseContactActivity) {
        activity = baseContactActivity;
    }

    @Override
    public void onClick(View view) {
        SearchFragment search = (SearchFragment) this.activity.fragmentManager.findFragmentByTag("search");
        this.activity.helper.showSearchBar();
        ((ContactTabActivity) this.activity.getParent()).getTabContainer().setVisibility(View.GONE);
        // Looking the fragment up by tag keeps repeated taps from stacking fragments. The
        // back-stack entry lets Back remove it, after which BaseContactActivity.onBackPressed
        // shows the tab bar again.
        if (search == null) {
            search = new SearchFragment();
            FragmentTransaction trans = this.activity.fragmentManager.beginTransaction();
            trans.add(R.id.contact_fragment_base, search, "search");
            trans.addToBackStack("");
            trans.commit();
        }
    }

}
