/*
 * Base screen for crafting simulations. Three spinners pick items, and refreshOutcomes leaves
 * exactly one of these visible: the duplicate error, no selection, no outcomes, no subscription,
 * or the outcome list. Subclasses supply the items, the crafting and the stats keys. Views are
 * bound in onViewCreated; onResume fetches the shared SubscriptionManager, rebuilds adapters and
 * listeners, and reloads the remaining free uses. onPause disposes the billing helper and saves
 * the visible time and the uses.
 */
package com.ralmedor.elchemy.paywall.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionCallback;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.datasource.ElchemyBean;
import com.ralmedor.elchemy.itemmenu.FilterListView;
import com.ralmedor.elchemy.paywall.SubscribeClickListener;
import com.ralmedor.elchemy.paywall.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

public abstract class SimulationFragment <E extends ElchemyBean, T extends ElchemyBean> extends Fragment implements FilterListView{
    /**
     * Package-visible so the touch listeners can open each spinner's dropdown.
     */
    Spinner spinner1;
    Spinner spinner2;
    Spinner spinner3;
    private ListView outcomeList;
    private ImageView craftTypeImg;
    private ImageView headerBg;
    private View learnMoreView;
    /**
     * Package-visible so SimulationCallback can hide it when billing finishes.
     */
    View noSubscriptionView;
    private View noSelectionView;
    private View duplicateErrorView;
    private View noOutcomesView;
    private View startButton;
    /**
     * Made visible by SimulationCallback while billing runs and hidden when billing ends.
     */
    View loaderView;
    /**
     * Set in onResume; onPause and onActivityResult dereference it, so they rely on a resume
     * having happened first.
     */
    SubscriptionManager subscriptionManager;
    private BeanListAdapter<T> outcomeAdapter;

    
    private long startTime;
    /**
     * Free results left; it is 2 until onResume loads the stored count, which also defaults to 2.
     * When requiresSubscription is true it keeps decreasing below zero, and saveProgress stores
     * that value.
     */
    private long usesRemaining = 2;
    /**
     * One listener instance is shared by all three spinners.
     */
    private final AdapterView.OnItemSelectedListener itemSelectedListener = new ItemSelectedListener(this);

    /**
     * Two nulls count as different, so empty slots never trigger the duplicate error.
     */
    private boolean isSameBean( E bean1,  E bean2 ){
    	boolean bothNotNull = bean1 != null && bean2 != null;
    	return bothNotNull && bean1.equals(bean2);
    }
    
    @SuppressWarnings("unchecked")
    void refreshOutcomes() {
        // All five state views are hidden first, so each pass leaves only the one chosen below
        // visible.
        noSubscriptionView.setVisibility(View.GONE);
        noOutcomesView.setVisibility(View.GONE);
        outcomeList.setVisibility(View.GONE);
        noSelectionView.setVisibility(View.GONE);
        duplicateErrorView.setVisibility(View.GONE);
        
        // Unchecked casts: the adapters hold only E items or the leading null.
        E bean1 = (E) spinner1.getSelectedItem();
        E bean2 = (E) spinner2.getSelectedItem();
        E bean3 = (E) spinner3.getSelectedItem();
        
        
        // first check items are distinct
        boolean noDupes = !isSameBean( bean1, bean2) && !isSameBean( bean1, bean3) && !isSameBean( bean2, bean3);
        
        // Duplicates are checked before emptiness, so choosing the same item twice shows the error
        // even when a slot is empty.
        if( !noDupes ){        	
        	showDuplicateError();
        }else if( bean1 == null ){
        	// With requiresFullSelection true, any empty spinner shows the no-selection state,
        	// because only full triples are allowed.
        	if( bean2 == null || bean3 == null || requiresFullSelection()){
        		showNoSelection();
        	}else{
        		// Example: slots (empty, A, B) craft the pair (A, B), while (empty, A, empty)
        		// shows no selection.
        		List<T> outcomes = craftPair(bean2, bean3);
        		showOutcomes( outcomes );
        	}
        }else if( bean2 == null ){
        	// The first slot is filled here, so the pair is first and third; a single selection
        	// never crafts.
        	if( bean3 == null || requiresFullSelection() ){
        		showNoSelection();
        	}else{
        		List<T> outcomes = craftPair(bean1, bean3); 
                showOutcomes( outcomes );
        	}
        }else if( bean3 == null ){
        	// Only the third slot is empty here, so a subclass that allows partial selection
        	// crafts the first two.
        	if( requiresFullSelection() ){
        		showNoSelection();
        	}else{
        		List<T> outcomes = craftPair(bean1, bean2);
        		showOutcomes( outcomes );
        	}
        }else{
        	// All three slots are filled and distinct.
        	List<T> outcomes = craftTriple(bean1, bean2, bean3);
        	showOutcomes( outcomes );
        }
    }
    
