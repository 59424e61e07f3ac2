/*
 * Configures the shared report form for a ghost-car report by relabeling the stop and time rows
 * and setting the title and hint, and builds the request fields from the route, the chosen stop,
 * the time and the report text.
 */
package com.torratix.error_correction.ui;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.error_correction.R;

@Route(path = "/error/commitghostcarerror")
public class CommitGhostCarErrorActivity extends AbstractCommitErrorActivity {

  @Override
  public ArrayMap<String, String> buildParams(String contents) {
    // Trimmed before use, so a contact of only spaces is left out of the request.
    String contact = mEtContact.getText().toString().trim();
    ArrayMap<String, String> arrayMap = new ArrayMap<>();
    arrayMap.put("routeId", routeId);
    arrayMap.put("routeName", routeName);
    arrayMap.put("mainType", getString(R.string.ghost_car));
    // The stop and time text are sent as shown, empty or not, unlike contact.
    arrayMap.put("stationName", stopNameView.getText().toString());
    arrayMap.put("time", timeView.getText().toString());
    arrayMap.put("content", contents);
    if (!TextUtils.isEmpty(contact)) {
      arrayMap.put("contact", contact);
    }
    return arrayMap;
  }

  @Override
  public void initView() {
    super.initView();
    mTvHeaderTitle.setText(getString(R.string.ghost_car));
    contentEditText.setHint(getString(R.string.ghost_car_input_tip));
    stopLabelView.setText(getString(R.string.ghost_car_station));
    timeLabelView.setText(getString(R.string.ghost_car_time));
  }
}
