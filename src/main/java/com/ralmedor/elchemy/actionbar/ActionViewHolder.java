/*
 * Holds the icon, title and subtitle views of one inflated action row, looked up once, so
 * ActionAdapter can rebind a recycled row through the setters.
 */
package com.ralmedor.elchemy.actionbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class ActionViewHolder {
	
	final ActionAdapter adapter;
	
	private ImageView icon;
	private TextView title;
	private TextView subtitle;

	private boolean subtitleHidden;
	
	public ActionViewHolder(ActionAdapter adapter, View container) {
		this.adapter = adapter;
		
		this.subtitleHidden = true;
		
		// A lookup yields null when the row's layout lacks that id; setIcon and the subtitle
		// methods skip null views.
		this.icon = (ImageView) container.findViewById(R.id.icon);
		this.title = (TextView) container.findViewById(R.id.title);
		this.subtitle = (TextView) container.findViewById(R.id.subtitle);
		
	}
	
	public void setIcon(int newIcon) {
		if (icon != null) {
			icon.setImageResource(newIcon);
		}
	}

	public void setSubtitleHidden(boolean hidden) {
		this.subtitleHidden = hidden;
		
		if (subtitle != null) {
			if (subtitleHidden) {
				subtitle.setVisibility(View.GONE);
			} else {
				subtitle.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void setTitle(int newTitle) {
		title.setText(newTitle);
	}
	
	public void setSubtitle(int newSubtitle) {
		// Text is written only while the subtitle is shown, so text set while hidden is dropped.
		if (!subtitleHidden && subtitle != null)  {
			subtitle.setText(newSubtitle);
		}
	}
}
