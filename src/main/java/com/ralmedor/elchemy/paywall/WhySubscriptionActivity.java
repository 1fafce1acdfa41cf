/*
 * Shows the subscription explanation screen. It inflates the layout, makes the close view finish
 * the activity, and fades the content in slowly when the activity is created.
 */
package com.ralmedor.elchemy.paywall;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralmedor.elchemy.R;

public class WhySubscriptionActivity extends ActionBarActivity {
	private View contentView;
	private View closeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_why_subscription);
		
		contentView = findViewById(R.id.content);
		closeButton = findViewById(R.id.close);
		
		closeButton.setOnClickListener(new CloseClickListener(this));
		
		// The fade runs on every onCreate, including when the activity is recreated.
		Animation fadeInAni = AnimationUtils.loadAnimation(this, R.anim.fade_in_slowly);
		contentView.startAnimation(fadeInAni);
	}

}
