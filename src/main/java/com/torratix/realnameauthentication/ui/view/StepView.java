/*
 * Two-step indicator. It inflates its layout, then colors one step's label and circle blue
 * according to the step_index attribute.
 */
package com.torratix.realnameauthentication.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torratix.realnameauthentication.ui.R;

public class StepView extends RelativeLayout {


    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.auth_layout_include_step, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        TextView textView1 = findViewById(R.id.tv_step1);
        TextView textView2 = findViewById(R.id.tv_step2);

        TextView textViewCircle1 = findViewById(R.id.tv_circle1);
        TextView textViewCircle2 = findViewById(R.id.tv_circle2);

        // Defaults to 1, so a view without the attribute highlights the first step.
        int index = typedArray.getInt(R.styleable.StepView_step_index, 1);

        // Only the chosen step is recolored. Index 2 leaves step 1 with its inflated styling, and
        // any value other than 1 or 2 highlights nothing.
        if (index == 1) {
            textView1.setTextColor(context.getResources().getColor(R.color.ff008eff));
            textViewCircle1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.auth_shape_circle_blue));
        } else if (index == 2) {
            textView2.setTextColor(context.getResources().getColor(R.color.ff008eff));
            textViewCircle2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.auth_shape_circle_blue));
        }

        // Recycled once the index is read; the color and drawable come from resources, not from
        // the TypedArray.
        typedArray.recycle();
    }
}
