package com.ralmedor.elchemy.actionbar;

/**
 * One row of the action bar list: either a disabled header or a selectable action.
 */
public class ActionItem {
	
	private int iconRes;
	private int titleRes;
	private int subtitleRes;
	private boolean header;
	private ActionType type;
	
	/**
	 * Constructor for the action bar header.
	 */
	public ActionItem(int titleRes) {
		// Headers carry no icon, no subtitle and the NONE type, so only the title resource is
		// meaningful.
		this.iconRes = -1;
		this.titleRes = titleRes;
		this.subtitleRes = -1;
		this.type = ActionType.NONE;
		this.header = true;
	}
	
	public ActionItem(int iconRes, int titleRes, int subtitleRes, ActionType type) {
		this.iconRes = iconRes;
		this.titleRes = titleRes;
		this.subtitleRes = subtitleRes;
		this.type = type;
		this.header = false;
	}
	
	public int getIconRes() {
		return iconRes;
	}
	
	public int getTitleRes() {
		return titleRes;
	}
	
	public int getSubtitleRes() {
		return subtitleRes;
	}
	
	public ActionType getType() {
		return type;
	}
	
	public boolean isHeader() {
		return header;
	}
}
