/*
 * Base adapter for an expandable list whose groups are the items of a list, each group's child
 * being that same item. Two lists are kept: items is what the list shows, and originalItems is the
 * full set that resetFilter goes back to. Subclasses narrow the view by calling setItems with a
 * smaller list from the pick callbacks, and every change is announced through one
 * DataSetObservable to the observers the list view registers.
 */
package com.ralmedor.elchemy.application;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.widget.ExpandableListAdapter;

import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.itemmenu.EnchantmentPickListener;
import com.ralmedor.elchemy.itemmenu.ItemPickListener;
import com.ralmedor.elchemy.trade.IStockOrderTradeable;
import com.ralmedor.elchemy.trade.StockOrder;

import java.util.List;

public abstract class ExpandableItemAdapter<E> implements ExpandableListAdapter, ItemPickListener, EnchantmentPickListener{

	/**
	 * The list now shown; filters swap it, while originalItems stays as it was.
	 */
	private List<E> items;
	
	private final DataSetObservable dataSetObservable = new DataSetObservable();
	
	private List<E> originalItems;

	/**
	 * Both fields start as the same list, so there is no filter until setItems is called with
	 * another list.
	 */
	protected ExpandableItemAdapter(List<E> list) {
		setItems(list);
		setOriginalItems(list);
	}

	protected final E getItem(int index) {
		return items.get(index);
	}
	
	public void notifyDataChanged() {
		dataSetObservable.notifyChanged();
	}

	/**
	 * Clears any filter first and then applies one by tradeable type: 8801 goes to
	 * onIngredientPicked and 8802 to onRecipePicked; any other type, or a null order, leaves the
	 * full list showing.
	 */
	public void onStockOrderPicked(StockOrder order) {
		resetFilter();
		if (order != null) {
			
			IStockOrderTradeable tradeable = order.getTradeable();
			
			switch(tradeable.getTradeableType()){
			case 8801:
				onIngredientPicked((IAlchemyIngredient) tradeable);
				break;
			case 8802:
				onRecipePicked((AlchemyRecipe) tradeable);
				break;
			default:
				resetFilter();
				break;
			}	
		}
	}
	
	public void setItems(List<E> list){
		items = list;
		notifyDataChanged();
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}


	/**
	 * Any child position gives the group's item, so childPosition only affects getChildId.
	 */
	@Override
	public final E getChild(int groupPosition, int childPosition) {
		// The child is the group's own item.
		return items.get(groupPosition);
	}
	

	/**
	 * Ids are positions, so the id of a given item changes whenever a filter reorders or shrinks
	 * the list.
	 */
	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	protected final List<E> getItems() {
		return items;
	}
	
	@Override
	public final long getCombinedChildId(long groupId, long childId) {
		return 0;
	}

	@Override
	public final long getCombinedGroupId(long groupId) {
		return 0;
	}

	@Override
	public final E getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public final void onGroupCollapsed(int index) {
		// Ignored
	}

	@Override
	public void onGroupExpanded(int index) {
		// Ignored
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
	}
	
	/**
	 * Replaces the filtered and the full list together, so a later resetFilter restores this new
	 * list and not the old one.
	 */
	public void replaceItems(List<E> replacementList){
		setItems(replacementList);
		setOriginalItems(replacementList);
		notifyDataChanged();
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}

	protected final List<E> getOriginalItems() {
		return originalItems;
	}

	protected void setOriginalItems(List<E> originalItems) {
		this.originalItems = originalItems;
	}
	
	/**
	 * Shows the full list again, for example after onStockOrderPicked or when the fragment pauses.
	 */
	protected final void resetFilter(){
		setItems(originalItems);
		notifyDataChanged();
	}
}
