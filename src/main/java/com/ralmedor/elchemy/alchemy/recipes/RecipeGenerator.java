/*
 * Enumerates every pair and every triplet of reagents in list order and turns the ones that share
 * affects into recipes with the given solvent. A pair is kept when it shares at least one affect.
 * A triplet is kept only when all three pairs together share more distinct affects than any one
 * pair alone.
 */
package com.ralmedor.elchemy.alchemy.recipes;

import android.util.Log;

import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemyReagent;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemySolvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds recipes from pairs and triplets of reagents that share affects.
 */
public class RecipeGenerator {

    // Counts the distinct affects shared by any pair of the given reagents.
    private int countSharedAffects(AlchemyReagent reagent1, AlchemyReagent reagent2, AlchemyReagent reagent3) {
        // With reagent3 null only the first pair is counted; otherwise the set unions all three
        // pairs, so an affect shared by several pairs counts once.
        Set<AlchemyAffect> shared = new HashSet<>();
        Set<AlchemyAffect> pairSet = new HashSet<>(reagent1.getAffects());
        pairSet.retainAll(reagent2.getAffects());
        shared.addAll(pairSet);
        if (reagent3 != null) {
            pairSet = new HashSet<>(reagent3.getAffects());
            pairSet.retainAll(reagent2.getAffects());
            shared.addAll(pairSet);

            pairSet = new HashSet<>(reagent3.getAffects());
            pairSet.retainAll(reagent1.getAffects());
            shared.addAll(pairSet);
        }

        return shared.size();
    }

    public List<AlchemyRecipe> generateRecipes(AlchemySolvent solvent,
            List<AlchemyReagent> reagents) {
        List<AlchemyRecipe> recipes = new ArrayList<>();

        // Compare pairs first.
        for (int i = 0; i < reagents.size(); i++) {
            AlchemyReagent reagent1 = reagents.get(i);
            for (int j = i + 1; j < reagents.size(); j++) {
                AlchemyReagent reagent2 = reagents.get(j);
                int sharedAffects1 = countSharedAffects(reagent1, reagent2, null);
                // equals excludes a reagent paired with an equal one, which happens only if the
                // list holds duplicates. The triplet loop below runs whether or not this pair was
                // kept.
                if (!reagent2.equals(reagent1) && sharedAffects1 > 0) {
                    recipes.add(new AlchemyRecipe(solvent, reagent1, reagent2));
                }

                // Then test triplets.
                for (int k = j + 1; k < reagents.size(); k++) {
                    AlchemyReagent reagent3 = reagents.get(k);

                    if (!reagent2.equals(reagent1) && !reagent2.equals(reagent3) &&
                            !reagent3.equals(reagent1)) {
                        int sharedAffects2 = countSharedAffects(reagent2, reagent3, null);
                        int sharedAffects3 = countSharedAffects(reagent1, reagent3, null);
                        int sharedAffects4 =
                                countSharedAffects(reagent1, reagent2, reagent3);

                        // For example, pairs sharing {x}, {y} and nothing give a triplet count of
                        // 2, which beats 1, 1 and 0, so the triplet is kept. If one pair already
                        // shares every affect of the triplet, it is not kept.
                        if (sharedAffects4 > sharedAffects1 && sharedAffects4 > sharedAffects2 &&
                                sharedAffects4 > sharedAffects3) {
                            recipes.add(new AlchemyRecipe(solvent, reagent1, reagent2, reagent3));
                        }
                    }
                }
            }
        }

        Log.d("Elchemy", recipes.size() + " Recipes created");
        return recipes;
    }

    // Only the first solvent is used.
    public List<AlchemyRecipe> generateAllRecipes(List<AlchemySolvent> solvents,
            List<AlchemyReagent> reagents) {
        List<AlchemyRecipe> recipes = new ArrayList<>();
        Iterator<AlchemySolvent> iterator = solvents.iterator();
        // An empty solvent list gives an empty result.
        if (iterator.hasNext()) {
            recipes.addAll(generateRecipes(iterator.next(), reagents));
        }
        return recipes;
    }

}
