/*
 * Feeds a list of beans into a ListView. setItems swaps the backing list and notifies observers.
 * getView inflates a simple row only when no recycled view is given, and caches an ItemViewHolder
 * in its tag so later binds skip view lookups. The list starts empty, so getCount returns zero
 * until setItems is called.
 */
package com.ralmedor.elchemy.paywall.inventory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.datasource.ElchemyBean;

import java.util.ArrayList;
import java.util.List;

class BeanListAdapter<T extends ElchemyBean> extends BaseAdapter {

   private List<T> items;
   private SimulationFragment fragment;
   
   public BeanListAdapter(SimulationFragment fragment) {
      this.fragment = fragment;
      items = new ArrayList<T>();
   }
   
   /**
    * Returns the item that this BeanListAdapter represents at the given position
    * @param position the item's position
    * @return the entry
    */
   public T getItemAt(int position) {
      return items.get(position);
   }

   /**
    * Updates the adapter's items.
    * @param items the new items
    */
   public void setItems(List<T> items) {
      // The given list is kept by reference, so the caller's later changes to it are what the
      // adapter reads.
      this.items = items;
      notifyDataSetChanged();
   }
   
   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public Object getItem(int position) {
      return getItemAt(position);
   }

   @Override
   public long getItemId(int position) {
      return 0;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) { 
         convertView = View.inflate(fragment.getActivity(), R.layout.item_simple, null);
         // The holder is stored only when a view is first inflated, and recycled views reuse it.
         convertView.setTag(new ItemViewHolder(convertView));
      }
      ((ItemViewHolder)convertView.getTag()).bind(getItemAt(position));
      return convertView;
   }
}
