/*
 * Builds an input row from an inflated layout, made of a title, an edit text, a delete icon, a
 * right-side tip and an animated divider, all configured from XML attributes. The constructor
 * reads attributes, then sets the hint, texts, visibility, length filter and keyboard class by
 * input type. It then binds two RxBinding text streams: one formats phone input through
 * LengthPredicate and FormatObserver, the other updates the delete icon through
 * HintVisibilityObserver. onSizeChanged binds focus changes to DividerObserver, which animates the
 * divider through setViewDividerWidth. The observers read and change the public view fields
 * directly.
 */
package com.torratix.realnameauthentication.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torratix.realnameauthentication.ui.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding2.view.RxView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

/**
 * 多功能EditText条
 */
public class MultiInputLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * 手机号，数字键盘，按3-4-4分隔
     */
    public static final int TYPE_NONE = 0;
    /**
     * 文字
     */
    public static final int TYPE_ONE = 1;
    /**
     * 数字，显示右侧提示
     */
    public static final int TYPE_TWO = 2;


    /**
     * When maxLength stays -1, no length filter is installed.
     */
    public static final int NO_VALUE = -1;
    public static final char SEPARATOR = ' ';
    /**
     * Phone grouping: the separator sits at indices 3 and 8 and is inserted when the rebuilt text
     * reaches length 4 or 9, giving for example 123 4567 8901.
     */
    public static final int FIRST_GROUP_END = 3;
    public static final int FIRST_GROUP_LENGTH = 4;
    public static final int SECOND_GROUP_END = 8;
    public static final int SECOND_GROUP_LENGTH = 9;

    /**
     * These are public so the observers in this package can read and change them.
     */
    public TextView tipView;
    public ImageView deleteIcon;
    public EditText editText;
    public TextView rightTipView;
    public RelativeLayout rightLayout;
    public View dividerView;

    /**
     * Each is null when its attribute is absent, and the constructor shows empty text instead.
     */
    public String titleText;
    public String hintText;
    public String rightTipText;
    /**
     * The limit counts every character including separators, so 11 phone digits take 13
     * characters.
     */
    public int maxLength = NO_VALUE;
    /**
     * Both the field default and the attribute default are 0 (TYPE_NONE), so a layout built
     * without attributes formats phone input.
     */
    public int inputType;

    // 右侧textView的点击事件
    public RightViewClickListener rightViewClickListener;
    // 控制右侧TextView是否可用
    public NeedControlListener needControlListener;
    // divider的宽度
    public float viewDividerWidth;

    public boolean hasMaxLength;

    public int animationInterval = 60;
    /**
     * Divider animation length in milliseconds, read by DividerObserver through
     * getAnimationDuration.
     */
    public int animationDuration = 500;


    public MultiInputLayout(Context context) {
        this(context, null);
    }

    public MultiInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view, so the findViewById calls below find the children.
        LayoutInflater.from(context).inflate(R.layout.auth_layout_view_multi_input, this);

        tipView = (TextView) findViewById(R.id.tv_tip);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        editText = (EditText) findViewById(R.id.et_input);
        rightTipView = (TextView) findViewById(R.id.tv_right_tip);
        rightLayout = (RelativeLayout) findViewById(R.id.ll_right);
        dividerView = findViewById(R.id.view_select_divider);
        deleteIcon.setOnClickListener(this);
        rightTipView.setOnClickListener(this);

        // Without attributes, as in code-built views, every text stays null and the type stays
        // phone.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiInputLayout);
            titleText = typedArray.getString(R.styleable.MultiInputLayout_multiInput_text);
            hintText = typedArray.getString(R.styleable.MultiInputLayout_multiInput_hint);
            maxLength = typedArray.getInt(R.styleable.MultiInputLayout_multiInput_maxLength, NO_VALUE);
            rightTipText = typedArray.getString(R.styleable.MultiInputLayout_multiInputRight_tip);
            inputType = typedArray.getInt(R.styleable.MultiInputLayout_multiInput_type, TYPE_NONE);
            typedArray.recycle();
        }

        editText.setHint(!TextUtils.isEmpty(hintText) ? hintText : "");
        tipView.setText(!TextUtils.isEmpty(titleText) ? titleText : "");
        rightTipView.setText(!TextUtils.isEmpty(rightTipText) ? rightTipText : "");
        // The right tip appears only for TYPE_TWO and the delete icon only for TYPE_ONE and
        // TYPE_NONE; GONE removes them from layout.
        rightTipView.setVisibility(inputType == TYPE_TWO ? VISIBLE : GONE);
        deleteIcon.setVisibility(inputType == TYPE_ONE || inputType == TYPE_NONE ? VISIBLE : GONE);

        // setFilters replaces the edit text's filter list with this single length filter.
        if (maxLength != NO_VALUE) {
            InputFilter[] inputFilter = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(inputFilter);
        }

        // Both numeric types open a number keyboard; any other type value keeps the edit text's
        // own input type.
        switch (inputType) {
            //文字
            case TYPE_ONE:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            //数字
            case TYPE_TWO:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            //手机号
            case TYPE_NONE:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }

        // Bound last, after every field the observers read has been assigned.
        bindInputStreams();
    }

    public static int getInputType(MultiInputLayout layout) {
        return layout.inputType;
    }

    public static void formatInput(MultiInputLayout layout, TextViewTextChangeEvent event) {
        layout.formatText(event);
    }

    public static int getAnimationDuration(MultiInputLayout layout) {
        return layout.animationDuration;
    }

    /**
     * The first stream passes only phone-type, non-empty events to FormatObserver. The second
     * sends every text value to HintVisibilityObserver. observeOn keeps the handling on the main
     * thread, where views may be changed.
     */
    public final void bindInputStreams() {


        RxTextView.textChangeEvents(editText)
                .filter(new LengthPredicate(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FormatObserver(this));


        RxTextView.textChanges(editText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HintVisibilityObserver(this));
    }

    /**
     * Rebuilds the text in 3-4-4 groups and places the cursor. Separators are kept only at indices
     * 3 and 8 and dropped elsewhere. A new separator is inserted before the character that brings
     * the length to 4 or 9, so typing 4 after 123 rebuilds 1234 as 123 4.
     */
    public final void formatText(TextViewTextChangeEvent event) {

        // Null or empty text needs no formatting.
        if (event.text() == null) {
            return;
        }
        String phoneString = event.text().toString();
        int index = event.start();
        int beforeLength = event.before();

        if (phoneString == null || phoneString.length() == 0) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < phoneString.length(); i++) {
            if ((i == FIRST_GROUP_END || i == SECOND_GROUP_END)
                    || (phoneString.charAt(i) != SEPARATOR)) {

                stringBuilder.append(phoneString.charAt(i));
                if (stringBuilder.length() == FIRST_GROUP_LENGTH
                        || stringBuilder.length() == SECOND_GROUP_LENGTH) {
                    if (stringBuilder.charAt(stringBuilder.length() - 1) != SEPARATOR) {
                        stringBuilder.insert(stringBuilder.length() - 1, SEPARATOR);
                    }
                }
            }
        }

        // The text is rewritten only when formatting changed it. setText fires another change
        // event, whose already formatted text matches and so stops the recursion.
        if (!stringBuilder.toString().equals(phoneString)) {
            // The cursor goes one past the edited start; if that spot holds a separator, it steps
            // over it on insertion (before 0) or back in front of it on deletion. Typing 4 after
            // 123 gives start 3, so index 4; char 3 is a separator and before is 0, so the cursor
            // ends at 5, the end of 123 4. Deleting the space in 123 4567 gives start 3 and before
            // 1, so index goes to 4 and then back to 3.
            index++;
            if (stringBuilder.charAt(index - 1) == SEPARATOR) {
                if (beforeLength == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                // A one-character deletion that does not land on a separator moves back one place.
                if (beforeLength == 1) {
                    index--;
                }
            }
            editText.setText(stringBuilder.toString());
            editText.setSelection(index);
        }
    }

    /**
     * 绑定divider宽度
     */
    public final void bindViewDividerWidth() {
        // Binds focus changes to a new DividerObserver, as onSizeChanged does.
        RxView.focusChanges(editText).subscribe(new DividerObserver(this));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getEditTextContent() {
        // Trims only outer whitespace, so the phone separators stay, as in 123 4567 8901.
        return editText.getText().toString().trim();
    }

    public TextView getTextViewRight() {
        return rightTipView;
    }


    public float getViewDividerWidth() {
        return viewDividerWidth;
    }


    /**
     * Runs the same inflation, attribute reading, configuration and stream binding as the
     * three-argument constructor.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.auth_layout_view_multi_input, this);

        tipView = (TextView) findViewById(R.id.tv_tip);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        editText = (EditText) findViewById(R.id.et_input);
        rightTipView = (TextView) findViewById(R.id.tv_right_tip);
        rightLayout = (RelativeLayout) findViewById(R.id.ll_right);
        dividerView = findViewById(R.id.view_select_divider);
        deleteIcon.setOnClickListener(this);
        rightTipView.setOnClickListener(this);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiInputLayout);
            titleText = typedArray.getString(R.styleable.MultiInputLayout_multiInput_text);
            hintText = typedArray.getString(R.styleable.MultiInputLayout_multiInput_hint);
            maxLength = typedArray.getInt(R.styleable.MultiInputLayout_multiInput_maxLength, NO_VALUE);
            rightTipText = typedArray.getString(R.styleable.MultiInputLayout_multiInputRight_tip);
            inputType = typedArray.getInt(R.styleable.MultiInputLayout_multiInput_type, TYPE_NONE);
            typedArray.recycle();
        }

        editText.setHint(!TextUtils.isEmpty(hintText) ? hintText : "");
        tipView.setText(!TextUtils.isEmpty(titleText) ? titleText : "");
        rightTipView.setText(!TextUtils.isEmpty(rightTipText) ? rightTipText : "");
        rightTipView.setVisibility(inputType == TYPE_TWO ? VISIBLE : GONE);
        deleteIcon.setVisibility(inputType == TYPE_ONE || inputType == TYPE_NONE ? VISIBLE : GONE);


        if (maxLength != NO_VALUE) {
            InputFilter[] inputFilter = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(inputFilter);
        }

        switch (inputType) {
            //文字
            case TYPE_ONE:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            //数字
            case TYPE_TWO:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            //手机号
            case TYPE_NONE:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }


        RxTextView.textChangeEvents(editText)
                .filter(new LengthPredicate(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FormatObserver(this));


        RxTextView.textChanges(editText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HintVisibilityObserver(this));
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing the text makes the text stream see empty text, which hides the delete icon
        // again.
        if (v.getId() == R.id.iv_delete) {
            editText.setText("");
        } else if (v.getId() == R.id.tv_right_tip && rightViewClickListener != null) {
            rightViewClickListener.onRightViewClick();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Binds on each size change. DividerObserver reads the measured width only when focus
        // arrives, so the animation targets the current width.
        RxView.focusChanges(editText).subscribe(new DividerObserver(this));
    }

    public void setOnNeedControllRightTextViewEnableListener(NeedControlListener listener) {
        needControlListener = listener;
    }

    public void setRightViewClickListener(RightViewClickListener clickListener) {
        rightViewClickListener = clickListener;
    }

    /**
     * Target of the divider ObjectAnimator. It truncates the float width into the layout params,
     * so 359.7 becomes 359.
     */
    public void setViewDividerWidth(float viewDividerWidth) {
        ViewGroup.LayoutParams layoutParams = dividerView.getLayoutParams();
        layoutParams.width = (int) viewDividerWidth;
        dividerView.setLayoutParams(layoutParams);
    }

    public interface RightViewClickListener {
        void onRightViewClick();
    }

    public interface NeedControlListener {
        boolean needControl();
    }
}
