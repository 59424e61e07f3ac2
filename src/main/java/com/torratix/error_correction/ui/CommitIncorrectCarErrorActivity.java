/*
 * Configures the shared report form for an incorrect-car report by relabeling the stop and time
 * rows and setting the title and hint, and sends the route, stop, time, report text and optional
 * contact.
 */
package com.torratix.error_correction.ui;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.error_correction.R;

@Route(path = "/error/commitincorrectcarerror")
public class CommitIncorrectCarErrorActivity extends AbstractCommitErrorActivity {

  @Override
  public ArrayMap<String, String> buildParams(String contents) {
    // Trimmed first, so an all-space contact is not sent.
    String contact = mEtContact.getText().toString().trim();
    ArrayMap<String, String> arrayMap = new ArrayMap<>();
    arrayMap.put("routeId", routeId);
    arrayMap.put("routeName", routeName);
    arrayMap.put("mainType", getString(R.string.incorrect_car));
    // The stop and time text are read from the views as displayed, and empty strings are still
    // sent.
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
    mTvHeaderTitle.setText(getString(R.string.incorrect_car));
    contentEditText.setHint(getString(R.string.ghost_car_input_tip));
    stopLabelView.setText(getString(R.string.incorrect_car_station));
    timeLabelView.setText(getString(R.string.incorrect_car_time));
  }
}
