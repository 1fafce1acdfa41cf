/*
 * Confirm handler for the stock editor: parses the two fields, stores them on the ingredient,
 * persists it and returns it with the expanded value under result -123451.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class OkClickListener implements View.OnClickListener {
    final EditStockActivity activity;

    OkClickListener(EditStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String countStr = activity.stockEdit.getText().toString();
            String unitStr = activity.unitPriceEdit.getText().toString();
            // Empty fields take defaults before parsing: stock 0 and price 2.
            countStr = countStr == null || countStr.length() == 0 ? "0" : countStr;
            unitStr = unitStr == null || unitStr.length() == 0 ? "2" : unitStr;
            // Both values are parsed before either setter runs, so text such as 12a fails with
            // NumberFormatException and leaves the ingredient unchanged.
            long count = Long.parseLong(countStr);
            long unit = Long.parseLong(unitStr);
            activity.ingredient.setStock(count);
            activity.ingredient.setUnitPrice(unit);
            activity.ingredient.persist(activity);

            // Tell the parent about it.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("com.ralmedor.elchemy.ingredients.EXTRA_INGREDIENT", activity.ingredient);
            returnIntent.putExtra("com.ralmedor.elchemy.ingredients.EXTRA_EXPANDED", activity.expanded);
            activity.setResult(-123451, returnIntent);
        }
        catch (NullPointerException e) {
            // Either failure sets result -123452 with no data; finish runs in every case.
            Log.d("Elchemy", "Failed to update stock info", e);
            activity.setResult(-123452);
        }
        catch (NumberFormatException e2) {
            Log.d("Elchemy", "Failed to update stock info", e2);
            activity.setResult(-123452);
        }
        activity.finish();
    }
}
