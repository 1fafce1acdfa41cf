package com.ralmedor.elchemy.actionbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ralmedor.elchemy.R;

import java.util.List;

/**
 * Adapter for the action bar list, serving header rows, normal action rows and a single image row
 * for the partner action.
 */
public class ActionAdapter extends ArrayAdapter<ActionItem> {

	Context context;

	public ActionAdapter(Context context, List<ActionItem> objects) {
		super(context, R.layout.actionbar_list_item, R.id.title, objects);
		this.context = context;
	}
	
	@Override
	public long getItemId(int i) {
		// Ids come from the action type's ordinal, so two items of the same type share an id.
		return getItem(i).getType().ordinal();
	}
	
	@Override
	public int getItemViewType(int position) {
		// View type 0 is the header layout and 1 the normal layout; these must stay below
		// getViewTypeCount().
		if (getItem(position).isHeader()) {
			return 0;
		} else {
			return 1;
		}
	}
	
	@Override
	public int getViewTypeCount() {
		//There are two types, the header layout and the standard action layout.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ActionItem action = getItem(position);
		
		//If the type of convert view doesn't match, inflate new
		if (action.getType().equals(ActionType.PARTNER_ACTION)) {
			if (convertView == null || !(convertView instanceof ImageView)) {
				convertView = new ImageView(context);
				((ImageView)convertView).setImageResource(R.drawable.elderscrollsinfo);
			}
			//Partner view opens the partner splash screen when clicked.
			convertView.setOnClickListener(new PartnerClickListener(this));
			convertView.setBackgroundResource(R.color.logo_blue_trans);
		} else {
			// Recycled partner images have no holder tag and must be replaced before getTag() is
			// cast below.
			if (convertView == null || convertView instanceof ImageView){
				int layoutId = R.layout.actionbar_list_item;
				//Can only be normal view, create and apply view.
				if (action.isHeader()) {
					layoutId = R.layout.actionbar_header_item;
				}			
				// Header and normal rows share view type 1 or 0 separately, so a recycled view
				// already matches its layout here.
				convertView = View.inflate(context, layoutId, null);
				ActionViewHolder holder = new ActionViewHolder(this, convertView);
				convertView.setTag(holder);
			}
			
			//convert view has been chosen, update data.
			ActionViewHolder holder = (ActionViewHolder)convertView.getTag();
			holder.setIcon(action.getIconRes());
			holder.setTitle(action.getTitleRes());
			// The subtitle is still hidden when this runs, so its text is not applied; order
			// matters if that changes.
			holder.setSubtitle(action.getSubtitleRes());
			holder.setSubtitleHidden(true);
			
			//If the line is a header item, it's disabled.
			convertView.setEnabled(!action.isHeader());
		}

		return convertView;
	}
}
