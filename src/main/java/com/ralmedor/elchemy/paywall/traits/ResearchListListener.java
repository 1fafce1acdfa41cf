/*
 * Item menu presenter for the research list; ResearchListFragment passes itself both as the parent
 * for ItemMenuPresenter and as the fragment kept here.
 */
package com.ralmedor.elchemy.paywall.traits;

import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.itemmenu.ItemMenuPresenter;

class ResearchListListener extends ItemMenuPresenter<Trait> {
	final ResearchListFragment fragment;
	
ResearchListListener(ResearchListFragment fragment, SearchListFragment parent) {
	super(parent);
	this.fragment = fragment;
}
}
