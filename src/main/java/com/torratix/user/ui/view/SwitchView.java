/*
 * A titled row holding a Switch whose changes are passed on to an optional outside listener. init
 * reads the title and initial state from the attributes, inflates and binds the layout, and sets
 * the state. It registers itself as the switch's listener only after that, so the initial state
 * from XML is not reported. Later changes, including those from setChecked, reach
 * checkedChangeListener when one is set.
 */
package com.torratix.user.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.user.R;
import com.torratix.user.R2;

public class SwitchView extends ConstraintLayout implements CompoundButton.OnCheckedChangeListener {

    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.switchs)
    public Switch mSwitch;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        String title = typedArray.getString(R.styleable.SwitchView_switchView_title);
        boolean isChecked = typedArray.getBoolean(R.styleable.SwitchView_switchView_checked, false);

        View.inflate(context, R.layout.layout_view_switch, this);
        ButterKnife.bind(this);
        tvTitle.setText(title);
        mSwitch.setChecked(isChecked);
        mSwitch.setOnCheckedChangeListener(this);
        typedArray.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Goes through the switch, so a real change is reported to checkedChangeListener like a user
     * toggle.
     */
    public void setChecked(boolean isChecked) {
        mSwitch.setChecked(isChecked);
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * Forwards the switch event unchanged; with no listener it is dropped.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
