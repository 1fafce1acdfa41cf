/*
 * Each run calls scheduleRefresh, which redraws the list and posts this same task again.
 */
package com.ralmedor.elchemy.paywall.traits;

class RefreshTask implements Runnable {
final ResearchListFragment fragment;
	
RefreshTask(ResearchListFragment fragment) {
	this.fragment = fragment;
}
@Override
public void run() {
	fragment.scheduleRefresh();
}
}
