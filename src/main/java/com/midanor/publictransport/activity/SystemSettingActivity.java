/*
 * A settings screen on BaseActivity and ActivityView with two AlertView dialogs, rows for language
 * and cache, and text views for version, cache size and status, backed by a SettingsHelper. Its
 * two AlertView item listeners can't reach private members, so the static access methods let them
 * write selectedIndex and read options, statusView and settings. It also overrides onBackPressed.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.bigkoo.alertview.AlertView;
import com.midanor.publictransport.helper.SettingsHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.view.ActivityView;

public class SystemSettingActivity extends BaseActivity implements ActivityView {

    /**
     * Both this and clearCacheDialog are AlertViews whose choices go to the companion item
     * listeners.
     */
    private AlertView languageDialog;

    private AlertView clearCacheDialog;

    private TextView titleView;

    private ImageView backButton;

    private LinearLayout languageRow;

    private LinearLayout cacheRow;

    private TextView versionView;

    private TextView cacheSizeView;

    private TextView statusView;

    private SettingsHelper settings;

    /**
     * Companions read this array through access$5000; it is null until assigned.
     */
    private String[] options;

    /**
     * Separate from options; null until assigned.
     */
    private String[] languages;

    /**
     * Starts at 0 by Java default; companions set it through access$4500.
     */
    private int selectedIndex;

    static {
        // Method bodies are supplied natively by the hotfix runtime
        fixHelper.fixfunc(new int[]{4980, 4981, 4982, 4983, 4984, 4985, 4986, 4987, 4988, 4989, 4990, 4991, 4992, 4993,
                4994});
    }

    /**
     * Writes selectedIndex and returns the value written, so passing 2 stores 2 and yields 2.
     */
    static int access$4500(SystemSettingActivity activity, int m) {
        activity.selectedIndex = m;
        return m;
    }

    static String[] access$5000(SystemSettingActivity activity) {
        return activity.options;
    }

    /**
     * Gives companions the status view, so they can update it.
     */
    static TextView access$5800(SystemSettingActivity activity) {
        return activity.statusView;
    }

    /**
     * Gives companions the SettingsHelper instance the activity holds.
     */
    static SettingsHelper access$6600(SystemSettingActivity activity) {
        return activity.settings;
    }

    @Override
    public native int a();

    @Override
    public native void b();

    @Override
    public native void c();

    @Override
    public native void d();

    @Override
    public native void a(int requestId);

    @Override
    public native void a(int requestId, String result);

    @Override
    public native void e();

    private native void g();

    private native void h();

    @Override
    public native void onClick(View v);

    private native void i();

    private native void j();

    @Override
    public native void f();

    @Override
    public native void onBackPressed();

}
