/*
 * Middle layer between CommitErrorBaseActivity and the ghost-car and incorrect-car screens. It
 * supplies the abstract g view and adds two row layouts, time, date, description and subtitle
 * views, header and bottom views, and a TimePickerView whose chosen Date is kept in selectedDate.
 * It also overrides key handling and activity results, which its subclasses inherit.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

public class CommitErrorBase2Activity extends CommitErrorBaseActivity {
    public RelativeLayout firstRowLayout;
    public RelativeLayout secondRowLayout;
    public TextView timeView;
    public TextView dateView;
    public TextView descView;
    public TextView subtitleView;
    public View headerView;
    public View bottomView;
    private TimePickerView timePicker;
    private Date selectedDate;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{6526, 6527, 6528, 6529, 6530, 6531, 6532, 6533, 6534, 6535});
    }

    /**
     * Writes the private selectedDate and returns it so classes in this package can set it;
     * passing null clears the stored date.
     */
    static Date access$4500(CommitErrorBase2Activity activity, Date date) {
        activity.selectedDate = date;
        return date;
    }

    private native void f();

    @Override
    public native void c();

    @Override
    public native void d();

    @Override
    public native View g();

    @Override
    public native void h();

    public native void i();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onClick(View v);

    /**
     * Returning true consumes the key event; returning false passes it on to default handling such
     * as back navigation.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);
}
