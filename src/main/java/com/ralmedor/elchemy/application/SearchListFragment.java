/*
 * Abstract list screen that shows items of type E in an expandable list and narrows them to a
 * picked bean. Subclasses supply the layout, list id, header image, adapter and search.
 * onViewCreated finds the views, builds the adapter and draws the header; onActivityCreated adds
 * the long-press menu and either runs the stored load callback or applies filterBean. Each pick
 * method stores the bean, passes it to the adapter, then calls refreshList to expand or collapse
 * groups and rewrite the header. onResume and onPause bracket a time span that is added to usage
 * stats.
 */
package com.ralmedor.elchemy.application;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionCallback;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.itemmenu.EnchantmentPickListener;
import com.ralmedor.elchemy.itemmenu.ItemPickListener;
import com.ralmedor.elchemy.trade.StockOrder;

public abstract class SearchListFragment<E> extends Fragment implements
		ItemPickListener, EnchantmentPickListener, ExpandCollapseListener {

	/**
	 * Package-visible so FilterLongClickListener and the menu listeners can look up the pressed
	 * row.
	 */
	ExpandableListView listView;
	/**
	 * Null until onViewCreated, so any pick method called earlier throws.
	 */
	ExpandableItemAdapter<E> adapter;
	private View filterButton;
	private EditText searchText;
	TextView filterText;
	/**
	 * The current filter, or null for the full list; cleared in onPause when there is a search
	 * box.
	 */
	protected ElchemyBean filterBean;
	private TextView filterName;
	private View header;
	/**
	 * Start time in milliseconds, set in onResume and read by recordTimeSpent.
	 */
	private long resumedAt;
	/**
	 * Set through setFilter; when present, onActivityCreated runs it instead of bindBean.
	 */
	private ActionCallback loadListener;

	/**
	 * Dispatches on the bean's runtime type in a fixed order, and the first match wins, so a bean
	 * of two listed types goes to the earlier branch. A null bean does nothing.
	 */
	private void bindBean() {
		if (filterBean != null) {
			if (filterBean instanceof IAlchemyIngredient) {
				onIngredientPicked((IAlchemyIngredient) filterBean);
			} else if (filterBean instanceof AlchemyAffect) {
				onAffectPicked((AlchemyAffect) filterBean);
			} else if (filterBean instanceof AlchemyRecipe) {
				onRecipePicked((AlchemyRecipe) filterBean);
			} else if (filterBean instanceof IngredientSource) {
				onSourcePicked((IngredientSource) filterBean);
			} else if (filterBean instanceof StockOrder) {
				onStockOrderPicked((StockOrder) filterBean);
			} else if (filterBean instanceof EnchantmentGlyph) {
				onGlyphPicked((EnchantmentGlyph) filterBean);
			} else if (filterBean instanceof EnchantmentRune) {
				onRunePicked((EnchantmentRune) filterBean);
			} else {
				Log.e("Elchemy", "Filter bean unhandled! " + filterBean);
			}
		}
	}

	/**
	 * A layout without these views leaves the fields null, which updateFilterHeader and onPause
	 * check before use.
	 */
	protected void initViews(View view) {
		searchText = (EditText) view.findViewById(R.id.search_text);
		filterButton = view.findViewById(R.id.list_filter_btn);
		filterButton.setOnClickListener(new FilterButtonListener(this));
		filterName = (TextView) view.findViewById(R.id.label_filter_name);
		filterText = (TextView) view.findViewById(R.id.label_filter_text);

	}

	@Override
	public final void onAffectPicked(AlchemyAffect affect) {
		filterBean = affect;
		adapter.onAffectPicked(affect);
		refreshList(filterBean);
	}

	@Override
	public final void onIngredientPicked(IAlchemyIngredient ingredient) {
		// Throws ClassCastException if the ingredient is not also an ElchemyBean.
		filterBean = (ElchemyBean) ingredient;
		adapter.onIngredientPicked(ingredient);
		refreshList(filterBean);
	}

	@Override
	public final void onRecipePicked(AlchemyRecipe recipe) {
		filterBean = recipe;
		adapter.onRecipePicked(recipe);
		refreshList(filterBean);
	}

	@Override
	public final void onSourcePicked(IngredientSource source) {
		filterBean = (ElchemyBean) source;
		adapter.onSourcePicked(source);
		refreshList(filterBean);
	}

	@Override
	public void setFilter(ActionCallback callback) {
		loadListener = callback;
	}

	@Override
	public final void selectBean(ElchemyBean filter) {
		filterBean = filter;
		bindBean();
	}

	@Override
	public final void onGlyphPicked(EnchantmentGlyph glyph) {
		filterBean = glyph;
		adapter.onGlyphPicked(glyph);
		refreshList(filterBean);
	}

	@Override
	public final void onRunePicked(EnchantmentRune rune) {
		filterBean = rune;
		adapter.onRunePicked(rune);
		refreshList(filterBean);
	}
	
	public final void onStockOrderPicked(StockOrder order){
		// Requires the order to also be an ElchemyBean.
		filterBean = (ElchemyBean) order;
		adapter.onStockOrderPicked(order);
		refreshList(filterBean);
	}

	protected abstract void search(String text);

	@Override
	public abstract String getTitle();

	/**
	 * Example: one matching group with shouldAutoExpand true expands group 0; with three groups
	 * every group is collapsed. The header is updated either way.
	 */
	protected void refreshList(ElchemyBean filter) {
		int groups = adapter.getGroupCount();

		if (groups == 1 && shouldAutoExpand()) {
			listView.expandGroup(0);
		} else {
			collapseAll();
		}
		updateFilterHeader(filter);
	}

	protected abstract int getHeaderImageResId();

	/**
	 * Example: a filter with 4 groups shows the bean's name and "4 matched" in white, hiding the
	 * search box; with no filter and 12 groups it shows "12 items" in grey.
	 */
	protected void updateFilterHeader(ElchemyBean filter) {

		if (filter != null) {

			if (filterButton != null) {
				filterButton.setVisibility(View.VISIBLE);
				searchText.setVisibility(View.GONE);
			}

			if (filterText != null) {
				filterName.setText(filter.getName());
				filterText.setText(adapter.getGroupCount() + " matched");
				filterText.setTextColor(Color.parseColor("#ffffff"));
			}
		} else {
			if (filterButton != null) {
				filterButton.setVisibility(View.GONE);
				if (shouldShowSearch()) {
					searchText.setVisibility(View.VISIBLE);
				} else {
					searchText.setVisibility(View.GONE);
				}
			}

			if (filterText != null) {
				filterText.setText(adapter.getGroupCount() + " items");
				filterText.setTextColor(Color.parseColor("#bbbbbb"));
			}
		}
	}

	protected abstract int getLayoutResId();

	protected abstract int getListViewId();

	protected abstract ExpandableItemAdapter<E> createAdapter();

	protected abstract StatsKey getTimeKey();

	/**
	 * Example: resumedAt 10000 and now 25000 add 15000 ms under this subclass's time key.
	 */
	public void recordTimeSpent() {
		long now = System.currentTimeMillis();
		long timeSpent = now - resumedAt;
		AlchemyDataCache.getInstance().addUsage(getActivity(), getTimeKey(),
				timeSpent);
	}

	public final ExpandableListView getListView() {
		return listView;
	}

	public final ExpandableItemAdapter<E> getAdapter() {
		return adapter;
	}

	@Override
	public boolean hasContent() {
		return true;
	}

	/**
	 * Restores the adapter's full list but leaves filterBean and the header unchanged.
	 */
	protected void resetAdapter() {
		adapter.resetFilter();
	}

	/**
	 * Hook: subclasses return false to keep a single result collapsed.
	 */
	protected boolean shouldAutoExpand() {
		return true;
	}

	protected boolean shouldShowSearch() {
		return true;
	}

	/**
	 * Uses the group count at call time, so only groups in the current, possibly filtered, list
	 * are collapsed.
	 */
	@Override
	public void collapseAll() {
		int groups = adapter.getGroupCount();
		for (int i = 0; i < groups; i++) {
			listView.collapseGroup(i);
		}
	}

	/**
	 * listView is set in onViewCreated, which runs before this method, so the listener can be
	 * attached here.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnItemLongClickListener(new FilterLongClickListener(this));
		if (loadListener != null) {
			loadListener.execute();
		} else {
			bindBean();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayoutResId(), container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the search, restores the full list and drops the filter, so the next visit starts
		// unfiltered.
		if (searchText != null) {
			searchText.setText("");
			adapter.resetFilter();
			filterBean = null;
		}
		recordTimeSpent();
	}

	@Override
	public void onResume() {
		// Sets the title and starts the timer that onPause stops.
		super.onResume();
		getActivity().setTitle(getTitle());
		resumedAt = System.currentTimeMillis();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		header = view.findViewById(R.id.elchemy_list_header);
		listView = (ExpandableListView) view.findViewById(getListViewId());

		
		ImageView headerBackground = (ImageView) view
				.findViewById(R.id.list_header_bg);

		int resId = getHeaderImageResId();
		
		// Ids of 0 or less use the default header image.
		if (resId > 0) {
			headerBackground.setImageResource(resId);
		} else {
			headerBackground.setImageResource(R.drawable.header_donations);
		}
		initViews(view);

		// Created after initViews so that refreshList can update the header views it found.
		adapter = createAdapter();
		listView.setAdapter(adapter);
		refreshList(filterBean);
		
		// The watcher is added after the first refresh, so setting up the list does not go through
		// it.
		if (searchText != null) {
			searchText.addTextChangedListener(new SearchTextWatcher(this));
		}
	}
	
	@Override
	public void expandAll(){
		int groups = adapter.getGroupCount();
		for(int i=0; i<groups; i++){
			
			listView.expandGroup(i);
		}
	}
}
