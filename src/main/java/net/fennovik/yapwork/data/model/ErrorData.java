package net.fennovik.yapwork.data.model;

/**
 * The body of a failed server response.
 */
public class ErrorData {

	private String message;

	public String getMessage() {
		return message;
	}
}
