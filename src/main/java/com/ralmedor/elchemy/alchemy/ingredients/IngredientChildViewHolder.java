/*
 * Holds the views of one ingredient child row so they are found only once and can then be filled
 * many times. The constructor looks up every text, icon and clickable area. Callers then fill the
 * row through the setters and bindClickListeners. Each number setter writes one text field, some
 * with a leading sign. The four affect setters share bindAffect. The listeners installed on the
 * clickable areas reach the adapter's listener through the adapter field, so every area's click is
 * routed to that one listener.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;

/**
 * A holder for an IngredientListFragment list child item.
 */
class IngredientChildViewHolder
{
	/**
	 * Read by the click listeners to reach the adapter's listener, so none of them needs its own
	 * reference to the adapter.
	 */
	final IngredientListAdapter adapter;
	
	private TextView unitPriceText;
	private TextView recipeCountText;
	private TextView stockText;
	private TextView sourceCountText;
	private TextView onSaleText;
	private TextView stockValueText;
	private TextView onOrderText;
	private TextView affectText1;
	private TextView onSaleValueText;
	private TextView affectText2;
	private TextView onOrderValueText;
	private TextView affectText3;
	private TextView affectText4;
	private ImageView affectIcon1;
	private ImageView affectIcon2;
	private ImageView affectIcon3;
	private ImageView affectIcon4;
	/**
	 * Clickable regions of the row; bindClickListeners gives each region a listener for one
	 * callback.
	 */
	private View affectsArea;
	private View detailsArea;
	private View recipesArea;
	private View sourcesArea;
	private View sellingArea;
	private View buyingArea;
	
	public IngredientChildViewHolder(IngredientListAdapter adapter, View view)
	{
		this.adapter = adapter;
		
		// Lookups happen once per holder; an id missing from the layout leaves its field null, and
		// the failure only shows later when a setter or bindClickListeners uses that field.
		this.affectIcon1 = (ImageView) view.findViewById(R.id.affect_icon_1);
		this.affectIcon2 = (ImageView) view.findViewById(R.id.affect_icon_2);
		this.affectIcon3 = (ImageView) view.findViewById(R.id.affect_icon_3);
		this.affectIcon4 = (ImageView) view.findViewById(R.id.affect_icon_4);
		
		this.affectText1 = (TextView) view.findViewById(R.id.ingredient_affect_1);
		this.affectText2 = (TextView) view.findViewById(R.id.ingredient_affect_2);
		this.affectText3 = (TextView) view.findViewById(R.id.ingredient_affect_3);
		this.affectText4 = (TextView) view.findViewById(R.id.ingredient_affect_4);
		this.onSaleText = (TextView) view.findViewById(R.id.ingredient_on_sale);
		this.onOrderText = (TextView) view.findViewById(R.id.ingredient_on_order);
		this.stockText = (TextView) view.findViewById(R.id.ingredient_stock);
		this.stockValueText = (TextView) view.findViewById(R.id.ingredient_stock_value);
		this.onSaleValueText = (TextView) view.findViewById(R.id.ingredient_on_sale_value);
		this.recipeCountText = (TextView) view.findViewById(R.id.ingredient_recipe_count);
		this.sourceCountText = (TextView) view.findViewById(R.id.ingredient_source_count);
		this.onOrderValueText = (TextView) view.findViewById(R.id.ingredient_on_order_value);
		this.unitPriceText = (TextView) view.findViewById(R.id.ingredient_unit_price);

		// get clickable areas
		this.affectsArea = view.findViewById(R.id.ing_click_area_affects);
		this.detailsArea = view.findViewById(R.id.ing_click_area_details);
		this.recipesArea = view.findViewById(R.id.ing_click_area_recipes);
		this.sourcesArea = view.findViewById(R.id.ing_click_area_sources);
		this.sellingArea = view.findViewById(R.id.ing_click_area_selling);
		this.buyingArea = view.findViewById(R.id.ing_click_area_buying);
	}

