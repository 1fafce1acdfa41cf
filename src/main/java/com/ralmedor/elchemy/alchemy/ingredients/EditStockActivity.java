/*
 * Screen for editing one ingredient's stock and unit price. It is started with the ingredient as a
 * parcelable extra and an optional expanded value that is handed back unchanged. The two button
 * listeners read the fields stockEdit, unitPriceEdit, ingredient and expanded, so onCreate must
 * fill them before any click. Without extras or an ingredient it finishes at once with result
 * -123450.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;

/**
 * Activity to edit an ingredient, which should be supplied to this activity
 * as an IAlchemyIngredient in the extra
 * 'com.ralmedor.elchemy.ingredients.EXTRA_INGREDIENT'.
 *
 */
public class EditStockActivity extends Activity {
    IAlchemyIngredient ingredient;
    EditText stockEdit;
    EditText unitPriceEdit;
    int expanded;

    private View.OnClickListener cancelListener = new CancelClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_stock);
        Bundle extras = getIntent().getExtras();
        ((Button) findViewById(R.id.ingredient_edit_cancel_btn)).setOnClickListener(cancelListener);
        ((Button) findViewById(R.id.ingredient_edit_ok_btn)).setOnClickListener(new OkClickListener(this));

        if (null != extras) {
            ingredient = (IAlchemyIngredient) extras.getParcelable("com.ralmedor.elchemy.ingredients.EXTRA_INGREDIENT");
            // Defaults to 0 when the caller passed no value; OkClickListener returns it in the
            // result.
            expanded = extras.getInt("com.ralmedor.elchemy.ingredients.EXTRA_EXPANDED", 0);

            if (null != ingredient) {
                TextView nameView = (TextView) findViewById(R.id.group_name);
                ImageView iconView = (ImageView) findViewById(R.id.group_icon);
                stockEdit = (EditText) findViewById(R.id.group_ingredient_count);
                unitPriceEdit = (EditText) findViewById(R.id.ingredient_unitprice);

                iconView.setImageResource(ingredient.getLocationIcon());
                nameView.setText(ingredient.getName());
                long stock = ingredient.getStock();
                // A zero stock or price shows as an empty field. On OK an empty stock becomes 0
                // and an empty price becomes 2, so a price of 0 left untouched is saved as 2.
                String stockStr = stock != 0 ? String.valueOf(stock) : "";
                stockEdit.setText(stockStr);
                long unit = ingredient.getUnitPrice();
                String unitStr = unit != 0 ? String.valueOf(unit) : "";
                unitPriceEdit.setText(unitStr);
            }
            else {
                Log.e("Elchemy", "No mIngredient supplied.");
                setResult(-123450);
                finish();
            }
        }
        else {
            Log.e("Elchemy", "No extras supplied.");
            setResult(-123450);
            finish();
        }
    }

}
