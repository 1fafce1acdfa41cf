// Stand-in for the menu class of the obfuscated circular pop-up menu library com.a.a.a.a.a,
// which no registry serves; written from the app's callers. A PopupWindow centred on the anchor
// shows an optional centre circle and the items evenly spaced on a ring around it.
package com.a.a.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Circular pop-up menu. Sizes are given in dp, the text size in sp. Item i of n sits at the angle
 * -90 + i * 360 / n degrees (the first at the top, then clockwise), on the circle halfway between
 * the inner and outer radius; its radius is half the ring's width, made smaller when needed so
 * neighbours do not overlap.
 */
public class f {
	/** Room around the outer radius, so outlines are not cut off. */
	private static final int MARGIN_DP = 4;

	private final Context context;
	private final List<c> items = new ArrayList<c>();
	private c centre;
	private int textSize = 12;
	private int centreRadius = 32;
	private int innerRadius = 40;
	private int outerRadius = 100;
	private int itemColor = Color.DKGRAY;
	private int itemAlpha = 160;
	private int centreColor = Color.WHITE;
	private int centreAlpha = 100;
	private PopupWindow popup;

	public f(Context context) {
		this.context = context;
	}

	public void setCenterCircle(c item) {
		centre = item;
	}

	public void setTextSize(int sp) {
		textSize = sp;
	}

	public void setCenterCircleRadius(int dp) {
		centreRadius = dp;
	}

	/** Places the items on the ring between these radii (dp). */
	public void a(int innerRadiusDp, int outerRadiusDp) {
		innerRadius = innerRadiusDp;
		outerRadius = outerRadiusDp;
	}

	/** Fill colour of the item circles. */
	public void b(int color, int alpha) {
		itemColor = color;
		itemAlpha = alpha;
	}

	/** Fill colour of the centre circle, also used for the item outlines. */
	public void c(int color, int alpha) {
		centreColor = color;
		centreAlpha = alpha;
	}

	public void a(c item) {
		items.add(item);
		if (popup != null) {
			popup.getContentView().invalidate();
		}
	}

	/** Shows the menu centred on the anchor view, closing it first if it is already open. */
	public void a(View anchor) {
		a();
		int size = 2 * half();
		popup = new PopupWindow(new MenuView(context), size, size, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		int x = location[0] + anchor.getWidth() / 2 - size / 2;
		int y = location[1] + anchor.getHeight() / 2 - size / 2;
		popup.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, x, y);
	}

	/** Closes the menu; closing a closed menu does nothing. */
	public void a() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	private float px(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/** Half the side of the square content view, in px; its centre is the menu's centre. */
	private int half() {
		int radius = Math.max(outerRadius, centre != null ? centreRadius : 0);
		return Math.round(px(radius + MARGIN_DP));
	}

	private float ringRadius() {
		return px((innerRadius + outerRadius) / 2f);
	}

	private float itemRadius() {
		float radius = px((outerRadius - innerRadius) / 2f);
		if (items.size() > 1) {
			radius = Math.min(radius, ringRadius() * (float) Math.sin(Math.PI / items.size()));
		}
		return radius;
	}

	/**
	 * Centre of an item (or of the centre item) in the content view's coordinates, in px; null if
	 * the item is not in this menu.
	 */
	PointF centreOf(c item) {
		float middle = half();
		if (item == centre) {
			return new PointF(middle, middle);
		}
		int index = items.indexOf(item);
		if (index < 0) {
			return null;
		}
		double angle = -Math.PI / 2 + index * 2 * Math.PI / items.size();
		return new PointF(middle + ringRadius() * (float) Math.cos(angle),
				middle + ringRadius() * (float) Math.sin(angle));
	}

	/** The item whose circle holds this point (content view px), or null. */
	private c itemAt(float x, float y) {
		for (c item : items) {
			PointF p = centreOf(item);
			if (Math.hypot(x - p.x, y - p.y) <= itemRadius()) {
				return item;
			}
		}
		if (centre != null && Math.hypot(x - half(), y - half()) <= px(centreRadius)) {
			return centre;
		}
		return null;
	}

	/** Draws the circles and takes the presses. */
	private class MenuView extends View {
		private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Map<Integer, Drawable> icons = new HashMap<Integer, Drawable>();

		MenuView(Context context) {
			super(context);
			outline.setStyle(Paint.Style.STROKE);
			outline.setStrokeWidth(px(2));
			text.setColor(Color.WHITE);
			text.setTextAlign(Paint.Align.CENTER);
			text.setShadowLayer(px(1), 0, 0, Color.BLACK);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
					getResources().getDisplayMetrics()));
			outline.setColor(centreColor);
			outline.setAlpha(centreAlpha);
			if (centre != null) {
				fill.setColor(centreColor);
				fill.setAlpha(centreAlpha);
				drawItem(canvas, centre, px(centreRadius), false);
			}
			fill.setColor(itemColor);
			fill.setAlpha(itemAlpha);
			for (c item : items) {
				drawItem(canvas, item, itemRadius(), true);
			}
		}

		private void drawItem(Canvas canvas, c item, float radius, boolean outlined) {
			PointF p = centreOf(item);
			canvas.drawCircle(p.x, p.y, radius, fill);
			if (outlined) {
				canvas.drawCircle(p.x, p.y, radius, outline);
			}
			List<String> lines = wrap(item.getLabel(), radius * 1.8f);
			float lineHeight = text.getFontSpacing();
			Drawable icon = icon(item.getIconResId());
			int iconSize = icon != null ? Math.round(radius) : 0;
			float top = p.y - (iconSize + lines.size() * lineHeight) / 2;
			if (icon != null) {
				int left = Math.round(p.x - iconSize / 2f);
				icon.setBounds(left, Math.round(top), left + iconSize, Math.round(top) + iconSize);
				icon.draw(canvas);
			}
			float baseline = top + iconSize - text.ascent();
			for (String line : lines) {
				canvas.drawText(line, p.x, baseline, text);
				baseline += lineHeight;
			}
		}

		/** Splits the label at spaces into lines no wider than width (a longer word stays whole). */
		private List<String> wrap(String label, float width) {
			List<String> lines = new ArrayList<String>();
			if (label == null || label.length() == 0) {
				return lines;
			}
			String line = "";
			for (String word : label.split(" ")) {
				String longer = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && text.measureText(longer) > width) {
					lines.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.add(line);
			return lines;
		}

		@SuppressWarnings("deprecation")
		private Drawable icon(int resId) {
			if (resId == 0) {
				return null;
			}
			Drawable icon = icons.get(resId);
			if (icon == null) {
				icon = getResources().getDrawable(resId);
				icons.put(resId, icon);
			}
			return icon;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				c item = itemAt(event.getX(), event.getY());
				if (item != null && item.getListener() != null) {
					item.getListener().a();
				} else {
					a();
				}
			}
			return true;
		}
	}
}
