/*
 * Shows a list of option strings taken from one of two string-array resources and acts as its own
 * click listener. A tap hands the chosen option back to the calling activity as its result and
 * then closes that activity. The activity passed in supplies the inflater and the resources, and
 * it also receives the result.
 */
package com.soltatia.qimingdao.app.office.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltatia.qimingdao.R;

public class OptionListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * The constructor replaces this in both branches, so the initial eight-slot array is never
     * read.
     */
    private String[] items = new String[8];

    public OptionListAdapter(Activity activity, int type) {
        super();
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        // A type of 21 selects the leave-type array; any other value selects the
        // reimbursement-type array.
        if (type == 21) {
            this.items = this.activity.getResources().getStringArray(R.array.ioffice_leave_type);
        } else {
            this.items = this.activity.getResources().getStringArray(R.array.ioffice_reimb_type);
        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; onItemClick below works from the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.list_option_text, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(items[position]);
        return view;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // The option text goes back under INTENT_STR and its index under INTENT_INT, so a tap at
        // position 2 returns the third string and the int 2; finish() then ends the activity with
        // that result.
        Intent intent = new Intent();
        intent.putExtra("INTENT_STR", items[position]);
        intent.putExtra("INTENT_INT", position);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();

    }
}
