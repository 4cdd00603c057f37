/*
 * Shows search results using the host BaseContactActivity's searchAdapter instead of its own, so
 * data set by SearchCallback appears in this list. Pull-to-refresh is disabled. When the fragment
 * is destroyed it empties the shared adapter and the search box so the next search starts blank.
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
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

public class SearchFragment extends Fragment {

    QMPtrUpAndDownListview listView;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.contact_search_layout,
                null);
        this.listView = ((QMPtrUpAndDownListview) view
                .findViewById(R.id.list_view));
        ((ListView) this.listView.getRefreshableView()).setDivider(this.getActivity()
                .getResources().getDrawable(R.drawable.list_divider_dup));
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseContactActivity or the cast throws; the shared adapter also
        // serves as the item click listener.
        BaseContactActivity context = (BaseContactActivity) this.getActivity();
        this.listView.setAdapter(context.getSearchAdapter());
        this.listView.setOnItemClickListener(context.getSearchAdapter());
    }
    
    
    @Override
    public void onDestroy() {
        // clearData alone leaves the list view unaware, so notifyDataSetChanged follows before the
        // search text is emptied.
        BaseContactActivity context = (BaseContactActivity) this.getActivity();
        context.getSearchAdapter().clearData();
        context.getSearchAdapter().notifyDataSetChanged();
        context.getSearchView().setText("");
        super.onDestroy();
    }
}
