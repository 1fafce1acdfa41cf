/*
 * Item menu presenter for the affects list: it hands the list fragment to ItemMenuPresenter, keeps
 * the owning AffectsFragment and reports that its items have affects.
 */
package com.ralmedor.elchemy.alchemy.affects;

import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.itemmenu.ItemMenuPresenter;

class AffectFragmentCallback extends ItemMenuPresenter<AlchemyAffect> {
    final AffectsFragment fragment;

    AffectFragmentCallback(AffectsFragment fragment, SearchListFragment listFragment) {
        super(listFragment);
        this.fragment = fragment;
    }

    @Override
    protected boolean hasAffects() {
        return true;
    }
}
