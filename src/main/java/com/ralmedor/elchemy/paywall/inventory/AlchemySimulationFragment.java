/*
 * Alchemy variant of the simulation screen. All three spinners list every cached reagent after a
 * leading empty entry. Any two or three distinct reagents are combined with the first cached
 * solvent into a recipe, and its effects become the outcomes. Because requiresFullSelection is
 * false, two selections are enough. Time and remaining free uses are stored under alchemy-specific
 * stats keys, and the fixed simulation key serves as the subscription SKU.
 */
package com.ralmedor.elchemy.paywall.inventory;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemyReagent;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemySolvent;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import java.util.List;

public class AlchemySimulationFragment extends SimulationFragment<AlchemyReagent, AlchemyAffect> {
    /**
     * Shared by every getInstance call, so the cached solvent survives between showings of the
     * screen.
     */
    private static AlchemySimulationFragment instance;
    private AlchemySolvent solvent;


    public static AlchemySimulationFragment getInstance() {
        if (instance == null) {
            instance = new AlchemySimulationFragment();
        }

        return instance;
    }

    private AlchemySolvent getSolvent(){
    	if(solvent == null){
    		 // Loaded on the first craft and cached; the cache must hold at least one solvent,
    		 // since get(0) on an empty list throws.
    		 solvent = AlchemyDataCache.getInstance().getSolvents(getActivity()).get(0);
    	}
    	
    	return solvent;
    }

    @Override
    protected List<AlchemyAffect> craftPair(AlchemyReagent bean1, AlchemyReagent bean2) {
        AlchemyRecipe recipe = new AlchemyRecipe( getSolvent(), bean1, bean2);

        return recipe.getAffects();
    }

	@Override
	protected List<AlchemyAffect> craftTriple(AlchemyReagent bean1, AlchemyReagent bean2, AlchemyReagent bean3) {
		AlchemyRecipe recipe = new AlchemyRecipe( getSolvent(), bean1, bean2, bean3);

        return recipe.getAffects();
	}

    @Override
    public String getTitle() {
        return getString(R.string.title_sim_alchemy);
    }

	@Override
	protected StatsKey getTimeStat() {
		return StatsKey.TIME_ALCHEMY_SIM;
	}

	@Override
	protected StatsKey getUsesStat() {
		return StatsKey.FREE_ALCHEMY_SIM_USES_REMAINING;
	}
	
	@Override
	protected boolean requiresFullSelection() {
		return false;
	}


    @Override
    protected List<AlchemyReagent> getItems() {
        return AlchemyDataCache.getInstance().getReagents(getActivity());
    }

	@Override
	protected int getIconRes() {
		return R.drawable.ic_alchemy;
	}

	@Override
	protected int getHeaderRes() {
		return R.drawable.header_alchemy;
	}
	
	@Override
	protected String getSimulationKey() {
		return "com.ralmedor.elchemy.alchemy_simulation";
	}

	@Override
	protected boolean requiresSubscription() {
		// The manager's answer for this key; showOutcomes hides results behind the subscription
		// view when this is false and no free uses remain.
		return getSubscriptionManager().hasSubscription( this.getSimulationKey() );
	}

}
