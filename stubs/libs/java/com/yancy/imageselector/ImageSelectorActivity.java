/*
 * Stand-in for com.yancy:imageselector (an image picker no registry serves): the picker's screen.
 * It lists the device's pictures (MediaStore, newest first), each drawn by the config's loader. A
 * single pick answers at once; a multiple pick answers with 完成, up to the config's maxSize. The
 * answer is RESULT_OK with the picked files' paths under EXTRA_RESULT; back answers RESULT_CANCELED.
 * It takes no photos and crops nothing: a crop pick answers the picked picture as it is. The app's
 * manifest declares it, as the library's own manifest did.
 */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";

    /** The options of the pick ImageSelector.open started. */
    static ImageConfig config;

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView submit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null) {
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadPaths();
        // The pictures go into a one-column list, each row a thumbnail beside the file name, where
        // the library lays them out as a grid.
        ListView list = new ListView(this);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(paths.get(position));
            }
        };
        list.setAdapter(adapter);
        int pad = dp(12);
        LinearLayout bar = new LinearLayout(this);
        // Only the title bar colours of the config are read here; steepToolBarColor, which the
        // library tints the status bar with, and filePath, where it keeps camera photos and crops,
        // are never read on this screen.
        bar.setBackgroundColor(config.titleBgColor);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(config.titleTextColor);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (config.multiSelect) {
            submit = new TextView(this);
            submit.setTextColor(config.titleSubmitTextColor);
            submit.setPadding(pad, pad, pad, pad);
            submit.setOnClickListener(v -> answer());
            bar.addView(submit);
            showCount();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void loadPaths() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && new File(path).exists()) {
                paths.add(path);
            }
        }
        cursor.close();
    }

    private View row(String path) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(8), dp(4), dp(8), dp(4));
        row.setBackgroundColor(selected.contains(path) ? 0xFFD6ECFF : 0xFFFFFFFF);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        config.loader.displayImage(this, path, image);
        row.addView(image, new LinearLayout.LayoutParams(dp(64), dp(64)));
        TextView name = new TextView(this);
        name.setText(new File(path).getName());
        name.setPadding(dp(12), 0, 0, 0);
        row.addView(name);
        row.setOnClickListener(v -> pick(path));
        return row;
    }

    private void pick(String path) {
        if (!config.multiSelect) {
            selected.add(path);
            answer();
        } else if (selected.remove(path)) {
            showCount();
        } else if (selected.size() >= config.maxSize) {
            Toast.makeText(this, "最多选择" + config.maxSize + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
            showCount();
        }
    }

    private void showCount() {
        submit.setText("完成(" + selected.size() + "/" + config.maxSize + ")");
        submit.setEnabled(!selected.isEmpty());
        adapter.notifyDataSetChanged();
    }

    private void answer() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
        finish();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
