/*
 * Keeps one process-wide in-memory copy of the alchemy, enchantment, ingredient-source and
 * trade-order rows read through the content resolver, and builds per-item joins from those lists
 * on demand. Each flat list is loaded lazily by its private load method the first time a getter or
 * finder needs it, or again when a getter is called with nullify set to true. The join maps are
 * filled by the ...For... methods by scanning the flat lists, and every update method empties them
 * so the next join lookup rescans. Usage counters are not cached: each read and write goes
 * straight to the provider, keyed by the enum constant's name.
 */
package com.ralmedor.elchemy.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemyReagent;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemySolvent;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.Faction;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.alchemy.sources.SourceCreature;
import com.ralmedor.elchemy.alchemy.sources.SourceLocation;
import com.ralmedor.elchemy.application.PrefKey;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.trade.StockBuyOrder;
import com.ralmedor.elchemy.trade.StockSellOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlchemyDataCache {
    /**
     * Created on the first getInstance call and never reset in this class, so every caller shares
     * the same lists and join maps.
     */
    private static AlchemyDataCache instance;
    // general list of objects
    private List<AlchemySolvent> solvents;
    /**
     * Each list stays null until first requested; null means not loaded yet, while an empty list
     * means the provider returned no rows, and the getters test only for null.
     */
    private List<AlchemyReagent> reagents;
    private List<AlchemyAffect> affects;
    private List<AlchemyRecipe> recipes;
    private List<SourceLocation> locations;
    private List<SourceCreature> creatures;
    private List<StockBuyOrder> buyOrders;
    private List<StockSellOrder> sellOrders;
    private List<EnchantmentRune> runes;
    private List<EnchantmentGlyph> glyphs;
    // cached joins
    private Map<IAlchemyIngredient, List<StockBuyOrder>> buyOrdersByIngredient = new HashMap<IAlchemyIngredient, List<StockBuyOrder>>();
    /**
     * These join maps are keyed through the entity's equals and hashCode, and each holds the exact
     * list object handed back to callers; entries are added only for non-null keys and all are
     * dropped by clearCaches.
     */
    private Map<IAlchemyIngredient, List<StockSellOrder>> sellOrdersByIngredient = new HashMap<IAlchemyIngredient, List<StockSellOrder>>();
    private Map<IAlchemyIngredient, List<AlchemyRecipe>> recipesByIngredient = new HashMap<IAlchemyIngredient, List<AlchemyRecipe>>();
    private Map<IAlchemyIngredient, List<IngredientSource>> sourcesByIngredient = new HashMap<IAlchemyIngredient, List<IngredientSource>>();
    private Map<AlchemyAffect, List<IAlchemyIngredient>> ingredientsByAffect = new HashMap<AlchemyAffect, List<IAlchemyIngredient>>();
    private Map<AlchemyAffect, List<AlchemyRecipe>> recipesByAffect = new HashMap<AlchemyAffect, List<AlchemyRecipe>>();
    private Map<EnchantmentRune, List<EnchantmentGlyph>> glyphsByRune = new HashMap<EnchantmentRune, List<EnchantmentGlyph>>();

    /**
     * Private so that getInstance is the only way to obtain the cache.
     */
    private AlchemyDataCache() {
    }

    /**
     * Creates the shared cache on the first call and returns that same object on every later call.
     */
    public static AlchemyDataCache getInstance() {
        if (instance == null) {
            instance = new AlchemyDataCache();
        }
        return instance;
    }

    /**
     * Drops every per-ingredient, per-affect and per-rune join so the next lookup rebuilds it from
     * the current lists; the flat lists themselves are kept.
     */
    private void clearCaches() {
        buyOrdersByIngredient.clear();
        sellOrdersByIngredient.clear();
        recipesByIngredient.clear();
        sourcesByIngredient.clear();
        ingredientsByAffect.clear();
        recipesByAffect.clear();
        glyphsByRune.clear();
    }

    /**
     * Reads the usage_count column of the first row whose usage_type equals the given name; when
     * the cursor is null or has no rows, the caller's default comes back unchanged, so a counter
     * never saved reads as that default.
     */
    private long queryUsageCount(Context context, String usageType, long defaultValue) {
        Cursor c = context.getContentResolver().query(UsageRecordUris.uri, new String[]{"usage_count"}, "usage_type='" +
            usageType + "'", null, null);
        if (c != null && c.moveToFirst()) {
            defaultValue = c.getLong(c.getColumnIndex("usage_count"));
        }
        // Closed whether or not a row was found, so the no-row path does not leave the cursor
        // open.
        if (c != null) {
            c.close();
        }
        return defaultValue;
    }

    /**
     * Creature sources are the rows whose faction column equals the CREATURE ordinal, and
     * loadLocations uses the opposite comparison, so the two lists split the source rows by that
     * one column. Because the stored value is an ordinal, reordering the Faction constants changes
     * which rows match.
     */
    private List<SourceCreature> loadCreatures(Context context) {
        Cursor c = context.getContentResolver().query(IngredientSourceUri.uri, null,
            "faction=" + Faction.CREATURE.ordinal(), null, "name asc");
        List<SourceCreature> list = new ArrayList<SourceCreature>();
        // moveToFirst returns false on an empty result, so both a null cursor and an empty one
        // give an empty, non-null list; the same guard appears in every load method here.
        if (c != null && c.moveToFirst()) {
            do {
                list.add(new SourceCreature(context, c));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * Every row whose faction is not the creature ordinal becomes a SourceLocation, sorted by name
     * like the creature list.
     */
    private List<SourceLocation> loadLocations(Context context) {
        Cursor c = context.getContentResolver().query(IngredientSourceUri.uri, null,
            "faction!=" + Faction.CREATURE.ordinal(), null, "name asc");
        List<SourceLocation> list = new ArrayList<SourceLocation>();
        if (c != null && c.moveToFirst()) {
            do {
                list.add(new SourceLocation(context, c));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * Recipes come back with the highest affect_count first and ties broken by name;
     * getRecipesForAffect and getRecipesForIngredient iterate this list, so their results keep
     * that order.
     */
    private List<AlchemyRecipe> loadRecipes(Context context) {
        Cursor c = context.getContentResolver().query(RecipeUri.uri, null, null, null, "affect_count desc, name asc");
        List<AlchemyRecipe> list = new ArrayList<AlchemyRecipe>();
        if (c != null && c.moveToFirst()) {
            do {
                list.add(new AlchemyRecipe(context, c));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * Affects are ordered by their affectname column; findAffects and findAffect scan them in that
     * order.
     */
    private List<AlchemyAffect> loadAffects(Context context) {
        Cursor c = context.getContentResolver().query(AffectUris.uri, null, null, null,
            "affectname asc");
        List<AlchemyAffect> list = new ArrayList<AlchemyAffect>();
        if (c != null && c.moveToFirst()) {
            do {
                list.add(new AlchemyAffect(context, c));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * Reagents and solvents share one ingredient table and are told apart only by the solvent
     * flag: 0 here, 1 in loadSolvents.
     */
    private List<AlchemyReagent> loadReagents(Context context) {
        Cursor c = context.getContentResolver().query(IngredientUris.uri, null,
            "solvent=0", null, "name asc");
        List<AlchemyReagent> list = new ArrayList<AlchemyReagent>();
        if (c != null && c.moveToFirst()) {
            do {
                list.add(new AlchemyReagent(context, c));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * Same table as loadReagents, restricted to rows flagged as solvents, in name order.
     */
    private List<AlchemySolvent> loadSolvents(Context context) {
        Cursor c = context.getContentResolver().query(IngredientUris.uri, null,
            "solvent=1", null, "name asc");
        List<AlchemySolvent> list = new ArrayList<AlchemySolvent>();
        if (c != null && c.moveToFirst()) {
            do {
                list.add(new AlchemySolvent(context, c));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * Glyphs are ordered by name, which is the order getGlyphsForRune and findGlyphs return them
     * in.
     */
    private List<EnchantmentGlyph> loadGlyphs(Context context) {
        Cursor c = context.getContentResolver().query(GlyphUris.uri, null, null, null,
            "name asc");
        List<EnchantmentGlyph> list = new ArrayList<EnchantmentGlyph>();
        if (c != null && c.moveToFirst()) {
            do {
                list.add(new EnchantmentGlyph(context, c));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * Runes are grouped by rune_type in descending order, then by name within each type.
     */
    private List<EnchantmentRune> loadRunes(Context context) {
        Cursor c = context.getContentResolver().query(RuneUri.uri, null, null, null,
            "rune_type desc, name asc");
        List<EnchantmentRune> list = new ArrayList<EnchantmentRune>();
        if (c != null && c.moveToFirst()) {
            do {
                list.add(new EnchantmentRune(context, c));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    // updates the existing usage record, inserting one if none was updated
    private void saveUsageCount(Context context, String usageType, long usageCount) {
        // Both the count and the type are stored so that an inserted row carries the key that
        // later reads and updates select on.
        ContentValues values = new ContentValues(1);
        values.put("usage_count", usageCount);
        values.put("usage_type", usageType);
        // update returns the number of rows changed; fewer than one means no record existed for
        // this type, so the insert below creates it.
        if (context.getContentResolver().update(UsageRecordUris.uri, values,
            "usage_type='" + usageType + "'", null) < 1) {
            if (context.getContentResolver().insert(UsageRecordUris.uri, values) != null) {
            }
        }
    }

    /**
     * Buy orders are the rows with selling=0, newest list_time first; loadSellOrders reads the
     * selling=1 rows in the same order.
     */
    private List<StockBuyOrder> loadBuyOrders(Context context) {
        Cursor c = context.getContentResolver().query(StockOrderUri.uri, null,
            "selling=0", null, "list_time desc");
        List<StockBuyOrder> list = new ArrayList<StockBuyOrder>();
        if (c != null && c.moveToFirst()) {
            do {
                list.add(new StockBuyOrder(context, c));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * Sell orders share the order table with buy orders and differ only in the selling flag.
     */
    private List<StockSellOrder> loadSellOrders(Context context) {
        Cursor c = context.getContentResolver().query(StockOrderUri.uri, null,
            "selling=1", null, "list_time desc");
        List<StockSellOrder> list = new ArrayList<StockSellOrder>();
        if (c != null && c.moveToFirst()) {
            do {
                list.add(new StockSellOrder(context, c));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * Both key enums store under their constant's name, so a PrefKey and a StatsKey with the same
     * name read and write the same usage record.
     */
    public long getUsageCount(Context context, PrefKey key, long defaultValue) {
        return queryUsageCount(context, key.name(), defaultValue);
    }

    /**
     * Resolves to the StatsKey overload with a default of 0, so a counter that was never saved
     * reads as 0.
     */
    public long getUsageCount(Context context, StatsKey key) {
        return getUsageCount(context, key, 0);
    }

    /**
     * Returns the cached join for this rune, or builds it by scanning every loaded glyph and
     * keeping those whose rune list contains the rune. A null rune gets a new empty list that is
     * not cached. The cached list is the same object returned here, and it stays until an update
     * method calls clearCaches; reloading through getGlyphs(context, true) alone leaves this map
     * as it is.
     */
    public List<EnchantmentGlyph> getGlyphsForRune(Context context, EnchantmentRune rune) {
        List<EnchantmentGlyph> list = glyphsByRune.get(rune);
        if (list == null) {
            list = new ArrayList<EnchantmentGlyph>();
            if (rune != null) {
                for (EnchantmentGlyph g : getGlyphs(context)) {
                    if (g.getRunes().contains(rune)) {
                        list.add(g);
                    }
                }
                glyphsByRune.put(rune, list);
            }
        }
        return list;
    }

    public long getUsageCount(Context context, StatsKey key, long defaultValue) {
        return queryUsageCount(context, key.name(), defaultValue);
    }

    /**
     * Same pattern as getGlyphsForRune over recipes: a recipe is included when its ingredient list
     * contains ing by equals, and the result is kept in recipesByIngredient until clearCaches.
     */
    public List<AlchemyRecipe> getRecipesForIngredient(Context context, IAlchemyIngredient ing) {
        List<AlchemyRecipe> list = recipesByIngredient.get(ing);
        if (list == null) {
            list = new ArrayList<AlchemyRecipe>();
            if (ing != null) {
                for (AlchemyRecipe r : getRecipes(context)) {
                    if (r.getIngredients().contains(ing)) {
                        list.add(r);
                    }
                }
                recipesByIngredient.put(ing, list);
            }
        }
        return list;
    }

    /**
     * Case-insensitive substring search over the loaded glyphs, in their name order: searching
     * "fire" lowers both sides, so a glyph named "Glyph of Fire" becomes "glyph of fire" and
     * matches. A null search string fails at toLowerCase.
     */
    public List<EnchantmentGlyph> findGlyphs(Context context, String string) {
        if (glyphs == null) {
            glyphs = loadGlyphs(context);
        }
        String srch = string.toLowerCase();
        List<EnchantmentGlyph> list = new ArrayList<EnchantmentGlyph>();
        for (EnchantmentGlyph g : glyphs) {
            if (g.getName().toLowerCase().contains(srch)) {
                list.add(g);
            }
        }
        return list;
    }

    /**
     * Uses the loaded list when there is one, loading it only on first use.
     */
    public List<EnchantmentGlyph> getGlyphs(Context context) {
        return getGlyphs(context, false);
    }

    /**
     * Passing true always rereads from the provider and replaces the list reference; a caller
     * still holding the previous list keeps the previous objects.
     */
    public List<EnchantmentGlyph> getGlyphs(Context context, boolean nullify) {
        if (nullify || glyphs == null) {
            glyphs = loadGlyphs(context);
        }
        return glyphs;
    }

    /**
     * Returns null for the id -1 without any lookup, and also when neither the loaded list nor the
     * provider has that id.
     */
    public EnchantmentRune findRune(Context context, long id) {
        EnchantmentRune rune = null;
        // Checks the in-memory list, loading it in full first, and goes to the provider only on a
        // miss.
        if (id != -1) {
            for (EnchantmentRune g : getRunes(context)) {
                if (g.getId() == id) {
                    rune = g;
                    break;
                }
            }
            if (rune == null) {
                Cursor c = context.getContentResolver().query(RuneUri.uri, null,
                    "id=" + id, null, null);
                if (c != null && c.moveToFirst()) {
                    rune = new EnchantmentRune(context, c);
                    // runes is non-null here because getRunes loaded it above; a row found only
                    // through the provider goes to the end of the list, outside its rune_type and
                    // name order, so later scans find it without another query.
                    runes.add(rune);
                }
                if (c != null) {
                    c.close();
                }
            }

        }
        return rune;
    }

    /**
     * Same case-insensitive substring search as findGlyphs, over the runes in rune_type and name
     * order.
     */
    public List<EnchantmentRune> findRunes(Context context, String string) {
        if (runes == null) {
            runes = loadRunes(context);
        }
        String srch = string.toLowerCase();
        List<EnchantmentRune> list = new ArrayList<EnchantmentRune>();
        for (EnchantmentRune g : runes) {
            if (g.getName().toLowerCase().contains(srch)) {
                list.add(g);
            }
        }
        return list;
    }

    public List<EnchantmentRune> getRunes(Context context) {
        return getRunes(context, false);
    }

    /**
     * With nullify set the rune list is rebuilt from the provider even if already loaded; the join
     * maps are not cleared by this.
     */
    public List<EnchantmentRune> getRunes(Context context, boolean nullify) {
        if (nullify || runes == null) {
            runes = loadRunes(context);
        }
        return runes;
    }

    /**
     * Stores the value under the StatsKey's name, replacing any existing count rather than adding
     * to it.
     */
    public void setUsageCount(Context context, StatsKey key, long usageCount) {
        saveUsageCount(context, key.name(), usageCount);
    }

    /**
     * Same write as the StatsKey overload, keyed by the PrefKey's name.
     */
    public void setUsageCount(Context context, PrefKey key, long usageCount) {
        saveUsageCount(context, key.name(), usageCount);
    }

    /**
     * Scans reagents then solvents, in that order, and skips any ingredient whose affect list is
     * null instead of failing on it; the result is cached per affect until clearCaches.
     */
    public List<IAlchemyIngredient> getIngredientsForAffect(Context context, AlchemyAffect affect) {
        List<IAlchemyIngredient> list = ingredientsByAffect.get(affect);
        if (list == null) {
            list = new ArrayList<IAlchemyIngredient>();
            if (affect != null) {
                // getIngredients builds a fresh combined list on each call, so this scan leaves
                // the cached reagent and solvent lists unchanged.
                List<IAlchemyIngredient> ings = getIngredients(context);
                for (IAlchemyIngredient ing : ings) {
                    if (ing.getAffects() != null && ing.getAffects().contains(affect)) {
                        list.add(ing);
                    }
                }
                ingredientsByAffect.put(affect, list);
            }
        }
        return list;
    }

    /**
     * A recipe is included when its affect list contains the affect; results keep the recipe
     * list's affect_count and name order.
     */
    public List<AlchemyRecipe> getRecipesForAffect(Context context, AlchemyAffect affect) {
        List<AlchemyRecipe> list = recipesByAffect.get(affect);
        if (list == null) {
            list = new ArrayList<AlchemyRecipe>();
            if (affect != null) {
                for (AlchemyRecipe recipe : getRecipes(context)) {
                    if (recipe.getAffects().contains(affect)) {
                        list.add(recipe);
                    }
                }
                recipesByAffect.put(affect, list);
            }
        }
        return list;
    }

    /**
     * Locations are added before creatures, each group in name order, so for an ingredient found
     * both in a place and on a creature the place comes first.
     */
    public List<IngredientSource> getSourcesForIngredient(Context context, IAlchemyIngredient ing) {
        List<IngredientSource> list = sourcesByIngredient.get(ing);
        if (list == null) {
            list = new ArrayList<IngredientSource>();
            if (ing != null) {
                // getLocations and getCreatures load their lists on first use, so this join can
                // trigger two provider queries.
                List<SourceLocation> sl = getLocations(context);
                for (IngredientSource s : sl) {
                    if (s.getIngredients().contains(ing)) {
                        list.add(s);
                    }
                }
                List<SourceCreature> sc = getCreatures(context);
                for (IngredientSource s : sc) {
                    if (s.getIngredients().contains(ing)) {
                        list.add(s);
                    }
                }
                sourcesByIngredient.put(ing, list);
            }
        }
        return list;
    }

    /**
     * Calling equals on the non-null ing means an order whose tradeable is null is not matched, by
     * the equals contract; results keep the newest-first order of the buy list.
     */
    public List<StockBuyOrder> getBuyOrdersForIngredient(Context context, IAlchemyIngredient ing) {
        List<StockBuyOrder> orders = buyOrdersByIngredient.get(ing);
        if (orders == null) {
            orders = new ArrayList<StockBuyOrder>();
            if (ing != null) {
                List<StockBuyOrder> all = getBuyOrders(context);
                for (StockBuyOrder s : all) {
                    if (ing.equals(s.getTradeable())) {
                        orders.add(s);
                    }
                }
                buyOrdersByIngredient.put(ing, orders);
            }
        }
        return orders;
    }

    /**
     * Mirror of getBuyOrdersForIngredient over the sell orders, cached in sellOrdersByIngredient.
     */
    public List<StockSellOrder> getSellOrdersForIngredient(Context context, IAlchemyIngredient ing) {
        List<StockSellOrder> orders = sellOrdersByIngredient.get(ing);
        if (orders == null) {
            orders = new ArrayList<StockSellOrder>();
            if (ing != null) {
                List<StockSellOrder> all = getSellOrders(context);
                for (StockSellOrder s : all) {
                    if (ing.equals(s.getTradeable())) {
                        orders.add(s);
                    }
                }
                sellOrdersByIngredient.put(ing, orders);
            }
        }
        return orders;
    }

    /**
     * Converts milliseconds to whole seconds with integer division before adding, so 2999 ms adds
     * 2 and anything under 1000 ms adds nothing. The read and the write are two separate provider
     * calls.
     */
    public void addUsage(Context context, StatsKey key, long millis) {
        long cur = getUsageCount(context, key);
        setUsageCount(context, key, cur + (millis / 1000));
    }

    /**
     * Tries reagents first and falls back to solvents; since findReagent's provider query requires
     * solvent=0, a solvent id comes back null there and reaches findSolvent.
     */
    public IAlchemyIngredient findIngredient(Context context, long id) {
        IAlchemyIngredient ing = findReagent(context, id);
        if (ing == null) {
            ing = findSolvent(context, id);
        }
        return ing;
    }

    /**
     * Scans the loaded reagents first and asks the provider only on a miss; the id -1 returns null
     * with no lookup.
     */
    public AlchemyReagent findReagent(Context context, long id) {
        AlchemyReagent ing = null;
        if (id != -1) {
            for (AlchemyReagent g : getReagents(context)) {
                if (g.getId() == id) {
                    ing = g;
                    break;
                }
            }
            if (ing == null) {
                Cursor c = context.getContentResolver().query(IngredientUris.uri, null,
                    "id=" + id + " AND solvent=0", null, "name asc");
                if (c != null && c.moveToFirst()) {
                    ing = new AlchemyReagent(context, c);
                    // reagents is non-null because getReagents ran above; the new reagent is
                    // appended after the name-sorted entries so the next lookup for this id is
                    // served from memory.
                    reagents.add(ing);
                }
                if (c != null) {
                    c.close();
                }
            }

        }
        return ing;
    }

    public List<AlchemySolvent> getSolvents(Context context) {
        return getSolvents(context, false);
    }

    /**
     * With nullify set the solvent list is rebuilt from the provider even if already loaded.
     */
    public List<AlchemySolvent> getSolvents(Context context, boolean nullify) {
        if (nullify || solvents == null) {
            solvents = loadSolvents(context);
        }
        return solvents;
    }

    /**
     * Same two-step lookup as findReagent, restricted to rows with solvent=1.
     */
    public AlchemySolvent findSolvent(Context context, long id) {
        AlchemySolvent ing = null;
        if (id != -1) {
            for (AlchemySolvent g : getSolvents(context)) {
                if (g.getId() == id) {
                    ing = g;
                    break;
                }
            }
            if (ing == null) {
                Cursor c = context.getContentResolver().query(IngredientUris.uri, null,
                    "id=" + id + " AND solvent=1", null, "name asc");
                if (c != null && c.moveToFirst()) {
                    ing = new AlchemySolvent(context, c);
                    // Appended after the name-sorted solvents; solvents is non-null because
                    // getSolvents ran above.
                    solvents.add(ing);
                }
                if (c != null) {
                    c.close();
                }
            }

        }
        return ing;
    }

    /**
     * Searches reagents then solvents in one pass, loading whichever list has not been loaded; a
     * null search string fails at toLowerCase.
     */
    public List<IAlchemyIngredient> findIngredients(Context context, String string) {
        List<IAlchemyIngredient> allIngredients = new ArrayList<IAlchemyIngredient>();
        allIngredients.addAll(getReagents(context));
        allIngredients.addAll(getSolvents(context));
        List<IAlchemyIngredient> list = new ArrayList<IAlchemyIngredient>();
        String srch = string.toLowerCase();
        for (IAlchemyIngredient g : allIngredients) {
            if (g.getName().toLowerCase().contains(srch)) {
                list.add(g);
            }
        }
        return list;
    }

    public List<AlchemyReagent> getReagents(Context context) {
        return getReagents(context, false);
    }

    /**
     * With nullify set the reagent list is rebuilt from the provider even if already loaded.
     */
    public List<AlchemyReagent> getReagents(Context context, boolean nullify) {
        if (nullify || reagents == null) {
            reagents = loadReagents(context);
        }
        return reagents;
    }

    public List<IAlchemyIngredient> getIngredients(Context context) {
        return getIngredients(context, false);
    }

    /**
     * With nullify true both the reagent and the solvent lists are reloaded. The returned list is
     * new on every call, so adding to or removing from it leaves the cached lists unchanged,
     * though the elements are the cached objects.
     */
    public List<IAlchemyIngredient> getIngredients(Context context, boolean nullify) {
        List<IAlchemyIngredient> list = new ArrayList<IAlchemyIngredient>();
        list.addAll(getReagents(context, nullify));
        list.addAll(getSolvents(context, nullify));
        return list;
    }

    /**
     * Same two-step lookup as findRune, over affects; the id -1 returns null with no lookup.
     */
    public AlchemyAffect findAffect(Context context, long id) {
        AlchemyAffect item = null;
        if (id != -1) {
            for (AlchemyAffect g : getAffects(context)) {
                if (g.getId() == id) {
                    item = g;
                    break;
                }
            }
            if (item == null) {
                Cursor c = context.getContentResolver().query(AffectUris.uri, null,
                    "id=" + id, null, "affectname asc");
                if (c != null && c.moveToFirst()) {
                    item = new AlchemyAffect(context, c);
                    // affects is non-null because getAffects ran above; the new affect is appended
                    // after the sorted ones.
                    affects.add(item);
                }
                if (c != null) {
                    c.close();
                }
            }

        }
        return item;
    }

    /**
     * Case-insensitive substring search over affect names, in affectname order.
     */
    public List<AlchemyAffect> findAffects(Context context, String string) {
        if (affects == null) {
            affects = loadAffects(context);
        }
        String srch = string.toLowerCase();
        List<AlchemyAffect> list = new ArrayList<AlchemyAffect>();
        for (AlchemyAffect a : affects) {
            if (a.getName().toLowerCase().contains(srch)) {
                list.add(a);
            }
        }
        return list;
    }

    public List<AlchemyAffect> getAffects(Context context) {
        return getAffects(context, false);
    }

    /**
     * With nullify set the affect list is rebuilt from the provider even if already loaded.
     */
    public List<AlchemyAffect> getAffects(Context context, boolean nullify) {
        if (nullify || affects == null) {
            affects = loadAffects(context);
        }
        return affects;
    }

    /**
     * Same two-step lookup as findRune, over recipes; a recipe found only in the provider is
     * appended to the list.
     */
    public AlchemyRecipe findRecipe(Context context, long id) {
        AlchemyRecipe item = null;
        if (id != -1) {
            for (AlchemyRecipe g : getRecipes(context)) {
                if (g.getId() == id) {
                    item = g;
                    break;
                }
            }
            if (item == null) {
                Cursor c = context.getContentResolver().query(RecipeUri.uri, null,
                    "id=" + id, null, "name asc");
                if (c != null && c.moveToFirst()) {
                    item = new AlchemyRecipe(context, c);
                    recipes.add(item);
                }
                if (c != null) {
                    c.close();
                }
            }

        }
        return item;
    }

    /**
     * Case-insensitive substring search over recipe names, keeping the affect_count and name
     * order.
     */
    public List<AlchemyRecipe> findRecipes(Context context, String string) {
        if (recipes == null) {
            recipes = loadRecipes(context);
        }
        String srch = string.toLowerCase();
        List<AlchemyRecipe> list = new ArrayList<AlchemyRecipe>();
        for (AlchemyRecipe a : recipes) {
            if (a.getName().toLowerCase().contains(srch)) {
                list.add(a);
            }
        }
        return list;
    }

    public List<AlchemyRecipe> getRecipes(Context context) {
        return getRecipes(context, false);
    }

    /**
     * With nullify set the recipe list is rebuilt from the provider even if already loaded.
     */
    public List<AlchemyRecipe> getRecipes(Context context, boolean nullify) {
        if (nullify || recipes == null) {
            recipes = loadRecipes(context);
        }
        return recipes;
    }

    /**
     * Searches locations then creatures together, so matching locations always precede matching
     * creatures.
     */
    public List<IngredientSource> findSources(Context context, String string) {
        List<IngredientSource> allSources = new ArrayList<IngredientSource>();
        allSources.addAll(getLocations(context));
        allSources.addAll(getCreatures(context));
        List<IngredientSource> list = new ArrayList<IngredientSource>();
        String srch = string.toLowerCase();
        for (IngredientSource s : allSources) {
            if (s.getName().toLowerCase().contains(srch)) {
                list.add(s);
            }
        }
        return list;
    }

    public List<IngredientSource> getSources(Context context) {
        return getSources(context, false);
    }

    /**
     * With nullify true both source lists are reloaded; the combined list is new on each call.
     */
    public List<IngredientSource> getSources(Context context, boolean nullify) {
        List<IngredientSource> list = new ArrayList<IngredientSource>();
        list.addAll(getLocations(context, nullify));
        list.addAll(getCreatures(context, nullify));
        return list;
    }

    public List<SourceLocation> getLocations(Context context) {
        return getLocations(context, false);
    }

    /**
     * With nullify set the location list is rebuilt from the provider even if already loaded.
     */
    public List<SourceLocation> getLocations(Context context, boolean nullify) {
        if (nullify || locations == null) {
            locations = loadLocations(context);
        }
        return locations;
    }

    public List<SourceCreature> getCreatures(Context context) {
        return getCreatures(context, false);
    }

    /**
     * With nullify set the creature list is rebuilt from the provider even if already loaded.
     */
    public List<SourceCreature> getCreatures(Context context, boolean nullify) {
        if (nullify || creatures == null) {
            creatures = loadCreatures(context);
        }
        return creatures;
    }

    public List<StockBuyOrder> getBuyOrders(Context context) {
        return getBuyOrders(context, false);
    }

    /**
     * With nullify set the buy-order list is rebuilt from the provider even if already loaded.
     */
    public List<StockBuyOrder> getBuyOrders(Context context, boolean nullify) {
        if (nullify || buyOrders == null) {
            buyOrders = loadBuyOrders(context);
        }
        return buyOrders;
    }

    public List<StockSellOrder> getSellOrders(Context context) {
        return getSellOrders(context, false);
    }

    /**
     * With nullify set the sell-order list is rebuilt from the provider even if already loaded.
     */
    public List<StockSellOrder> getSellOrders(Context context, boolean nullify) {
        if (nullify || sellOrders == null) {
            sellOrders = loadSellOrders(context);
        }
        return sellOrders;
    }

    /**
     * Replaces the element equal to item with item itself, or appends item when none is equal;
     * when the list has not been loaded nothing is stored in memory and the next getter reads the
     * provider. clearCaches runs in every case so no join keeps stale membership.
     */
    public void updateCreature(SourceCreature item) {
        if (creatures != null) {
            if (creatures.contains(item)) {
                // contains has just confirmed an equal element exists, so indexOf returns a valid
                // index here.
                creatures.set(creatures.indexOf(item), item);
            } else {
                creatures.add(item);
            }
        }
        clearCaches();
    }

    /**
     * Same replace-or-append rule as updateCreature; an appended recipe sits at the end, outside
     * the affect_count and name order.
     */
    public void updateRecipe(AlchemyRecipe item) {
        if (recipes != null) {
            if (recipes.contains(item)) {
                recipes.set(recipes.indexOf(item), item);
            } else {
                recipes.add(item);
            }
        }
        clearCaches();
    }

    /**
     * Same replace-or-append rule as updateCreature, for locations, followed by clearing every
     * join.
     */
    public void updateLocation(SourceLocation item) {
        if (locations != null) {
            if (locations.contains(item)) {
                locations.set(locations.indexOf(item), item);
            } else {
                locations.add(item);
            }
        }
        clearCaches();
    }

    /**
     * Same replace-or-append rule, for affects; clearing the joins makes getIngredientsForAffect
     * and getRecipesForAffect rescan.
     */
    public void updateAffect(AlchemyAffect item) {
        if (affects != null) {
            if (affects.contains(item)) {
                affects.set(affects.indexOf(item), item);
            } else {
                affects.add(item);
            }
        }
        clearCaches();
    }

    /**
     * Same replace-or-append rule, for reagents; every ingredient-keyed join is rebuilt on its
     * next lookup.
     */
    public void updateReagent(AlchemyReagent item) {
        if (reagents != null) {
            if (reagents.contains(item)) {
                reagents.set(reagents.indexOf(item), item);
            } else {
                reagents.add(item);
            }
        }
        clearCaches();
    }

    /**
     * Same replace-or-append rule, for buy orders; an appended order sits after the newest-first
     * entries.
     */
    public void updateBuyOrder(StockBuyOrder item) {
        if (buyOrders != null) {
            if (buyOrders.contains(item)) {
                buyOrders.set(buyOrders.indexOf(item), item);
            } else {
                buyOrders.add(item);
            }
        }
        clearCaches();
    }

    /**
     * Same replace-or-append rule, for sell orders, followed by clearing every join.
     */
    public void updateSellOrder(StockSellOrder item) {
        if (sellOrders != null) {
            if (sellOrders.contains(item)) {
                sellOrders.set(sellOrders.indexOf(item), item);
            } else {
                sellOrders.add(item);
            }
        }
        clearCaches();
    }

    /**
     * Same replace-or-append rule, for solvents, followed by clearing every join.
     */
    public void updateSolvent(AlchemySolvent item) {
        if (solvents != null) {
            if (solvents.contains(item)) {
                solvents.set(solvents.indexOf(item), item);
            } else {
                solvents.add(item);
            }
        }
        clearCaches();
    }

    /**
     * Same replace-or-append rule, for glyphs; clearing the joins makes getGlyphsForRune rescan.
     */
    public void updateGlyph(EnchantmentGlyph item) {
        if (glyphs != null) {
            if (glyphs.contains(item)) {
                glyphs.set(glyphs.indexOf(item), item);
            } else {
                glyphs.add(item);
            }
        }
        clearCaches();
    }

    /**
     * Same replace-or-append rule, for runes; an appended rune sits outside the rune_type and name
     * order.
     */
    public void updateRune(EnchantmentRune item) {
        if (runes != null) {
            if (runes.contains(item)) {
                runes.set(runes.indexOf(item), item);
            } else {
                runes.add(item);
            }
        }
        clearCaches();
    }
}
