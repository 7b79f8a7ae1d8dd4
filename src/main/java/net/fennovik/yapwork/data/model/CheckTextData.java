package net.fennovik.yapwork.data.model;

/**
 * One choice of a single-choice list: its id, its text and whether it is the checked one.
 */
public class CheckTextData {

	private int id;
	private String text;
	private boolean isChecked;

	public CheckTextData(int id, String text) {
		this(id, text, false);
	}

	public CheckTextData(int id, String text, boolean isChecked) {
		this.id = id;
		this.text = text;
		this.isChecked = isChecked;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}
}
