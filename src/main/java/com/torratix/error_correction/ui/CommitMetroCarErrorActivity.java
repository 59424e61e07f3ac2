/*
 * Configures the shared report form for a metro report, using a single stop row and no time row,
 * and sends the route, stop name, report text and optional contact.
 */
package com.torratix.error_correction.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.error_correction.R;

@Route(path = "/error/commitmetrocarerror")
public class CommitMetroCarErrorActivity extends AbstractCommitErrorActivity {

  @Override
  public ArrayMap<String, String> buildParams(String contents) {
    String contact = mEtContact.getText().toString().trim();
    ArrayMap<String, String> arrayMap = new ArrayMap<>();
    // Unlike the other car reports no time key is added, which matches the hidden time row in
    // initView.
    arrayMap.put("routeId", routeId);
    arrayMap.put("routeName", routeName);
    arrayMap.put("mainType", getString(R.string.metro_car));
    arrayMap.put("stationName", stopNameView.getText().toString());
    arrayMap.put("content", contents);
    if (!TextUtils.isEmpty(contact)) {
      arrayMap.put("contact", contact);
    }
    return arrayMap;
  }

  @Override
  public void initView() {
    super.initView();
    // Runs after super.initView so these texts and visibilities override whatever the base form
    // set.
    mTvHeaderTitle.setText(getString(R.string.metro_car));
    contentEditText.setHint(getString(R.string.metro_car_input_tip));
    stopLabelView.setText(getString(R.string.metro_car_station));
    //不要第2列
    timeRow.setVisibility(View.GONE);
    // stopDivider and timeDivider are hidden together with the second row.
    stopDivider.setVisibility(View.GONE);
    timeDivider.setVisibility(View.GONE);
  }
}
