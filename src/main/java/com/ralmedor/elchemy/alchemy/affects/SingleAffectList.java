/*
 * A list that starts with just the given affect, used by AffectAdapter.onAffectPicked to narrow
 * the groups to that one affect.
 */
package com.ralmedor.elchemy.alchemy.affects;

import java.util.ArrayList;

class SingleAffectList extends ArrayList<AlchemyAffect> {
    final AffectAdapter adapter;
    final AlchemyAffect affect;

    SingleAffectList(AffectAdapter adapter, AlchemyAffect affect) {
        super();
        this.adapter = adapter;
        this.affect = affect;
        add(this.affect);
    }
}
