/*
 * A relative layout that measures itself without its children when it has no layout params. It
 * turns any exception during measuring into an IllegalStateException that names its own id and its
 * children's ids. Click listeners are passed through APViewEventHelper before they are registered.
 */
package com.alipay.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class APRelativeLayout extends RelativeLayout {
    
    public APRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    }
    
    public APRelativeLayout(Context context){
        super(context);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try{
            // Without layout params, the view takes its default size from its minimum size and the
            // specs, and its children are not measured.
            if(getLayoutParams() == null){
                setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                        widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(),
                        heightMeasureSpec));
            }else{
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }catch(Exception e){
            // The message is the prefix, this view's id, then each non-null child's id after a
            // "|", e.g. "APRelativeLayout:12|34|56"; the original exception is kept as the cause.
            StringBuffer errorInfo = new StringBuffer("APRelativeLayout:");
            errorInfo.append(getId());
            int childNum = getChildCount();
            for(int i=0;i<childNum;i++){
                View v = getChildAt(i);
                if(v != null){
                    errorInfo.append("|");
                    errorInfo.append(v.getId());
                }
            }
            throw new IllegalStateException(errorInfo.toString(), e);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener registered is whatever wrapClickListener returns, not the one passed in.
        l = APViewEventHelper.wrapClickListener(l);
        super.setOnClickListener(l);
    }
}
