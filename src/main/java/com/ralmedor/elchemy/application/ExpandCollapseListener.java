/*
 * Marker type that adds nothing to the FilterListView contract.
 */
package com.ralmedor.elchemy.application;

import com.ralmedor.elchemy.itemmenu.FilterListView;

public interface ExpandCollapseListener extends FilterListView{
}
