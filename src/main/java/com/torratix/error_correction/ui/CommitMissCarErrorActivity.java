/*
 * Configures the shared report form for a missed-car report by relabeling the stop and time rows,
 * and sends the route, stop, time, report text and optional contact. It also appends a
 * plate-number label to any text already in the content field.
 */
package com.torratix.error_correction.ui;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.error_correction.R;

@Route(path = "/error/commitmisscarerror")
public class CommitMissCarErrorActivity extends AbstractCommitErrorActivity {

  @Override
  public ArrayMap<String, String> buildParams(String contents) {
    // Trimmed before the empty check, so whitespace alone omits the contact key.
    String contact = mEtContact.getText().toString().trim();
    ArrayMap<String, String> arrayMap = new ArrayMap<>();
    arrayMap.put("routeId", routeId);
    arrayMap.put("routeName", routeName);
    arrayMap.put("mainType", getString(R.string.miss_car));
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
    mTvHeaderTitle.setText(getString(R.string.miss_car));
    contentEditText.setHint(getString(R.string.miss_car_input_tip));
    stopLabelView.setText(getString(R.string.miss_car_station));
    timeLabelView.setText(getString(R.string.miss_car_time));
    // The label is only appended when the field already holds text. An empty field stays empty and
    // shows the hint instead.
    String content = contentEditText.getText().toString();
    if (!TextUtils.isEmpty(content)) {
      content = content + "车牌号：";
      contentEditText.setText(content);
      // Places the cursor after the appended label so typing continues right after it.
      contentEditText.setSelection(contentEditText.getText().toString().length());
    }
  }
}
