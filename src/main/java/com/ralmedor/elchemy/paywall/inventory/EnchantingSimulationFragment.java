/*
 * Enchanting variant of the simulation screen. Each spinner offers a leading empty entry followed
 * by runes of one type from the cached rune list: aspect first, essence second, potency third.
 * requiresFullSelection is true, so refreshOutcomes only reaches craftTriple, which wraps the
 * single glyph built from the three runes in a list. Stats keys, images and the simulation key
 * used as the subscription SKU are specific to enchanting.
 */
package com.ralmedor.elchemy.paywall.inventory;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.enchantment.runes.RuneType;

import java.util.ArrayList;
import java.util.List;

public class EnchantingSimulationFragment extends SimulationFragment<EnchantmentRune, EnchantmentGlyph> {
    private static EnchantingSimulationFragment instance;


    public static EnchantingSimulationFragment getInstance() {
        if (instance == null) {
            instance = new EnchantingSimulationFragment();
        }

        return instance;
    }

    /**
     * Never called, because requiresFullSelection sends every incomplete selection to the
     * no-selection state. An empty list would show no outcomes.
     */
    @Override
    protected List<EnchantmentGlyph> craftPair(EnchantmentRune rune1, EnchantmentRune rune2) {
        return new ArrayList<EnchantmentGlyph>();
    }
    

    @Override
    protected List<EnchantmentGlyph> craftTriple(EnchantmentRune rune1, EnchantmentRune rune2, EnchantmentRune rune3) {
        List<EnchantmentGlyph> glyphs = new ArrayList<EnchantmentGlyph>();
        // Always exactly one outcome, so showOutcomes never shows the no-outcomes view for
        // enchanting.
        glyphs.add(new EnchantmentGlyph(getActivity(), rune1, rune2, rune3));

        return glyphs;

    }

    @Override
    public String getTitle() {
        return getString(R.string.title_sim_enchanting);
    }
    
    @Override
    protected List<EnchantmentRune> getFirstSpinnerItems() {
        List<EnchantmentRune> items = new ArrayList<EnchantmentRune>();
        // The leading null is the "no choice" entry; ItemAdapter clears its row, and
        // refreshOutcomes treats it as an empty slot.
        items.add(null);
        
        for(EnchantmentRune bean: getItems()){
        	// Calling equals on the constant avoids a null pointer for a rune with no type; such
        	// runes appear in none of the spinners.
        	if( RuneType.ASPECT.equals( bean.getRuneType() ) ){
        		items.add(bean);
        	}
        }
        return items;
    }
    
    @Override
    protected List<EnchantmentRune> getSecondSpinnerItems() {
        List<EnchantmentRune> items = new ArrayList<EnchantmentRune>();
        items.add(null);
        for(EnchantmentRune bean: getItems()){
        	if( RuneType.ESSENCE.equals( bean.getRuneType() ) ){
        		items.add(bean);
        	}
        }
        return items;
    }
    
    @Override
    protected List<EnchantmentRune> getThirdSpinnerItems() {
        List<EnchantmentRune> items = new ArrayList<EnchantmentRune>();
        items.add(null);
        for(EnchantmentRune bean: getItems()){
        	if( RuneType.POTENCY.equals( bean.getRuneType() ) ){
        		items.add(bean);
        	}
        }
        return items;
    }

	@Override
	protected StatsKey getTimeStat() {
		return StatsKey.TIME_ENCHANTING_SIM;
	}

	@Override
	protected StatsKey getUsesStat() {
		return StatsKey.FREE_ENCHANTING_SIM_USES_REMAINING;
	}
	
	@Override
	protected boolean requiresFullSelection() {
		return true;
	}


    @Override
    protected List<EnchantmentRune> getItems() {
        // Each of the three spinner lists calls this on every resume, so the cache is read three
        // times.
        return AlchemyDataCache.getInstance().getRunes(getActivity());
    }

	@Override
	protected int getIconRes() {
		return R.drawable.ic_enchanting;
	}

	@Override
	protected int getHeaderRes() {
		return R.drawable.header_enchanting;
	}
	
	@Override
	protected String getSimulationKey() {
		return "com.ralmedor.elchemy.enchanting_simulation";
	}

	@Override
	protected boolean requiresSubscription() {
		// Same check as the alchemy screen but with the enchanting key, so the two simulations are
		// subscribed separately unless hasActiveSubscription unlocks both.
		return getSubscriptionManager().hasSubscription( this.getSimulationKey() );
	}


}
