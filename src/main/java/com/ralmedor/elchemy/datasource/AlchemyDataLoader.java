/*
 * Fills a new or rebuilt database from four bundled raw text files: runes, ingredients with their
 * affects, ingredient locations and creature sources. The constructor fixes the order. Runes are
 * parsed, saved, sorted by type and crossed into glyphs. Ingredients are parsed, saving each new
 * affect as it is met, then saved and passed to RecipeGenerator. Last, the two source files attach
 * those same ingredient objects by name. affectCache is the only state shared between calls. A
 * read error is logged and ends that file's parsing, keeping whatever had been collected.
 */
package com.ralmedor.elchemy.datasource;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.affects.AlchemyAffect;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemyReagent;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemySolvent;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.alchemy.recipes.RecipeGenerator;
import com.ralmedor.elchemy.alchemy.sources.Faction;
import com.ralmedor.elchemy.alchemy.sources.SourceLocation;
import com.ralmedor.elchemy.application.ResourceLookup;
import com.ralmedor.elchemy.enchantment.glyphs.EnchantmentGlyph;
import com.ralmedor.elchemy.enchantment.glyphs.GlyphKind;
import com.ralmedor.elchemy.enchantment.runes.EnchantmentRune;
import com.ralmedor.elchemy.enchantment.runes.PotencyType;
import com.ralmedor.elchemy.enchantment.runes.RuneQuality;
import com.ralmedor.elchemy.enchantment.runes.RuneType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlchemyDataLoader {

	/**
	 * Maps each affect name to the single AlchemyAffect built for it. An affect listed under many
	 * ingredients is created and saved once per loader, and the first marker seen decides its bane
	 * flag.
	 */
	private Map<String, AlchemyAffect> affectCache = new HashMap<String, AlchemyAffect>();


	public AlchemyDataLoader(Context context, SQLiteDatabase database) {

		// Enchanting data first
		List<EnchantmentRune> runeList = loadRunes(context, database);

		for (EnchantmentRune rune : runeList) {
			rune.save(context, database);
		}

		// Sorts runes into buckets for glyph building; the default branch means any type other
		// than ESSENCE or POTENCY counts as an aspect.
		List<EnchantmentRune> aspects = new ArrayList<EnchantmentRune>();
		List<EnchantmentRune> essences = new ArrayList<EnchantmentRune>();
		List<EnchantmentRune> potencies = new ArrayList<EnchantmentRune>();

		for (EnchantmentRune rune : runeList) {
			switch (rune.getRuneType()) {
				default:
					aspects.add(rune);
					break;
				case ESSENCE:
					essences.add(rune);
					break;
				case POTENCY:
					potencies.add(rune);
					break;
			}
		}

		// Every combination is saved as its own glyph; if any one bucket is empty, no glyphs are
		// produced.
		List<EnchantmentGlyph> glyphList = createGlyphs(context, aspects, essences, potencies);
		for (EnchantmentGlyph glyph : glyphList) {
			glyph.save(context, database);
		}

		// Ingredients come back unsaved, but the affects they hold were already saved inside
		// loadIngredients. Anything that is not a solvent is cast to AlchemyReagent, which holds
		// because loadIngredients only creates those two kinds.
		List<IAlchemyIngredient> ingredientList = loadIngredients(context, database);
		List<AlchemySolvent> solventList = new ArrayList<AlchemySolvent>();
		List<AlchemyReagent> reagentList = new ArrayList<AlchemyReagent>();

		for (IAlchemyIngredient iIng : ingredientList) {
			if (iIng instanceof AlchemySolvent) {
				AlchemySolvent solvent = (AlchemySolvent) iIng;
				solvent.save(context, database);
				solventList.add(solvent);
			} else {
				AlchemyReagent reagent = (AlchemyReagent) iIng;
				reagent.save(context, database);
				reagentList.add(reagent);
			}
		}

		// Generate recipes from the saved solvents and reagents
		List<AlchemyRecipe> recipes = new RecipeGenerator().generateAllRecipes(solventList, reagentList);
		for (AlchemyRecipe recipe : recipes) {
			recipe.save(context, database);
		}

		// Sources come last because they look ingredients up by name in ingredientList and store
		// those same objects.
		loadIngredientSources(context, database, ingredientList);
	}

	/**
	 * Turns a display name into an enum constant name by upper-casing, dropping apostrophes and
	 * replacing spaces with underscores, e.g. "Foo's Bar" becomes "FOOS_BAR".
	 */
	private String toEnumName(String name) {
		return name.toUpperCase().replaceAll("'", "").replaceAll(" ", "_");
	}

	/**
	 * Builds the full cross product, looping aspect, then potency, then essence: 2 aspects, 3
	 * potencies and 4 essences give 24 glyphs.
	 */
	private List<EnchantmentGlyph> createGlyphs(Context context, List<EnchantmentRune> aspects,
			List<EnchantmentRune> essences, List<EnchantmentRune> potencies) {

		List<EnchantmentGlyph> result = new ArrayList<EnchantmentGlyph>();

		for (EnchantmentRune aspect : aspects) {
			for (EnchantmentRune potency : potencies) {
				for (EnchantmentRune essence : essences) {
					EnchantmentGlyph glyph = new EnchantmentGlyph(context, aspect, essence, potency);
					result.add(glyph);
				}
			}
		}

		return result;
	}

	/**
	 * Saves a source only when its name, faction and ingredient list are all non-null, and
	 * otherwise logs and skips. Callers depend on this to flush the previous source without
	 * checking whether one exists.
	 */
	private void createSource(Context context, SQLiteDatabase database, String sourceName, Faction faction,
			List<IAlchemyIngredient> ingredientList) {

		if (faction == null || ingredientList == null || sourceName == null) {
			Log.e("Elchemy", "Did NOT create source from name '" + sourceName + "', faction '" + faction + "'");
		} else {
			SourceLocation source = new SourceLocation(sourceName, faction, ingredientList);
			source.save(context, database);
		}
	}

	private List<EnchantmentRune> loadRunes(Context context, SQLiteDatabase database) {

		List<EnchantmentRune> runeList = new ArrayList<EnchantmentRune>();

		InputStream runeStream = context.getResources().openRawResource(R.raw.enchanting_runes);
		InputStreamReader runeStreamReader = new InputStreamReader(runeStream);
		BufferedReader breader = new BufferedReader(runeStreamReader);

		try {
			String line;

			while ((line = breader.readLine()) != null) {

				// Blank lines and lines starting with # are ignored.
				if ("".equals(line) || line.startsWith("#")) {
					continue;
				}

				// Fields are separated by " - ": field 0 is the rune type, 1 the name and 2 the
				// translation. An unknown type makes valueOf throw IllegalArgumentException, which
				// only the IOException handler surrounds, so it is not caught.
				String[] split = line.split(" - ");

				// Find the type of this rune
				RuneType runeType = RuneType.valueOf(split[0].toUpperCase());
				String name = split[1];
				String translation = split[2];

				EnchantmentRune rune = new EnchantmentRune(context, name, translation, runeType);

				// POTENCY lines need six fields and ASPECT lines five. Every other type is read as
				// an essence and needs seven fields; a shorter line throws
				// ArrayIndexOutOfBoundsException.
				switch (runeType) {
					case POTENCY:
						Integer potency = Integer.parseInt(split[3]);
						String potencyName = split[4];
						PotencyType potencyType = PotencyType.valueOf(split[5].toUpperCase());
						rune.setPotency(potency, potencyName, potencyType);
						break;
					case ASPECT:
						RuneQuality runeQuality = RuneQuality.valueOf(split[3].toUpperCase());
						Integer grade = Integer.parseInt(split[4]);
						rune.setAspect(runeQuality, grade);
						break;
					default: // ESSENCE
						GlyphKind subtractiveKind = GlyphKind.valueOf(split[3].toUpperCase());
						String subtractiveWord = split[4];
						GlyphKind glyphKind = GlyphKind.valueOf(split[5].toUpperCase());
						String glyphWord = split[6];
						rune.setGlyphs(subtractiveKind, subtractiveWord, glyphKind, glyphWord);
				}

				runeList.add(rune);
			}
			breader.close();
		} catch (IOException ioEx) {
			Log.e("Elchemy", "Exception loading runes", ioEx);
		}

		return runeList;
	}

	/**
	 * Parses a flat list where each name line starts a new ingredient and the marker lines after
	 * it add that ingredient's affects. Names before the "=" line become solvents and names after
	 * it become reagents; the switch cannot be undone.
	 */
	public List<IAlchemyIngredient> loadIngredients(Context context, SQLiteDatabase database) {

		List<IAlchemyIngredient> ingredientList = new ArrayList<IAlchemyIngredient>();

		InputStream ingredientStream = context.getResources().openRawResource(R.raw.alchemy_ingredients);
		InputStreamReader ingredientStreamReader = new InputStreamReader(ingredientStream);
		BufferedReader breader = new BufferedReader(ingredientStreamReader);

		try {
			String line;

			boolean isReagent = false;
			IAlchemyIngredient ingredient = null;

			while ((line = breader.readLine()) != null) {

				if ("".equals(line) || line.startsWith("#")) {
					continue;
				}

				// substring(0, 1) cannot fail here, because empty lines were skipped above.
				String firstChar = line.substring(0, 1);

				if ("=".equals(firstChar)) {
					// This is the line indicating we've changed from solvents to reagents
					isReagent = true;
					continue;
				}

				if ("-".equals(firstChar) || "+".equals(firstChar)) {
					// This is an affect of the previous ingredient (rather than a new ingredient)

					if (ingredient == null) {
						// An affect line that comes before any ingredient name is reported and
						// skipped rather than thrown.
						new Exception("Load ingredients failed! Got affect without ingredient!").printStackTrace();
					} else {

						// Strip off the leading +/-
						String affectName = line.substring(2);

						// affectName has the marker and the character after it removed, so "+ Foo"
						// looks up "Foo". The cache key ignores the sign.
						AlchemyAffect affect = affectCache.get(affectName);

						if (affect == null) {
							// Only a newly created affect takes its sign from this line; later
							// lines with the opposite sign reuse the cached affect unchanged.
							boolean isBane = "-".equals(firstChar);
							affect = new AlchemyAffect(context, affectName, isBane);
							affect.save(context, database);
							affectCache.put(affectName, affect);
						}

						ingredient.addAffect(affect);
					}
					continue;
				}

				// If we get this far, this line is the name of a new ingredient

				if (ingredient != null) {
					// An ingredient joins the list only when the next name line arrives, so all of
					// its affect lines are attached first.
					ingredientList.add(ingredient);
				}

				if (isReagent) {
					ingredient = new AlchemyReagent(line);
				} else {
					ingredient = new AlchemySolvent(line);
				}

				// The whole name line is passed to the icon lookup with the "ing" prefix and the
				// launcher icon as the last argument.
				int drawableId = ResourceLookup.getVariantDrawableId(context, "ing", line, R.drawable.ic_launcher);
				ingredient.setIconResId(drawableId);
			}

			// Adds the last ingredient, which has no following name line to trigger the add.
			if (ingredient != null) {
				ingredientList.add(ingredient);
			}
			breader.close();
		} catch (IOException ioEx) {
			Log.e("Elchemy", "Exception loading ingredients", ioEx);
		}

		return ingredientList;
	}

	/**
	 * Reads the location file and then the creature file, and the two share currentFaction,
	 * currentSource and sourceIngredients. In the location file a bare line sets the faction, a "-
	 * " line starts a named source and a "+ " line adds an ingredient to it. In the creature file
	 * a bare line starts a CREATURE source and a "- " line adds an ingredient.
	 */
	public void loadIngredientSources(Context context, SQLiteDatabase database,
			List<IAlchemyIngredient> ingredientList) {

		Faction currentFaction = Faction.UNKNOWN;
		String currentSource = null;
		List<IAlchemyIngredient> sourceIngredients = null;

		InputStream ingredientSourceStream = context.getResources()
				.openRawResource(R.raw.alchemy_ingredient_locations);
		InputStreamReader ingredientSourceReader = new InputStreamReader(ingredientSourceStream);
		BufferedReader breader = new BufferedReader(ingredientSourceReader);

		try {
			String line;

			while ((line = breader.readLine()) != null) {

				// Lines that begin with a space are skipped, like comments.
				if ("".equals(line) || line.startsWith("#") || line.startsWith(" ")) {
					continue;
				}

				String firstChar = line.substring(0, 1);

				if ("-".equals(firstChar)) {
					// We've got a source's name, with a leading "- "
					String sourceName = line.substring(2);

					// Flushes the pending source before starting this one. For the first source
					// under a faction nothing is pending, so createSource only logs.
					createSource(context, database, currentSource, currentFaction, sourceIngredients);
					sourceIngredients = new ArrayList<IAlchemyIngredient>();
					currentSource = sourceName;

					continue;
				}

				if ("+".equals(firstChar)) {
					// We've got an Ingredient's name, with a leading "+ "
					String ingredName = line.substring(2);

					// Look it up by name
					IAlchemyIngredient foundIngredient = null;
					// Linear search on the exact name; the first match wins.
					for (IAlchemyIngredient iIngredient : ingredientList) {
						if (iIngredient.getName().equals(ingredName)) {
							foundIngredient = iIngredient;
							break;
						}
					}

					// An ingredient line before any source line, or a name not in ingredientList,
					// is logged and dropped.
					if (sourceIngredients == null || foundIngredient == null) {
						Log.e("Elchemy", "FAILED to find an ingredient for name '" + ingredName + "'");
					} else {
						sourceIngredients.add(foundIngredient);
					}

					continue;
				}

				// Otherwise, this line names a faction
				createSource(context, database, currentSource, currentFaction, sourceIngredients);
				currentSource = null;
				sourceIngredients = null;
				// The faction line must normalise to a Faction constant. Otherwise valueOf throws
				// IllegalArgumentException, which the IOException handler does not catch.
				currentFaction = Faction.valueOf(toEnumName(line));
			}
			// Flushes the final location source. The state is then cleared, so "- " lines in the
			// creature file before its first creature line find no list and are logged.
			createSource(context, database, currentSource, currentFaction, sourceIngredients);
			currentSource = null;
			sourceIngredients = null;
			breader.close();
		} catch (IOException ioEx) {
			Log.e("Elchemy", "Exception loading sources", ioEx);
		}

		InputStream ingredientCreatureStream = context.getResources().openRawResource(
				R.raw.alchemy_ingredient_creatures);
		InputStreamReader ingredientCreatureReader = new InputStreamReader(ingredientCreatureStream);
		breader = new BufferedReader(ingredientCreatureReader);

		try {
			String line;

			while ((line = breader.readLine()) != null) {

				if ("".equals(line) || line.startsWith("#") || line.startsWith(" ")) {
					continue;
				}

				String firstChar = line.substring(0, 1);

				// In this file "- " marks an ingredient, not a source name.
				if ("-".equals(firstChar)) {
					String ingredName = line.substring(2);

					IAlchemyIngredient foundIngredient = null;
					for (IAlchemyIngredient iIngredient : ingredientList) {
						if (iIngredient.getName().equals(ingredName)) {
							foundIngredient = iIngredient;
							break;
						}
					}

					if (sourceIngredients == null || foundIngredient == null) {
						Log.e("Elchemy", "FAILED to find an ingredient for name '" + ingredName + "'");
					} else {
						sourceIngredients.add(foundIngredient);
					}

					continue;
				}

				// Otherwise, this line names a creature source
				createSource(context, database, currentSource, currentFaction, sourceIngredients);
				// Each creature line flushes the previous creature and opens a fresh list under
				// the CREATURE faction. On the first creature line the flush finds a null name and
				// only logs.
				sourceIngredients = new ArrayList<IAlchemyIngredient>();

				currentFaction = Faction.CREATURE;
				currentSource = line;
			}
			// Flushes the last creature, which has no following creature line to trigger it.
			createSource(context, database, currentSource, currentFaction, sourceIngredients);
			breader.close();
		} catch (IOException ioEx) {
			Log.e("Elchemy", "Exception loading creature sources", ioEx);
		}
	}
}
