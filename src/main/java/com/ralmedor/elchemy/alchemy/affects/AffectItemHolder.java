/*
 * Keeps the icon, name and tag views of one child row from the item_tagged layout so the adapter
 * can recycle rows. bindTag picks the tag text and colors from what the row stands for.
 */
package com.ralmedor.elchemy.alchemy.affects;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

class AffectItemHolder {
    final AffectAdapter adapter;
    private ImageView iconView;
    private TextView nameView;
    private TextView tagView;

    public AffectItemHolder(AffectAdapter adapter, View itemView) {
        super();
        this.adapter = adapter;
        iconView = (ImageView) itemView.findViewById(R.id.item_icon);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        tagView = (TextView) itemView.findViewById(R.id.item_tag);
    }

    public void setIcon(int iconResId) {
        iconView.setImageResource(iconResId);
    }

    /**
     * Solvent gives a solvent tag in metallic blue, reagent a reagent tag in metallic yellow, both
     * with the name in logo blue; neither gives a recipe tag in metallic green with the name in
     * logo green. When both flags are true the solvent case wins. Name colors come from the
     * adapter's activity, tag colors from the passed context.
     */
    public void bindTag(Context context, boolean isSolvent, boolean isReagent) {
        if(isSolvent || isReagent) {
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.logo_blue));
            if(isSolvent) {
                tagView.setText(R.string.solvent);
                tagView.setTextColor(context.getResources().getColor(R.color.metallic_blue));
             } else {
                tagView.setText(R.string.reagent);
                tagView.setTextColor(context.getResources().getColor(R.color.metallic_yellow));
            }
        } else {
            nameView.setTextColor(adapter.activity.getResources().getColor(R.color.logo_green));
            tagView.setText(R.string.recipe);
            tagView.setTextColor(context.getResources().getColor(R.color.metallic_green));
        }
    }

    public void setName(String name) {
        nameView.setText(name);
    }

}
