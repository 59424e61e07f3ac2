/*
 * Callback contract receiving an activity result's request code, result code and data intent.
 */
package app.permission3;

import android.content.Intent;

public interface ActivityResultCallback {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
