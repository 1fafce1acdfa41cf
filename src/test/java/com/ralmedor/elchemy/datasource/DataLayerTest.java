/*
 * Checks the data layer reached through the AlchemyDataCache singleton against the seeded data. It
 * covers the counts and names of runes, glyphs, solvents, reagents, affects, recipes, locations
 * and creatures, and how usage counts and ingredient stock are stored. Several tests clear the
 * cache's static instance with setStatic, so that a fresh cache must reload from storage; this
 * shows whether a value was persisted or only held in memory. names and sorted turn bean lists
 * into strings that compare regardless of load order.
 */
package com.ralmedor.elchemy.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.ContentObserver;
import android.database.Cursor;

import com.ralmedor.elchemy.AppTestSupport;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.sources.IngredientSource;
import com.ralmedor.elchemy.alchemy.sources.SourceLocation;
import com.ralmedor.elchemy.application.PrefKey;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class DataLayerTest extends AppTestSupport {

	private Application app;
	private AlchemyDataCache cache;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The cache is a process-wide singleton; setup takes whatever instance exists, and tests
		// that need a cold cache clear it themselves.
		cache = AlchemyDataCache.getInstance();
	}

	/**
	 * Checks the bean types in order, and anything not matching the first five is cast to
	 * IAlchemyIngredient, so a list of another type throws ClassCastException.
	 */
	private static List<String> names(List<?> beans) {
		List<String> result = new ArrayList<String>();
		for (Object bean : beans) {
			result.add(bean instanceof IngredientSource ? ((IngredientSource) bean).getName()
					: bean instanceof EnchantmentRune ? ((EnchantmentRune) bean).getName()
					: bean instanceof EnchantmentGlyph ? ((EnchantmentGlyph) bean).getName()
					: bean instanceof AlchemyAffect ? ((AlchemyAffect) bean).getName()
					: bean instanceof AlchemyRecipe ? ((AlchemyRecipe) bean).getName()
					: ((IAlchemyIngredient) bean).getName());
		}
		return result;
	}

	@Test
	public void seedsEnchantingDataFromRawFiles() {
		// Seven runes come from the raw seed files.
		assertEquals(7, cache.getRunes(app).size());
		List<String> glyphs = names(cache.getGlyphs(app));
		// two aspects x two potencies x three essences
		assertEquals(12, glyphs.size());
		assertTrue(glyphs.contains("Trivial armor glyph of Health"));
		assertTrue(glyphs.contains("Trivial weapon glyph of Absorb Stamina"));
		assertTrue(glyphs.contains("Trivial weapon glyph of Frost"));
		assertTrue(glyphs.contains("Trivial jewelery glyph of Frost Resist"));

		// a glyph saved later is among its rune's glyphs
		EnchantmentGlyph first = cache.getGlyphs(app).get(0);
		EnchantmentRune aspect = first.getRunes().get(0);
		// Counts first so the check below is relative and holds whatever else the seed data
		// contains.
		int withAspect = cache.getGlyphsForRune(app, aspect).size();
		// The new glyph reuses the first glyph's three runes with the same aspect first, and is
		// written through persist.
		new EnchantmentGlyph(app, aspect, first.getRunes().get(1), first.getRunes().get(2), "Saved glyph").persist(app);
		assertEquals(withAspect + 1, cache.getGlyphsForRune(app, aspect).size());
	}

	@Test
	public void seedsAlchemyDataAndGeneratesRecipes() {
		// The cache's order is not asserted, so the names are compared sorted; the unsorted list
		// serves as the failure message.
		assertEquals(names(cache.getSolvents(app)).toString(), "[Clear Water, Natural Water]",
				sorted(names(cache.getSolvents(app))));
		assertEquals(4, cache.getReagents(app).size());
		boolean negative = false;
		for (AlchemyAffect affect : cache.getAffects(app)) {
			// The |= keeps the flag set once any affect named Ravage Health is marked negative.
			negative |= affect.getName().equals("Ravage Health") && affect.isNegative();
		}
		assertTrue(negative);
		List<String> recipes = names(cache.getRecipes(app));
		assertTrue(recipes.toString(), recipes.contains("Stamina Buff"));
		assertTrue(recipes.toString(), recipes.contains("Health Poison"));
		assertTrue(recipes.toString(), recipes.contains("Toxic Stamina Buff"));
		// only the first solvent makes recipes, from reagent pairs sharing an affect and triplets
		// sharing more
		assertEquals(recipes.toString(), 5, recipes.size());
	}

	@Test
	public void findingOneRecipeOnAColdCacheLeavesEveryListWhole() throws Exception {
		// The list sizes and a recipe id are taken from a warm cache first.
		int recipes = cache.getRecipes(app).size();
		int reagents = cache.getReagents(app).size();
		int affects = cache.getAffects(app).size();
		long id = cache.getRecipes(app).get(0).getId();
		// Dropping the singleton makes the next getInstance build an empty cache, so findRecipe
		// runs before any list has been loaded.
		setStatic(AlchemyDataCache.class, "instance", null);
		cache = AlchemyDataCache.getInstance();
		cache.findRecipe(app, id);
		// Each list must reach its warm size again, which shows that loading one recipe by id does
		// not leave a partly filled list cached.
		assertEquals(recipes, cache.getRecipes(app).size());
		assertEquals(reagents, cache.getReagents(app).size());
		assertEquals(affects, cache.getAffects(app).size());
	}

	@Test
	public void keepsEachSourceUnderItsOwnFactionAndCreaturesApart() {
		List<String> factions = new ArrayList<String>();
		for (SourceLocation location : cache.getLocations(app)) {
			// Each location becomes name/faction/ingredient count, so one sorted string checks all
			// three at once.
			factions.add(location.getName() + "/" + location.getFactionName() + "/"
					+ location.getIngredients().size());
		}
		// Glenumbra and Stormhaven share a faction but stay separate locations, each with its own
		// ingredients.
		assertEquals("[Auridon/Aldermari Dominion/3, Glenumbra/Daggerfall Covenant/2, "
				+ "Stormhaven/Daggerfall Covenant/2]", sorted(factions));
		// Creatures come back as their own list, apart from the locations.
		assertEquals("[Mudcrab, Wolf]", sorted(names(cache.getCreatures(app))));
	}

	@Test
	public void contentProviderStoresUsageAndStock() throws Exception {
		// A usage count is written and read back; 0 is the default returned when none is stored.
		cache.setUsageCount(app, PrefKey.PRECISE_INVENTORY_ENABLED, 1);
		assertEquals(1, cache.getUsageCount(app, PrefKey.PRECISE_INVENTORY_ENABLED, 0));

		IAlchemyIngredient columbine = cache.findIngredients(app, "Columbine").get(0);
		columbine.setStock(7);
		columbine.setUnitPrice(12);
		// a cursor of the stock hears of the change
		Cursor stock = app.getContentResolver().query(IngredientStockUri.uri, null, null, null, null);
		// The anonymous observer can only change a captured final, so the flag lives in a
		// one-element array.
		final boolean[] changed = {false};
		// With a null Handler, ContentObserver runs onChange directly instead of posting it, so
		// the assert right after persist already sees the flag.
		stock.registerContentObserver(new ContentObserver(null) {
			@Override
			public void onChange(boolean selfChange) {
				changed[0] = true;
			}
		});
		// persist must write through the content provider and notify the URI the stock cursor was
		// queried from.
		columbine.persist(app);
		assertTrue(changed[0]);
		stock.close();
		// A fresh cache must read stock 7 and price 12 back from storage, proving persist stored
		// them.
		setStatic(AlchemyDataCache.class, "instance", null);
		columbine = AlchemyDataCache.getInstance().findIngredients(app, "Columbine").get(0);
		assertEquals(7, columbine.getStock());
		assertEquals(12, columbine.getUnitPrice());
	}

	/**
	 * Sorts a copy so the caller's list keeps its own order.
	 */
	private static String sorted(List<String> list) {
		List<String> copy = new ArrayList<String>(list);
		java.util.Collections.sort(copy);
		return copy.toString();
	}
}
