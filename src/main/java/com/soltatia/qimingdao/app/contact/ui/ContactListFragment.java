/*
 * Shows the main contact list in a pull-to-refresh list with a SideBar beside it. The host passes
 * in an adapter through setContactAdapter before adding the fragment. onCreateView finds and
 * styles the views. onActivityCreated attaches the adapter, creating one if none was given, then
 * shows a progress dialog and starts a refresh. onResume and SidebarReceiver call refreshSidebar
 * to bind the side bar to the list's inner ListView.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.contact.adapter.ContactListAdapter;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.customview.SideBar;

public class ContactListFragment extends Fragment {

    public static Fragment newInstance() {
        return new ContactListFragment();
    }

    QMPtrUpAndDownListview listView;
    ContactListAdapter contactAdapter;
    SideBar sideBar;

    /**
     * Needs sideBar and listView from onCreateView, because both are null until the view has been
     * inflated.
     */
    public void refreshSidebar() {
        sideBar.setListView((ListView) listView.getRefreshableView());
        sideBar.invalidate();
        Logger.info("Sidebar", "修改sidebar完成");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so no container is used to resolve the root's
        // layout params.
        View view = inflater.inflate(
                R.layout.fragment_contact_base, null);
        listView = (QMPtrUpAndDownListview) view
                .findViewById(R.id.list_view);
        sideBar = (SideBar) view.findViewById(R.id.sidebar);
        ((ListView) this.listView.getRefreshableView()).setDivider(this.getActivity()
                .getResources().getDrawable(R.drawable.list_divider));
        ((ListView) this.listView.getRefreshableView()).setDividerHeight(1);
        ((ListView) this.listView.getRefreshableView())
                .setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        return view;
    }

    public void setContactAdapter(ContactListAdapter adapter) {
        contactAdapter = adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("ContactFragment", "onActivityCreated!!!!!!!!!!!!!!!!!!!");
        // When the host supplied no adapter, a fallback is made with null data and mode 2.
        if (contactAdapter == null) {
            contactAdapter = new ContactListAdapter(this.getActivity(), null,
                    2, null);
        }
        listView.setAdapter(contactAdapter);
        // The adapter also serves as the item click listener.
        listView.setOnItemClickListener(contactAdapter);
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ((ListView) listView.getRefreshableView()).setSelected(true);
        // Shows a progress dialog and puts the list straight into its refreshing state, so a load
        // starts without the user pulling.
        DialogUtil.showProgress(getActivity());
        listView.setRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSidebar();
    }
}
