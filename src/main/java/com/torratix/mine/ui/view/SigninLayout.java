/*
 * Builds a two-row sign-in strip from a list of SigninBean. The top row alternates dash
 * placeholders with circular "+N" items, and the row below puts each bean's label under its
 * circle. setSigninData defers the build with post so the measured width is known, rebuilds both
 * rows from scratch on each call and keeps a copy of the list in signinBeans.
 * SingleViewClickListener indexes that copy to report the tapped bean through the registered
 * OnSingleViewClickListener.
 */
package com.torratix.mine.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torratix.mine.R;
import com.torratix.mine.bean.SigninBean;

import display.DensityUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SigninLayout extends LinearLayout {

    public float itemSize = DensityUtil2.dp2px(getContext(), 30.0F);
    public float dividerHeight  = DensityUtil2.dp2px(getContext(), 1.0F);

    public LayoutParams layoutParams;
    /**
     * Copy of the last data set, indexed by click position; it is replaced whole on each
     * setSigninData run.
     */
    public ArrayList<SigninBean> signinBeans = new ArrayList<>();


    /**
     * Gap between circles, set in setSigninData from the measured width.
     */
    public float itemWidth;

    public SigninLayout(Context context) {
        super(context);
        init();
    }

    public SigninLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SigninLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setOrientation(VERTICAL);
        // Shared by both rows; each row fills the width and wraps its height.
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setSigninData(List<SigninBean> signinData, int secondStartPosition) {
        // The list is read when the posted task runs, not at call time, and all view work happens
        // on the UI thread after layout.
        post(() -> {
            removeAllViews();
            signinBeans.clear();
            signinBeans.addAll(signinData);
            // This leaves room for seven circles and eight gaps. At 1080 px wide with 90 px
            // circles, itemWidth = (1080 - 630) / 8 = 56.25.
            itemWidth = (getMeasuredWidth() - (7 * itemSize)) / 8f;

            LinearLayout turningItemGroup = new LinearLayout(getContext());
            turningItemGroup.setGravity(Gravity.CENTER_VERTICAL);
            turningItemGroup.setLayoutParams(layoutParams);
            LinearLayout turningTxtGroup = new LinearLayout(getContext());
            turningTxtGroup.setPadding(0, DensityUtil2.dp2px(getContext(), 2.0F), 0, 0);
            turningTxtGroup.setLayoutParams(layoutParams);
            for (int i = 0;i < signinData.size();i++) {
                SigninBean bean = signinData.get(i);
                for (int j = 0;j < 4;j++) {
                    TextView fakeTurningItem = new TextView(getContext());
                    // The cast binds to itemWidth before the integer multiply and divide, so 56 *
                    // 5 / 19 = 14 px and the four dashes take 56 px, about one gap.
                    fakeTurningItem.setWidth((int) itemWidth * 5 / 19);
                    fakeTurningItem.setGravity(Gravity.CENTER);
                    fakeTurningItem.setText("-");
                    fakeTurningItem.setTextColor(getContext().getResources().getColor(R.color.C47FFFFFF));
                    turningItemGroup.addView(fakeTurningItem);
                }
                if (i != signinData.size()) {
                    //显示加分item
                    TextView turningItem = new TextView(getContext());
                    turningItem.setWidth((int) itemSize);
                    turningItem.setTextSize(12);
                    turningItem.setText(String.format(Locale.CHINA, "+%d", bean.getNumber()));
                    turningItem.setGravity(Gravity.CENTER);
                    turningItem.setHeight((int) itemSize);
                    // The index i matches signinBeans because both are filled from the same list
                    // in this run.
                    turningItem.setOnClickListener(new SingleViewClickListener(i));
                    // State 2 gets white text on shape_circle_do; any other state is dimmed on
                    // shape_circle_undo.
                    if (bean.getState() == 2) {
                        turningItem.setTextColor(Color.WHITE);
                        turningItem.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_do));
                    } else {
                        turningItem.setTextColor(0x6BFFFFFF);
                        turningItem.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_undo));
                    }
                    turningItemGroup.addView(turningItem);
                }
                // Only the last circle gets a trailing run of four dashes, each itemWidth / 4
                // wide, which closes the row after it.
                if (i == signinData.size() - 1) { //最后一个加上后4格
                    for (int j = 0;j < 4;j++) {
                        TextView fakeTurningItem = new TextView(getContext());
                        fakeTurningItem.setWidth((int) (itemWidth / 4f));
                        fakeTurningItem.setGravity(Gravity.CENTER);
                        fakeTurningItem.setText("-");
                        fakeTurningItem.setTextColor(getContext().getResources().getColor(R.color.C47FFFFFF));
                        turningItemGroup.addView(fakeTurningItem);
                    }
                }

              TextView fakeTurningTxt = new TextView(getContext());
              // This spacer is one gap wide and the label after it is itemSize wide, so each label
              // lines up under its circle; dividerHeight keeps the spacer 1 dp tall.
              fakeTurningTxt.setWidth((int) itemWidth);
              fakeTurningTxt.setHeight((int) dividerHeight);
              turningTxtGroup.addView(fakeTurningTxt);
              if (i != signinData.size()) {
                  //显示加分item
                  TextView turningTxt = new TextView(getContext());
                  turningTxt.setText(bean.getTxt());
                  turningTxt.setGravity(Gravity.CENTER);
                  turningTxt.setWidth((int) itemSize);
                  turningTxt.setTextSize(12);
                  if (bean.getState() == 2) {
                      turningTxt.setTextColor(Color.WHITE);
                  } else {
                      turningTxt.setTextColor(0x6BFFFFFF);
                  }
                  turningTxtGroup.addView(turningTxt);
              }
            }

            addView(turningItemGroup);
            addView(turningTxtGroup);
        });
    }

    public class SingleViewClickListener implements OnClickListener {

        public int position;

        public SingleViewClickListener(int position) {
            this.position = position;
        }

      @Override
      public void onClick(View v) {
          // Until a listener is set, taps on the circles report nothing.
          if (listener != null) {
              listener.onSingleViewClick(signinBeans.get(position));
            }
      }
    }

    public OnSingleViewClickListener listener;
    public void setOnSingleViewClickListener(OnSingleViewClickListener listener) {
      this.listener = listener;
    }
    public interface OnSingleViewClickListener {
        void onSingleViewClick(SigninBean signinBean);
    }
}
