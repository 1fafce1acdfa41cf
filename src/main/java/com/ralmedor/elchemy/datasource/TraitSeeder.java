/*
 * Fills the trait table once, with a NOT_KNOWN row for each item type and each trait that applies
 * to it. The constructor counts rows first and does nothing if any exist, so running it again
 * after a schema upgrade leaves stored trait states alone. seedTraits builds two trait lists, maps
 * each ItemType to one of them with a category, and saves one Trait per pair.
 */
package com.ralmedor.elchemy.datasource;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralmedor.elchemy.paywall.traits.ItemCategory;
import com.ralmedor.elchemy.paywall.traits.ItemType;
import com.ralmedor.elchemy.paywall.traits.Trait;
import com.ralmedor.elchemy.paywall.traits.TraitState;
import com.ralmedor.elchemy.paywall.traits.TraitType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraitSeeder {

	public TraitSeeder(Context context, SQLiteDatabase database) {

		if ( isTableEmpty( database, "trait") ) {
			seedTraits( context, database ); }
	}


	private void seedTraits(Context context, SQLiteDatabase database) {
		
		// Eight armour traits, shared by reference by every armour group and the shield group
		// below.
		List<TraitType> armourTraits = new ArrayList<TraitType>(); 
		
		armourTraits.add( TraitType.ARMOR_DIVINES );
		armourTraits.add( TraitType.ARMOR_EXPLORATION );
		armourTraits.add( TraitType.ARMOR_IMPENETRABLE );
		armourTraits.add( TraitType.ARMOR_INFUSED );
		armourTraits.add( TraitType.ARMOR_REINFORCED );
		armourTraits.add( TraitType.ARMOR_STURDY );
		armourTraits.add( TraitType.ARMOR_TRAINING );
		armourTraits.add( TraitType.ARMOR_WELLFITTED );
		
		// Eight weapon traits, shared by reference by every weapon group.
		List<TraitType> weaponTraits = new ArrayList<TraitType>();
		
		weaponTraits.add( TraitType.WEAPON_CHARGED );
		weaponTraits.add( TraitType.WEAPON_DEFENDING );
		weaponTraits.add( TraitType.WEAPON_INFUSED );
		weaponTraits.add( TraitType.WEAPON_POWERED );
		weaponTraits.add( TraitType.WEAPON_PRECISE );
		weaponTraits.add( TraitType.WEAPON_SHARPENED );
		weaponTraits.add( TraitType.WEAPON_TRAINING );
		weaponTraits.add( TraitType.WEAPON_WEIGHTED );
		
		// Maps 21 armour types (seven each of light, medium and heavy) and 12 weapon types (metal
		// or wooden). The shield also takes the armour traits, under its own category.
		Map<ItemType,TraitGroup> itemTraitMap = new HashMap<ItemType, TraitGroup>();
		itemTraitMap.put( ItemType.BREECHES, new TraitGroup( armourTraits, ItemCategory.LIGHT_ARMOR ) );
		itemTraitMap.put( ItemType.EPAULETS, new TraitGroup( armourTraits, ItemCategory.LIGHT_ARMOR ) );
		itemTraitMap.put( ItemType.GLOVES, new TraitGroup( armourTraits, ItemCategory.LIGHT_ARMOR ) );
		itemTraitMap.put( ItemType.HAT, new TraitGroup( armourTraits, ItemCategory.LIGHT_ARMOR ) );
		itemTraitMap.put( ItemType.ROBE, new TraitGroup( armourTraits, ItemCategory.LIGHT_ARMOR ) );
		itemTraitMap.put( ItemType.SASH, new TraitGroup( armourTraits, ItemCategory.LIGHT_ARMOR ) );
		itemTraitMap.put( ItemType.SHOES, new TraitGroup( armourTraits, ItemCategory.LIGHT_ARMOR ) );
		itemTraitMap.put( ItemType.ARM_COPS, new TraitGroup( armourTraits, ItemCategory.MEDIUM_ARMOR ) );
		itemTraitMap.put( ItemType.BELT, new TraitGroup( armourTraits, ItemCategory.MEDIUM_ARMOR ) );
		itemTraitMap.put( ItemType.BOOTS, new TraitGroup( armourTraits, ItemCategory.MEDIUM_ARMOR ) );
		itemTraitMap.put( ItemType.BRACERS, new TraitGroup( armourTraits, ItemCategory.MEDIUM_ARMOR ) );
		itemTraitMap.put( ItemType.GUARDS, new TraitGroup( armourTraits, ItemCategory.MEDIUM_ARMOR ) );
		itemTraitMap.put( ItemType.HELMET, new TraitGroup( armourTraits, ItemCategory.MEDIUM_ARMOR ) );
		itemTraitMap.put( ItemType.JACK, new TraitGroup( armourTraits, ItemCategory.MEDIUM_ARMOR ) );
		itemTraitMap.put( ItemType.CUIRASS, new TraitGroup( armourTraits, ItemCategory.HEAVY_ARMOR ) );
		itemTraitMap.put( ItemType.GAUNTLETS, new TraitGroup( armourTraits, ItemCategory.HEAVY_ARMOR ) );
		itemTraitMap.put( ItemType.GIRDLE, new TraitGroup( armourTraits, ItemCategory.HEAVY_ARMOR ) );
		itemTraitMap.put( ItemType.GREAVES, new TraitGroup( armourTraits, ItemCategory.HEAVY_ARMOR ) );
		itemTraitMap.put( ItemType.HELM, new TraitGroup( armourTraits, ItemCategory.HEAVY_ARMOR ) );
		itemTraitMap.put( ItemType.PAULDRON, new TraitGroup( armourTraits, ItemCategory.HEAVY_ARMOR ) );
		itemTraitMap.put( ItemType.SABATONS, new TraitGroup( armourTraits, ItemCategory.HEAVY_ARMOR ) );
		
		itemTraitMap.put( ItemType.AXE, new TraitGroup( weaponTraits, ItemCategory.METAL_WEAPON ) );
		itemTraitMap.put( ItemType.BATTLE_AXE, new TraitGroup( weaponTraits, ItemCategory.METAL_WEAPON ) );
		itemTraitMap.put( ItemType.BOW, new TraitGroup( weaponTraits, ItemCategory.WOODEN_WEAPON ) );
		itemTraitMap.put( ItemType.DAGGER, new TraitGroup( weaponTraits, ItemCategory.METAL_WEAPON ) );
		itemTraitMap.put( ItemType.FIRE_STAFF, new TraitGroup( weaponTraits, ItemCategory.WOODEN_WEAPON ) );
		itemTraitMap.put( ItemType.FROST_STAFF, new TraitGroup( weaponTraits, ItemCategory.WOODEN_WEAPON ) );
		itemTraitMap.put( ItemType.GREATSWORD, new TraitGroup( weaponTraits, ItemCategory.METAL_WEAPON ) );
		itemTraitMap.put( ItemType.HAMMER, new TraitGroup( weaponTraits, ItemCategory.METAL_WEAPON ) );
		itemTraitMap.put( ItemType.HEALING_STAFF, new TraitGroup( weaponTraits, ItemCategory.WOODEN_WEAPON ) );
		itemTraitMap.put( ItemType.LIGHTNING_STAFF, new TraitGroup( weaponTraits, ItemCategory.WOODEN_WEAPON ) );
		itemTraitMap.put( ItemType.MAUL, new TraitGroup( weaponTraits, ItemCategory.METAL_WEAPON ) );
		itemTraitMap.put( ItemType.SWORD, new TraitGroup( weaponTraits, ItemCategory.METAL_WEAPON ) );
		
		itemTraitMap.put( ItemType.SHIELD, new TraitGroup( armourTraits, ItemCategory.SHIELD ) );	

		
		// Every ItemType constant needs an entry in the map, because the group is used without a
		// null check. With the 34 types mapped here and eight traits each, a full seed makes 272
		// Trait saves.
		for (ItemType itemType : ItemType.values()) {
			TraitGroup group = itemTraitMap.get( itemType );

			for (TraitType traitType : group.traits) {
				// Every trait starts as NOT_KNOWN with its group's category.
				new Trait(context, database, traitType, itemType, TraitState.NOT_KNOWN, group.category ).save(context, database);
			}
		}
		
		isTableEmpty(database, "trait");
	}		

	/**
	 * Returns true when the count is zero, and also when no cursor or no result row comes back, so
	 * an unreadable count is treated as empty.
	 */
	private boolean isTableEmpty(SQLiteDatabase database, String table){

		// The table name is joined straight into the SQL, so callers must pass a plain table name.
		String countQuery = "SELECT COUNT(*) FROM " + table;
		Cursor cursor = database.rawQuery(countQuery, null);
		
		boolean result = true;
		
		if( cursor != null && cursor.moveToFirst() ){
			int rowCount = cursor.getInt(0);
			Log.d("Elchemy", table + " table contains "+ rowCount + " rows");
			
			if ( rowCount != 0 ){
				result = false;
			}
		}
		
		// The cursor is closed whether or not a row was read.
		if ( cursor != null ){
			cursor.close();
		}
		
		return result;
	}

}
