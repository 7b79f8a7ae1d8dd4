package net.fennovik.yapwork.data.model;

/**
 * One row of the side menu.
 */
public class MenuData {

	private final int id;
	private final int iconRes;
	private final String title;

	public MenuData(int id, int iconRes, String title) {
		this.id = id;
		this.iconRes = iconRes;
		this.title = title;
	}

	public int getId() {
		return id;
	}

	/**
	 * -1 when the row has no icon.
	 */
	public int getIconRes() {
		return iconRes;
	}

	public String getTitle() {
		return title;
	}
}
