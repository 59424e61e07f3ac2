/*
 * Compound row view that inflates item_new_message into itself, binds its child views with Butter
 * Knife, and fills the icon, title, description, time, divider and red dot from XML attributes.
 * After construction the public setters change only the red dot, the description and the time. The
 * title, icon and divider stay as the attributes set them.
 */
package com.torratix.message.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.message.R;
import com.torratix.message.R2;

/**
 * 新消息页面自定义item布局
 * 功能：收到消息相应的红点，主标题，副标题，消息时间，以及分割线
 */
public class NewMessageItemView extends ConstraintLayout {

    @BindView(R2.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R2.id.iv_red_point)
    ImageView mIvRedPoint;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_description)
    TextView mTvDescription;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.view_divide)
    View mViewDivide;

    //标题内容
    private String title;
    //副标题内容
    private String description;
    //日期
    private String date;
    //图标
    private Drawable icon;
    //是否显示分割线
    private boolean showDivide;
    //是否显示红点
    private boolean showRedPoint;

    public NewMessageItemView(Context context) {
        // Every constructor chains down to the three-argument one, so setupView runs exactly once
        // per instance.
        this(context, null);
    }

    public NewMessageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewMessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context, attrs);
    }

    private void setupView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children to this layout and returns it,
        // so binding against rootView finds them.
        View rootView = View.inflate(context, R.layout.item_new_message, this);
        ButterKnife.bind(this, rootView);
        // When the view is made in code, attrs is null and the fields keep their defaults: null
        // text, no icon, and false flags, so the divider and dot are hidden and the texts are
        // empty.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NewMessageItemView);
            title = ta.getString(R.styleable.NewMessageItemView_newMessageTitle);
            description = ta.getString(R.styleable.NewMessageItemView_newMessageDescription);
            date = ta.getString(R.styleable.NewMessageItemView_newMessageDate);
            icon = ta.getDrawable(R.styleable.NewMessageItemView_newMessageIcon);
            showDivide = ta.getBoolean(R.styleable.NewMessageItemView_showDivide, false);
            showRedPoint = ta.getBoolean(R.styleable.NewMessageItemView_showRedPoint, false);
            // The TypedArray is recycled once all values have been read.
            ta.recycle();
        }
        mViewDivide.setVisibility(showDivide ? VISIBLE : GONE);
        mIvRedPoint.setVisibility(showRedPoint ? VISIBLE : GONE);
        // An unset attribute comes back as null, which is mapped to an empty string.
        mTvTitle.setText(!TextUtils.isEmpty(title) ? title : "");
        mTvDescription.setText(!TextUtils.isEmpty(description) ? description : "");
        mTvTime.setText(!TextUtils.isEmpty(date) ? date : "");
        // With no icon attribute, whatever image the inflated layout defines stays in place.
        if (icon != null) {
            mIvIcon.setImageDrawable(icon);
        }
    }

    /**
     * 设置是否显示消息提示
     */
    public void setRedPoint(boolean isShowRedPoint) {
        // GONE rather than INVISIBLE, so the hidden dot takes no space in the constraint layout.
        mIvRedPoint.setVisibility(isShowRedPoint ? VISIBLE : GONE);
    }

    /**
     * 设置描述内容
     */
    public void setTvDescription(String description) {
        // Null becomes an empty string, so callers can pass a missing title directly.
        mTvDescription.setText(TextUtils.isEmpty(description) ? "" : description);
    }

    /**
     * 设置时间
     */
    public void setDate(String date) {
        mTvTime.setText(TextUtils.isEmpty(date) ? "" : date);
    }
}
