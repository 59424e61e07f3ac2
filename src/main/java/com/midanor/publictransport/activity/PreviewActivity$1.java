/*
 * Callback for a single image load. It remembers the requested url and the owning PreviewActivity,
 * and receives either the resulting Bitmap in onResponse or a VolleyError in onErrorResponse, both
 * native.
 */
package com.midanor.publictransport.activity;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.android.volley.VolleyError;
import com.midanor.publictransport.callback.BitmapCallback;

class PreviewActivity$1
  extends BitmapCallback
{
  String url;
  PreviewActivity activity;

  static
  {
    fixHelper.fixfunc(new int[]{434, 435, 436});
  }

  PreviewActivity$1(PreviewActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }
  
  @Override
  public native void onResponse(Bitmap bitmap);
  
  @Override
  public native void onErrorResponse(VolleyError error);
}
