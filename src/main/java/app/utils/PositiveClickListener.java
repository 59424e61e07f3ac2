/*
 * A dialog click listener that forwards each click, with its dialog and button id, to the listener
 * it was built with; ActivityUtils wraps positive-button listeners in it.
 */
package app.utils;

import android.content.DialogInterface;

public final class PositiveClickListener implements DialogInterface.OnClickListener {

  public final DialogInterface.OnClickListener listener;

  public PositiveClickListener(DialogInterface.OnClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    listener.onClick(dialog, which);
  }

}