    /**
     * Subclasses call this from requiresSubscription; it returns null before the first onResume.
     */
    protected SubscriptionManager getSubscriptionManager(){
    	return subscriptionManager;
    }
    
    /**
     * Return a list of possible outcomes for the given pair of beans.
     */
    protected  abstract  List<T> craftPair(E bean1, E bean2);
    /**
     * Returns outcomes for three distinct, non-null items; this is the only crafting call when
     * requiresFullSelection is true.
     */
    protected  abstract  List<T> craftTriple(E bean1, E bean2, E bean3);
    /**
     * The FilterListView hooks do nothing on simulation screens, and hasContent reports false.
     */
    @Override
    public void setFilter(ActionCallback callback) {
    	
    }

    @Override
    public void selectBean(ElchemyBean bean) {

    }

    /**
     * An empty list shows the no-outcomes view without spending a use. Otherwise, with no uses
     * left and requiresSubscription false, the subscription view is shown; in every other case one
     * use is spent and the list is shown. Example: starting at 2, the first two results show and
     * leave 0, and the third shows the subscription view.
     */
    protected void showOutcomes(List<T> outcomes){
    	if(outcomes.size() < 1){
            noOutcomesView.setVisibility(View.VISIBLE);
    	}else{
    		if(usesRemaining <= 0 && !requiresSubscription()){
    			noSubscriptionView.setVisibility(View.VISIBLE);
    		}else{
    			usesRemaining--;
    	        outcomeList.setVisibility(View.VISIBLE);
    	        outcomeAdapter.setItems(outcomes);
    		}
    	}
    	
    }

    @Override
    public boolean hasContent() {
        return false;
    }
    
    /**
     * Results the billing helper handles are consumed here; all others go to the default fragment
     * handling.
     */
    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!subscriptionManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void collapseAll() {

    }

