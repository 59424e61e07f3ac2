/*
 * Fills the base error-report form for either a bus-line or a station report, choosing the title,
 * hint, extra content view and request fields from the action string. For the two line actions it
 * shows a checkbox list built from the busline_error string array. Each tap toggles an entry in
 * selectedLines, and buildParams later joins those entries into subType. For the station action no
 * extra view is created and the station name is sent instead.
 */
package com.torratix.error_correction.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.error_correction.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.busline2.BuslineErrorAdapter;

import app.util2.AppUtils;

@Route(path = "/error/commitbuslineerror")
public class CommitBuslineErrorActivity extends BaseCommitErrorActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Only created for the line actions, so it stays null for the station action; initOnClick
     * checks for that.
     */
    public BuslineErrorAdapter lineAdapter;
    public ArrayList<String> lineOptions;
    /**
     * Holds the chosen option texts in tap order, not list order. Removal drops the first equal
     * string.
     */
    public ArrayList<String> selectedLines = new ArrayList<>();

    @Override
    public ArrayMap<String, String> buildParams(String contents) {
        // Joins the selections with '|' and adds no separator after the last one: tapping "A",
        // then "C", then "B" gives "A|C|B". With no selection subType is an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (!selectedLines.isEmpty()) {
            int lastIndex = selectedLines.size() - 1;
            for (int i = 0; i < selectedLines.size(); i++) {
                String item = selectedLines.get(i);
                if (i == lastIndex) {
                    stringBuilder.append(item);
                } else {
                    stringBuilder.append(item).append("|");
                }
            }
        }
        String contact = mEtContact.getText().toString().trim();

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Only the three known actions add type fields. Any other action sends just content and
        // the optional contact.
        if ("com.midanor.publictransport.LINE_TO_ERROR".equals(action)
                || "com.midanor.publictransport.STATION_LINE_TO_ERROR".equals(action)) {
            arrayMap.put("mainType", getString(R.string.buline_error));
            arrayMap.put("subType", stringBuilder.toString());
            arrayMap.put("routeId", routeId);
            arrayMap.put("routeName", routeName);
        } else if ("com.midanor.publictransport.STATION_TO_ERROR".equals(action)) {
            arrayMap.put("mainType", getString(R.string.station_error));
            // Station reports send routeId "0" and an empty routeName, and substitute an empty
            // string when stationName is null or empty.
            arrayMap.put("routeId", String.valueOf(0));
            arrayMap.put("routeName", "");
            arrayMap.put("stationName", TextUtils.isEmpty(stationName) ? "" : stationName);
        }
        arrayMap.put("content", contents);
        // The trimmed contact is only sent when non-empty, so whitespace-only input omits the key.
        if (!TextUtils.isEmpty(contact)) {
            arrayMap.put("contact", contact);
        }
        return arrayMap;
    }


    @Override
    public View createContentView() {
        // Returns null for the station action and for any unknown action, so those reports show no
        // extra content view.
        View view = null;
        if ("com.midanor.publictransport.LINE_TO_ERROR".equals(action)
                || "com.midanor.publictransport.STATION_LINE_TO_ERROR".equals(action)) {
            view = View.inflate(CommitBuslineErrorActivity.this, R.layout.activity_busline_error, null);
            RecyclerView recyclerView = view.findViewById(R.id.recy);
            String[] strings = getResources().getStringArray(R.array.busline_error);
            // The indexes of lineOptions match the adapter positions, which lets onItemClick map a
            // tapped position straight to its option text.
            lineOptions = new ArrayList<>(Arrays.asList(strings));
            lineAdapter = new BuslineErrorAdapter(lineOptions);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
            recyclerView.setAdapter(lineAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        } else if ("com.midanor.publictransport.STATION_TO_ERROR".equals(action)) {

        }
        return view;
    }

    @Override
    public void initOnClick() {
        super.initOnClick();
        if ("com.midanor.publictransport.LINE_TO_ERROR".equals(action)
                || "com.midanor.publictransport.STATION_LINE_TO_ERROR".equals(action)) {
            // Guards the station case, where createContentView never built the adapter.
            if (lineAdapter != null) {
                lineAdapter.setOnItemClickListener(this);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        if ("com.midanor.publictransport.LINE_TO_ERROR".equals(action)
                || "com.midanor.publictransport.STATION_LINE_TO_ERROR".equals(action)) {
            mTvHeaderTitle.setText(getString(R.string.buline_error));
            contentEditText.setHint(getString(R.string.busline_error_input_tip));
        } else if ("com.midanor.publictransport.STATION_TO_ERROR".equals(action)) {
            mTvHeaderTitle.setText(getString(R.string.station_error));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row view may lack the checkbox or be null, and in that case the tap is ignored and
        // the selection is left unchanged.
        if (view == null) return;
        CheckBox checkBox = view.findViewById(R.id.cb);
        if (checkBox == null) return;
        // The checkbox state is flipped here by hand, and that new state decides whether the
        // option at this position is added to or removed from selectedLines.
        boolean isChecked = !checkBox.isChecked();
        checkBox.setChecked(isChecked);
        if (checkBox.isChecked()) {
            selectedLines.add(lineOptions.get(position));
        } else {
            selectedLines.remove(lineOptions.get(position));
        }
    }
}
