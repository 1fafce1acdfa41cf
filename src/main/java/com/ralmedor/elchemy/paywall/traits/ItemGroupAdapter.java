/*
 * Spinner adapter that shows each ItemGroup through a GroupItemHolder kept in the row view's tag,
 * and reuses recycled rows.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.ralmedor.elchemy.R;

import java.util.List;

class ItemGroupAdapter extends ArrayAdapter<ItemGroup> implements SpinnerAdapter {
    ItemGroupAdapter(Context context, List<ItemGroup> groups) {
        super(context, R.layout.group_craftitem, R.id.group_name, groups);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are built by getView and then get a different background, replacing the
        // one getView set.
        View v = getView(position, convertView, parent);
        v.setBackgroundResource(R.drawable.twilight_dusk);
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;

        // Only freshly inflated rows get a holder. Recycled rows come from this adapter and
        // already carry one, which the cast below depends on.
        if (convertView == null) {
            v = View.inflate(getContext(), R.layout.group_craftitem, null);
            v.setTag(new GroupItemHolder(getContext(), v));
        } else {
            v = convertView;
        }

        GroupItemHolder viewHolder = (GroupItemHolder) v.getTag();
        viewHolder.bind(getItem(position));
        v.setBackgroundResource(R.drawable.dusk);

        return v;
    }
}