    /**
     * Final, so every subclass uses the shared layout whose ids onViewCreated looks up.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simulation, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing clears setupComplete; the next onResume registers again and restarts setup.
        subscriptionManager.dispose();
        saveProgress();
        
    }
    
    /**
     * Adds the milliseconds since the last onResume to the time stat and overwrites the uses stat
     * with the current count. For example, resuming at 1000 and pausing at 61000 adds 60000.
     */
    public void saveProgress(){
    	long visibleTime = System.currentTimeMillis() - startTime;
    	
    	AlchemyDataCache cache = AlchemyDataCache.getInstance();
    	cache.addUsage(getActivity(), getTimeStat(), visibleTime);
    	cache.setUsageCount(getActivity(), getUsesStat(), usesRemaining);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle( getTitle() );        
        
        // Start of the visible interval that saveProgress measures.
        startTime = System.currentTimeMillis();
        Log.d("Elchemy", "Simulation: " + getTitle());
        
        // Each resume registers a new callback, which disposes the previous helper and restarts
        // setup; callbacks from earlier resumes stay registered.
        subscriptionManager = SubscriptionManager.getInstance(getActivity(),  new SimulationCallback(this));
        
        // The simulation key doubles as the SKU bought by the start button.
        startButton.setOnClickListener(new SubscribeClickListener(subscriptionManager, getSimulationKey()) );
        
        // New adapters start each spinner at position 0, which in the default lists is the leading
        // empty entry.
        spinner1.setAdapter(new ItemAdapter(this, getActivity(), getFirstSpinnerItems()));
        spinner2.setAdapter(new ItemAdapter(this, getActivity(), getSecondSpinnerItems()));
        spinner3.setAdapter(new ItemAdapter(this, getActivity(), getThirdSpinnerItems()));

        spinner1.setOnTouchListener(new Spinner1TouchListener(this));
        spinner2.setOnTouchListener(new Spinner2TouchListener(this));
        spinner3.setOnTouchListener(new Spinner3TouchListener(this));
        
        learnMoreView.setOnClickListener(new OpenWhySubscriptionListener(this));
        
        spinner1.setOnItemSelectedListener(itemSelectedListener);
        spinner2.setOnItemSelectedListener(itemSelectedListener);
        spinner3.setOnItemSelectedListener(itemSelectedListener);
        
        outcomeAdapter = new BeanListAdapter<T>( this );
        outcomeList.setAdapter(outcomeAdapter);
     
        AlchemyDataCache cache = AlchemyDataCache.getInstance();
        // The stored count defaults to 2 when none has been saved yet.
        usesRemaining = cache.getUsageCount(getActivity(), getUsesStat(), 2l);
        
    }
    

    
    /**
     * Final, so the id lookups always run: every view field used by onResume and refreshOutcomes
     * is bound here, and the icon and header come from the subclass.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaderView = view.findViewById(R.id.sender_loader);
        noOutcomesView =  view.findViewById(R.id.no_outcomes);
        noSelectionView =  view.findViewById(R.id.no_selection);
        duplicateErrorView = view.findViewById(R.id.duplicate_error);
        outcomeList =  (ListView) view.findViewById(R.id.outcome_list);
        noSubscriptionView = view.findViewById(R.id.no_subscription);
        learnMoreView = view.findViewById(R.id.subscription_learn_more);
        startButton = view.findViewById(R.id.subscription_start);
        spinner1 = (Spinner) view.findViewById(R.id.craft_item_type_1);
        spinner2 = (Spinner) view.findViewById(R.id.craft_item_type_2);
        spinner3 = (Spinner) view.findViewById(R.id.craft_item_type_3);
        headerBg = (ImageView) view.findViewById(R.id.list_header_bg);
        craftTypeImg = (ImageView) view.findViewById(R.id.craft_type_img); 
        
        craftTypeImg.setImageResource(getIconRes());
        headerBg.setImageResource(getHeaderRes());
    }

    @Override
    public void expandAll() {

    }

    /**
     * The default lists start with a null "no choice" entry followed by every item, so all three
     * spinners offer the same items.
     */
    protected List<E> getFirstSpinnerItems(){
    	List<E> items = new ArrayList<E>();
    	items.add(null);
    	items.addAll( getItems() );
    	return items;
    }
    
    protected List<E> getSecondSpinnerItems(){
    	List<E> items = new ArrayList<E>();
    	items.add(null);
    	items.addAll( getItems() );
    	return items;
    }
    
    protected List<E> getThirdSpinnerItems(){
    	List<E> items = new ArrayList<E>();
    	items.add(null);
    	items.addAll( getItems() );
    	return items;
    }
    
    protected void showDuplicateError(){
    	duplicateErrorView.setVisibility(View.VISIBLE);
    }
    
    protected void showNoSelection(){
    	noSelectionView.setVisibility(View.VISIBLE);
    }
    
    /*
     * When true, only a full selection of three items is simulated.
     */
    protected abstract boolean requiresFullSelection();
    
    protected abstract List<E> getItems();
    protected abstract int getIconRes();
    protected abstract int getHeaderRes();
    /**
     * Used both as the purchase SKU and as the key for subscription lookups.
     */
    protected abstract String getSimulationKey();
    /**
     * Stats keys for the accumulated visible time and the stored count of remaining free uses.
     */
    protected abstract StatsKey getTimeStat();
    protected abstract StatsKey getUsesStat();
    /**
     * showOutcomes reads false as locking results once free uses run out; both shown subclasses
     * return hasSubscription for their own key.
     */
    protected abstract boolean requiresSubscription();
}
