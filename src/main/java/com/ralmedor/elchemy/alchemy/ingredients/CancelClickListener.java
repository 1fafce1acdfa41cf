/*
 * Cancel button handler for the stock editor: sets result code -123450, the same code the editor
 * uses when started without an ingredient, and closes it.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final EditStockActivity activity;

    CancelClickListener(EditStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(-123450);
        activity.finish();
    }
}
