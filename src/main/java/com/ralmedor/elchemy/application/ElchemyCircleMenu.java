/*
 * Builds a circle menu around a center entry, either a bean's icon and name or a close icon and
 * text, and adds items through its own helpers. Both constructors store the context before calling
 * configureMenu, which reads colors from the context's resources. Items are added with addItem,
 * the menu is opened against an anchor view with show, and close and dismiss both end in the same
 * superclass call.
 */
package com.ralmedor.elchemy.application;

import android.content.Context;
import android.view.View;

import com.ralmedor.elchemy.datasource.ElchemyBean;

public class ElchemyCircleMenu extends com.a.a.a.a.a.f{
	
	private Context context;

	public ElchemyCircleMenu(Context context, int id, ElchemyBean bean, com.a.a.a.a.a.d listener) {
		super(context);
		this.context = context;
		setCenterCircle(new ActionCircleItem(id, bean.getLocationIcon(), bean.getName(), listener));
		configureMenu();
	}
	
	/**
	 * The center entry gets id 0 and no listener.
	 */
	public ElchemyCircleMenu(Context context, int closeIconResId, String closeText) {
		super(context);
		this.context = context;
		setCenterCircle(new ActionCircleItem(0, closeIconResId, closeText, null));
		configureMenu();
	}

	/**
	 * Fixes text size and center radius, then passes fixed numbers and two app colors, logo blue
	 * and gold, to superclass methods; needs context to be set first.
	 */
	private void configureMenu() {
		setTextSize(10);
		
		this.setCenterCircleRadius(52);
		
		a(56, 128);
		b(context.getResources()
				.getColor(com.ralmedor.elchemy.R.color.logo_blue), 127);
		c(context.getResources()
				.getColor(com.ralmedor.elchemy.R.color.gold), 100);
	}
	
	/**
	 * Wraps the id, icon, name resource and listener in an ActionCircleItem before adding it.
	 */
	public void addItem(int id, int iconResId, int nameResId, com.a.a.a.a.a.d listener){
		com.a.a.a.a.a.c circle = new ActionCircleItem(context, id, iconResId, nameResId, listener);
		a(circle);
	}

	public void addItem(ActionCircleItem item){
		a(item);
	}

	public void show(View anchor){
		a(anchor);
	}

	public void close(){
		a();
	}

	/**
	 * Makes the same call as close.
	 */
	public void dismiss(){
		a();
	}
}
