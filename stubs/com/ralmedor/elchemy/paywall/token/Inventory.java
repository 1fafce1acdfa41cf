// Part of the billing stand-in (the in-app billing helper is not in the tree and no store is
// reachable here): the purchases IabHelper.queryInventory found.
package com.ralmedor.elchemy.paywall.token;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	private final List<Purchase> purchases;

	Inventory(List<Purchase> purchases) {
		this.purchases = new ArrayList<Purchase>(purchases);
	}

	public List<Purchase> getAllPurchases() {
		return new ArrayList<Purchase>(purchases);
	}
}
