package net.fennovik.yapwork.data.model;

/**
 * A notice a team leader sends to the team as a push message.
 */
public class PushData {

	private String msg;

	public PushData(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
