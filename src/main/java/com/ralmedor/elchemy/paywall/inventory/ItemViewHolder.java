/*
 * Caches the icon, name and subtitle views of one list row so each bind only sets values. bind
 * fills them from an ElchemyBean, and clear resets them to placeholder content.
 */
package com.ralmedor.elchemy.paywall.inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.datasource.ElchemyBean;

/**
 * 
 * Handles views created by {@link BeanListAdapter}.
 */

class ItemViewHolder {
   private ImageView iconView;
   private TextView nameView;
   private TextView secondaryView;
 
   public ItemViewHolder(View rootView) {
      iconView = (ImageView) rootView.findViewById(R.id.item_icon);
      nameView = (TextView) rootView.findViewById(R.id.item_name);
      secondaryView = (TextView) rootView.findViewById(R.id.item_secondary);
   }
 
   public void clear() {
      iconView.setImageResource(R.drawable.sim_bg); 
      nameView.setText(R.string.no_item);
      secondaryView.setText("");
   }
   public void bind(ElchemyBean entry) {
      // Get the values from the entry
      iconView.setImageResource(entry.getLocationIcon());
      nameView.setText(entry.getName());
      String secondaryText = entry.getSubtitle();
      // A null or empty subtitle collapses the third view with GONE. Any non-empty text makes it
      // visible again, which matters because recycled rows keep their previous visibility.
      if (secondaryText == null || secondaryText.equals("")) {
         // Hide the last view if it isn't needed.
         secondaryView.setVisibility(View.GONE);
      } else {
         // Show the secondary text.
         secondaryView.setVisibility(View.VISIBLE);
         secondaryView.setText(secondaryText);
      }
   }
}
