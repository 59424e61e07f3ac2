/*
 * Holds the outcome of one permission request: whether it was granted and a message describing the
 * status.
 */
package app.permission3;

public class PermissionState {
	public boolean granted;
	public String message;

	public String getMessage() {
		return message;
	}

	public boolean isGranted() {
		return granted;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setGranted(boolean granted) {
		this.granted = granted;
	}
}
