/*
 * Array adapter that renders ElchemyBean entries for the simulation spinners. It uses a simple row
 * layout in the dropdown and a vertical layout for the selected item. Each view keeps an
 * ItemViewHolder in its tag, created when the view is first inflated and reused when the view is
 * recycled. A null entry clears the holder instead of binding it.
 */
package com.ralmedor.elchemy.paywall.inventory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.datasource.ElchemyBean;

import java.util.List;

class ItemAdapter extends ArrayAdapter {
	final SimulationFragment fragment;
	
	public ItemAdapter(SimulationFragment fragment, Context context, List items) {
            super(context, R.layout.item_simple, R.id.item_name, items);
            
            this.fragment = fragment;
    }
            
            

    @Override
    public View getDropDownView(int position, View item, ViewGroup parent) {
        if (item == null) {
            item = View.inflate(fragment.getActivity(), R.layout.item_simple, null);

            ItemViewHolder holder = new ItemViewHolder(item);

            item.setTag(holder);
        }

        // A recycled view must come from this adapter, since its tag is cast to ItemViewHolder.
        ItemViewHolder holder = (ItemViewHolder) item .getTag();

        ElchemyBean bean = (ElchemyBean) getItem(position);

        if (bean == null) {
            holder.clear();
        } else {
            holder.bind(bean);
        }

        return item ;
    }

    @Override
    public View getView(int position, View item , ViewGroup parent) {
        if (item  == null) {
            item  = View.inflate(fragment.getActivity(), R.layout.item_vertical, null);

            ItemViewHolder holder = new ItemViewHolder(item );

            item .setTag(holder);
        }

        ItemViewHolder holder = (ItemViewHolder) item .getTag();

        ElchemyBean bean = (ElchemyBean) getItem(position);

        if (bean == null) {
            holder.clear();
        } else {
            holder.bind(bean);
        }

        return item ;
    }
}