	/**
	 * Fills one affect slot. A null affect marks the slot as empty and shows "-" in yellow with
	 * the launcher icon. Otherwise the slot shows the affect's name and location icon, in red for
	 * a negative affect and green for any other.
	 */
	private void bindAffect(Context context, AlchemyAffect affect, TextView affectText, ImageView affectIcon)
	{
		if (affect != null)
		{
			affectText.setText(affect.getName());
			affectIcon.setImageResource(affect.getLocationIcon());
			
			if (affect.isNegative())
			{
				affectText.setTextColor(context.getResources().getColor(R.color.metallic_red));
			}
			else
			{
				affectText.setTextColor(context.getResources().getColor(R.color.metallic_green));
			}
		}
		else
		{
			affectText.setText("-");
			affectText.setTextColor(context.getResources().getColor(R.color.metallic_yellow));
			affectIcon.setImageResource(R.drawable.ic_launcher);
		}
	}

	/**
	 * Each call replaces the listeners from the previous bind, and the new listeners capture this
	 * ingredient and index. It must therefore run whenever the holder shows another ingredient or
	 * position, or clicks would report the old row.
	 */
	void bindClickListeners(IAlchemyIngredient ing, int index)
	{
		this.affectsArea.setOnClickListener(new AffectClickListener(this, index, ing));
		this.detailsArea.setOnClickListener(new DetailsClickListener(this, index, ing));
		this.recipesArea.setOnClickListener(new RecipesClickListener(this, index, ing));
		this.sourcesArea.setOnClickListener(new SourcesClickListener(this, index, ing));
		this.sellingArea.setOnClickListener(new SellingClickListener(this, index, ing));
		this.buyingArea.setOnClickListener(new BuyingClickListener(this, index, ing));
	}

	/**
	 * Adds an explicit "+" so a positive price reads as a gain, for example 25 shows as "+25";
	 * zero shows as "0" and a negative number keeps its own sign.
	 */
	public void setUnitPrice(long unitPrice)
	{
		String polarityText = unitPrice > 0 ? "+" : "";
		this.unitPriceText.setText(polarityText + unitPrice);
	}
	
	/**
	 * Slots 1 to 4 differ only in which text and icon views they fill; passing null resets a slot
	 * to the placeholder.
	 */
	public void setAffect1(Context context, AlchemyAffect affect)
	{
		bindAffect(context, affect, this.affectText1, this.affectIcon1);
	}

	/**
	 * Any nonzero value gets a leading "+", so 40 shows as "+40"; zero shows as "0".
	 */
	public void setOnSaleValue(long value)
	{
		String polarityText = value != 0 ? "+" : "";
		this.onSaleValueText.setText(polarityText + value);
	}

	public void setAffect2(Context context, AlchemyAffect affect)
	{
		bindAffect(context, affect, this.affectText2, this.affectIcon2);
	}

	/**
	 * Any nonzero value gets a leading "-", so 40 shows as "-40"; zero shows as "0".
	 */
	public void setOnOrderValue(long value)
	{
		String polarityText = value != 0 ? "-" : "";
		this.onOrderValueText.setText(polarityText + value);
	}

	public void setAffect3(Context context, AlchemyAffect affect)
	{
		bindAffect(context, affect, this.affectText3, this.affectIcon3);
	}

	/**
	 * Only positive stock gets a "+", so 3 shows as "+3"; zero and negative values show unchanged.
	 */
	public void setStock(long stock)
	{
		String polarityText = stock > 0 ? "+" : "";
		this.stockText.setText(polarityText + stock);
	}

	public void setAffect4(Context context, AlchemyAffect affect)
	{
		bindAffect(context, affect, this.affectText4, this.affectIcon4);
	}

	/**
	 * Same rule as stock: 120 shows as "+120", and zero shows as "0".
	 */
	public void setStockValue(long stockValue)
	{
		String polarityText = stockValue > 0 ? "+" : "";
		this.stockValueText.setText(polarityText + stockValue);
	}

	/**
	 * Counts are shown bare, without any sign.
	 */
	public void setRecipeCount(long recipeCount)
	{
		this.recipeCountText.setText(String.valueOf(recipeCount));
	}

	public void setSourceCount(long sourceCount)
	{
		this.sourceCountText.setText(String.valueOf(sourceCount));
	}

	/**
	 * A nonzero order count gets a "+", so 5 shows as "+5"; zero shows as "0".
	 */
	public void setOnOrder(long onOrder)
	{
		String polarityText = onOrder == 0 ? "" : "+";
		this.onOrderText.setText(polarityText + onOrder);
	}

	/**
	 * A nonzero sale count gets a "-", so 5 shows as "-5"; zero shows as "0".
	 */
	public void setOnSale(long onSale)
	{
		String polarityText = onSale == 0 ? "" : "-";
		this.onSaleText.setText(polarityText + onSale);
	}
}
