/*
 * Shows the searchable, expandable list of alchemy ingredients, with all data taken from the
 * shared data cache. createAdapter loads the full list and wires in the click handler. search
 * replaces the items with the cache's matches for the typed text, and onResume reloads them. The
 * remaining overrides give the base class its title, layout, list id, header image and time
 * statistic key.
 */
package com.ralmedor.elchemy.alchemy.ingredients;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.application.PrefKey;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import java.util.List;

public class IngredientListFragment extends SearchListFragment<IAlchemyIngredient>
{

	/**
	 * Created on the first getInstance call and returned on every later one.
	 */
	private static IngredientListFragment instance = null;
	
	public static IngredientListFragment getInstance()
	{
		if (instance == null)
		{
			instance = new IngredientListFragment();
		}
		
		return instance;
	}
	
	@Override
	protected void search(String text)
	{
		List<IAlchemyIngredient> ingredients = AlchemyDataCache.getInstance().findIngredients(this.getActivity(), text);
		
		this.getAdapter().setItems(ingredients);
	}

	@Override
	public String getTitle()
	{
		return getString(R.string.title_inputs);
	}
	
	@Override
	protected int getHeaderImageResId()
	{
		return R.drawable.header_ingredients;
	}
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_layout;
	}

	@Override
	protected int getListViewId()
	{
		return R.id.item_list;
	}

	@Override
	protected ExpandableItemAdapter<IAlchemyIngredient> createAdapter()
	{
		// The handler receives this fragment twice: once as the fragment whose activity and list
		// view it uses, and once as the base search fragment for its superclass.
		List<IAlchemyIngredient> list = AlchemyDataCache.getInstance().getIngredients(this.getActivity());
		
		return new IngredientListAdapter(
				this.getActivity(),
				list,
				new IngredientItemClickHandler(this, this));
	}

	@Override
	protected StatsKey getTimeKey()
	{
		return StatsKey.TIME_INGREDIENTS;
	}

	/**
	 * Reloads the ingredients on every resume so changes made in other screens, such as stock
	 * edits, appear on return; a filter set before the reload is applied to the new items.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		List<IAlchemyIngredient> list = AlchemyDataCache.getInstance().getIngredients(this.getActivity());
		
		IngredientListAdapter adapter = (IngredientListAdapter)this.getAdapter();
		
		// Rows become selectable only when the count read for PRECISE_INVENTORY_ENABLED equals 1;
		// any other value, such as 0 or 2, turns selection off.
		adapter.setSelectable(AlchemyDataCache.getInstance().getUsageCount(this.getActivity(), PrefKey.PRECISE_INVENTORY_ENABLED, 0L) == 1L);
		
		adapter.replaceItems(list);
		// Must follow replaceItems, because selecting earlier would act on the items that are
		// about to be replaced.
		selectBean(filterBean);
	}
}
