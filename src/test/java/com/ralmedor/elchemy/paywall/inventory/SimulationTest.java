package com.ralmedor.elchemy.paywall.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.ralmedor.elchemy.AppTestSupport;
import com.ralmedor.elchemy.ElchemyActivity;
import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionType;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SimulationTest extends AppTestSupport {

	@Test
	public void billingSetsUpUnpaidAndPurchaseEndsInErrorWithLoaderHidden() {
		ElchemyActivity main = startMain();
		AlchemySimulationFragment sim = show(main, ActionType.ALCHEMY_SIM);
		View loader = sim.getView().findViewById(R.id.sender_loader);
		assertEquals(View.GONE, loader.getVisibility());
		assertFalse(sim.getSubscriptionManager().hasSubscription("com.ralmedor.elchemy.alchemy_simulation"));

		sim.getView().findViewById(R.id.subscription_start).performClick();
		assertEquals(View.VISIBLE, loader.getVisibility());
		idle();

		assertEquals(View.GONE, loader.getVisibility());
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertTrue(shadowOf(error).getMessage().toString().startsWith("Billing unavailable"));
	}
}
