/*
 * A single-line input row whose behaviour is chosen by an integer type read from XML attributes:
 * phone, password, verification code, or plain text for any other value. init inflates the layout,
 * binds the child views, applies the attributes, picks the keyboard class and starts the
 * text-change streams. onSizeChanged then starts the focus stream, which shows the underline and
 * animates its width through setViewDividerWidth. In phone mode each edit goes to
 * formatPhoneNumber, which regroups the digits 3-4-4 and rewrites the text. In code mode the
 * right-hand text is shown, its clicks go to a RightViewClickListener, and startCountdown counts
 * it down, leaving the final enabled state to a RightTextEnableController when one is set.
 */
package com.torratix.user.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.annotations.NonNull;

import app.rx.BaseErrorObserver;
import app.rx.BaseView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.user.R;
import com.torratix.user.R2;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import com.jakewharton.rxbinding2.view.RxView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

public class MultiInputLayout extends RelativeLayout {

    /**
     * Values of the multiInput_type attribute; they select the keyboard, which icons show and
     * whether phone formatting runs.
     */
    public final static int TYPE_PHONE = 0x00;
    public final static int TYPE_PASSWORD = 0x01;
    public final static int TYPE_CODE = 0x02;
    /**
     * Marks maxLength as unlimited; init installs a length filter only for other values.
     */
    public final static int UNSET = -1;
    public final static char SPACE = ' ';        // Character for spacing the numbers.
    public final static int FIRST_GAP_INDEX = 3; // Index of the first space in the formatted phone number.
    public final static int FIRST_GROUP_LENGTH = 4; // Length of the first group of digits (including the first space).
    public final static int SECOND_GAP_INDEX = 8;   // Index of the second space in the formatted phone number.
    public final static int SECOND_GROUP_LENGTH = 9; // Length of the first two groups of digits (including both spaces).
    /**
     * These child views are filled by MultiInputLayout_ViewBinding during ButterKnife.bind in
     * init, so they are null before that call.
     */
    @BindView(R2.id.tv_tip)
    public TextView mTvTip;
    @BindView(R2.id.et_input)
    public EditText mEtInput;
    @BindView(R2.id.iv_delete)
    public ImageView mIvDelete;
    @BindView(R2.id.iv_hide)
    public ImageView mIvHide;
    @BindView(R2.id.tv_right_tip)
    public TextView mTvRightTip;
    @BindView(R2.id.ll_right)
    public RelativeLayout mLlRight;
    @BindView(R2.id.view_select_divider)
    public View mViewSelectDivider;
    //左侧固定文字
    public String tipText;
    //输入类型
    public int inputType;
    //右侧按钮显示字段
    public String rightTipText;
    //Password显示状态
    public boolean passwordVisible;
    /**
     * Receives clicks on the right-hand text; with none set, the click does nothing.
     */
    public RightViewClickListener rightViewClickListener;
    /**
     * Read only when the countdown reaches zero; null leaves the text enabled.
     */
    public RightTextEnableController rightTextEnableController;
    //最大输入长度
    public int maxLength = UNSET;
    //倒计时秒数
    public int countdownSeconds = 60;
    //分隔线动画时长(毫秒)
    public int dividerAnimDuration = 500;
    //分隔线宽度
    public float dividerWidth;

    public MultiInputLayout(Context context) {
        this(context, null);
    }

    public MultiInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so init runs during construction.
     */
    public MultiInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Callback for clicks on the right-hand text, forwarded from onViewClicked.
     */
    public interface RightViewClickListener {

        void onRightViewClick();
    }

    /**
     * Reacts to focus on the input: when focused it shows the underline, and shows the delete icon
     * only if there is text in phone or password mode; otherwise it hides both. On gaining focus
     * an ObjectAnimator drives the property "viewDividerWidth", which it resolves to
     * setViewDividerWidth, from 0 to the measured width over dividerAnimDuration ms; with a width
     * of 720 and 500 ms, the underline grows to 720 px in half a second.
     */
    public final void listenFocusChanges() {
        RxView.focusChanges(mEtInput).subscribe(new BaseErrorObserver<Boolean>() {
            @Override
            public void onNext(Boolean hasFocus) {
                Logger2.logDebug("MultiInputLayout", "accept--->aBoolean-->" + hasFocus);
                mViewSelectDivider.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
                mIvDelete.setVisibility(hasFocus && mEtInput.getText().toString().length() != 0
                        && (inputType == TYPE_PASSWORD || inputType == TYPE_PHONE) ? VISIBLE : INVISIBLE);
                if (hasFocus) {
                    int measuredWidth = getMeasuredWidth();
                    ObjectAnimator oa = ObjectAnimator
                            .ofFloat(MultiInputLayout.this, "viewDividerWidth", 0, measuredWidth);
                    oa.setDuration(dividerAnimDuration);
                    oa.start();
                }
            }
        });
    }

    /**
     * Animator target: truncates the float to whole pixels, so 359.8 becomes 359, and writes it
     * into the underline's layout params. Setting the params again makes the next layout pass use
     * the new width.
     */
    public void setViewDividerWidth(float viewDividerWidth) {
        ViewGroup.LayoutParams layoutParams = mViewSelectDivider.getLayoutParams();
        layoutParams.width = (int) viewDividerWidth;
        mViewSelectDivider.setLayoutParams(layoutParams);
    }

    public float getViewDividerWidth() {
        return dividerWidth;
    }

    /**
     * Starts two streams on the input text. The first passes only non-empty changes in phone mode
     * to formatPhoneNumber. The second reruns the delete-icon rule (focused, non-empty, phone or
     * password) on every change, including changes made by formatPhoneNumber and by the delete
     * button.
     */
    public final void listenTextChanges() {
        //格式化手机号
        RxTextView.textChangeEvents(mEtInput)
                .filter(new Predicate<TextViewTextChangeEvent>() {
                    @Override
                    public boolean test(TextViewTextChangeEvent textChangeEvent) throws Exception {
                        return inputType == TYPE_PHONE && textChangeEvent.text().toString().length() != 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<TextViewTextChangeEvent>() {
                    @Override
                    public void onNext(TextViewTextChangeEvent textChangeEvent) {
                        formatPhoneNumber(textChangeEvent);
                    }
                });

        //删除按钮显示
        RxTextView.textChanges(mEtInput).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        mIvDelete.setVisibility(
                                mEtInput.hasFocus() && charSequence.toString().length() != 0 && (inputType == TYPE_PASSWORD || inputType == TYPE_PHONE) ? VISIBLE
                                        : INVISIBLE);
                    }
                });

    }

    /**
     * Inflates the layout into this view, binds the children, then reads the styled attributes.
     * With no attributes, inputType keeps the field default 0, which is TYPE_PHONE. With
     * attributes but no type it becomes -1 and takes the default branches below. All reads must
     * come before recycle.
     */
    public final void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_multi_input, this);
        ButterKnife.bind(this, view);

        if (null != attrs) {
            TypedArray typedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.MultiInputLayout);
            tipText = typedArray.getString(R.styleable.MultiInputLayout_multiInput_text);
            maxLength = typedArray.getInt(R.styleable.MultiInputLayout_multiInput_maxLength, UNSET);
            rightTipText = typedArray.getString(R.styleable.MultiInputLayout_multiInputRight_tip);
            inputType = typedArray.getInt(R.styleable.MultiInputLayout_multiInput_type, -1);
            typedArray.recycle();
        }
        // Null or empty strings from the attributes become empty text.
        mTvTip.setText(!TextUtils.isEmpty(tipText) ? tipText : "");
        mTvRightTip.setText(!TextUtils.isEmpty(rightTipText) ? rightTipText : "");
        // The hide icon appears only for passwords and the right text only for codes. The delete
        // icon starts visible for phone and password until the focus and text listeners adjust it.
        mIvHide.setVisibility(inputType == TYPE_PASSWORD ? VISIBLE : GONE);
        mTvRightTip.setVisibility(inputType == TYPE_CODE ? VISIBLE : GONE);
        mIvDelete.setVisibility((inputType == TYPE_PASSWORD || inputType == TYPE_PHONE) ? VISIBLE : GONE);

        //最大输入长度限制
        if (maxLength != UNSET) {
            InputFilter[] contentFilters = new InputFilter[1];
            contentFilters[0] = new InputFilter.LengthFilter(maxLength);
            mEtInput.setFilters(contentFilters);
        }

        // 按输入类型设置键盘类型
        switch (inputType) {
            case TYPE_PHONE:
                mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_PASSWORD:
                mEtInput.setInputType(
                        InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_CODE:
                mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                mEtInput.setInputType(
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
        }

        // Only the text streams start here; the focus stream waits for onSizeChanged.
        listenTextChanges();

        // With TalkBack on, the delete icon gets a spoken label, the hide icon is taken out of
        // accessibility focus, and the input is labelled by its type. In code mode the right text
        // is labelled as well.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(mIvDelete, "按钮，删除");
            AccessibilityUtils.setAccessibilityFocusable(mIvHide, false);
            switch (inputType) {
                case TYPE_PHONE:
                    AccessibilityUtils.setContentDescription(mEtInput, "文本框,输入手机号");
                    break;
                case TYPE_PASSWORD:
                    AccessibilityUtils.setContentDescription(mEtInput, "文本框,输入密码");
                    break;
                case TYPE_CODE:
                    AccessibilityUtils.setContentDescription(mEtInput, "文本框,输入验证码");
                    AccessibilityUtils.setContentDescription(mTvRightTip, "按钮,获取验证码");
                    break;
                default:
                    AccessibilityUtils.setContentDescription(mEtInput, "文本框,请输入");
                    break;
            }
        }
    }

    /**
     * Hides the keyboard for the window holding the input. It uses the application context, so no
     * Activity is needed, and it does nothing if the service is missing.
     */
    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) AppUtils.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
    }

    /**
     * Asks the input method to show the keyboard for the input and then toggles it with
     * SHOW_FORCED; the null check skips both calls when the service is unavailable.
     */
    public void showKeyboard() {
        InputMethodManager manager = (InputMethodManager) AppUtils.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(mEtInput, InputMethodManager.SHOW_FORCED);
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Counts the right-hand text down once per second on the main thread, tied to the BaseView's
     * DESTROY event through RxLifecycleUtils. interval emits 0, 1, 2... starting at once, take
     * keeps countdownSeconds ticks, and map turns tick n into countdownSeconds - (n + 1); with 60
     * that gives 59 down to 0 over 59 seconds. Every non-zero value disables the text and shows
     * the seconds left. At 0 the reacquire string returns, and the text is enabled unless the
     * controller says no.
     */
    public void startCountdown(BaseView baseView) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long elapsed) throws Exception {
                        return countdownSeconds - (elapsed + 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Long>bindUntilActivityEvent(baseView, ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long secondsLeft) {
                        if (secondsLeft == 0) {
                            mTvRightTip.setEnabled(rightTextEnableController == null || rightTextEnableController.isRightTextEnabled());
                            mTvRightTip.setText(AppUtils.getString(R.string.reacquire));
                        } else {
                            mTvRightTip.setEnabled(false);
                            mTvRightTip.setText("已发送(" + secondsLeft + "秒)");
                        }
                    }
                });
    }

    /**
     * Starts the focus stream when the view is sized; the animation reads getMeasuredWidth at the
     * moment focus arrives.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        listenFocusChanges();
    }

    /**
     * Handles the three click targets wired by the binding class.
     */
    @OnClick({R2.id.iv_delete, R2.id.iv_hide, R2.id.tv_right_tip})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_delete) {
            mEtInput.setText("");
        } else if (view.getId() == R.id.iv_hide) {
            // Toggles between visible and masked text, and the icon follows the state. The trimmed
            // length is read before the transformation is swapped and used afterwards to put the
            // cursor at the end.
            passwordVisible = !passwordVisible;
            mIvHide.setImageResource(
                    passwordVisible ? R.drawable.icon_show_login : R.drawable.icon_hide_login);
            int length = mEtInput.getText().toString().trim().length();
            mEtInput.setTransformationMethod(
                    passwordVisible ? HideReturnsTransformationMethod.getInstance()
                            : PasswordTransformationMethod.getInstance());
            mEtInput.setSelection(length);
        } else if (view.getId() == R.id.tv_right_tip) {
            if (rightViewClickListener != null) {
                rightViewClickListener.onRightViewClick();
            }
        }
    }

    public EditText getEditText() {
        return mEtInput;
    }

    /**
     * Returns the content without surrounding whitespace; phone numbers keep their inner spaces,
     * as in "123 4567 8901".
     */
    public String getEditTextContent() {
        return mEtInput.getText().toString().trim();
    }

    public TextView getTextViewRight() {
        return mTvRightTip;
    }

    /**
     * Stores the controller that startCountdown consults at zero; passing null restores the
     * default of enabling.
     */
    public void setOnNeedControllRightTextViewEnableListener(RightTextEnableController controller) {
        rightTextEnableController = controller;
    }

    public void setRightViewClickListener(RightViewClickListener rightViewClickListener) {
        this.rightViewClickListener = rightViewClickListener;
    }

    // 将手机号格式化为 3-4-4 分组并调整光标位置
    public final void formatPhoneNumber(TextViewTextChangeEvent textChangeEvent) {
        if (textChangeEvent.text() == null) {
            return;
        }
        String text = textChangeEvent.text().toString();
        int start = textChangeEvent.start();
        int before = textChangeEvent.before();
        if (text != null && text.length() != 0) {
            // Rebuilds the text. Characters at indexes 3 and 8 are kept even when they are spaces,
            // and all other spaces are dropped. Whenever the result reaches length 4 or 9 with a
            // digit last, a space goes in before that digit. Typing 4 after "123" gives "1234",
            // which becomes "123 4".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                if (i == FIRST_GAP_INDEX || i == SECOND_GAP_INDEX || text.charAt(i) != SPACE) {
                    builder.append(text.charAt(i));
                    if ((builder.length() == FIRST_GROUP_LENGTH || builder.length() == SECOND_GROUP_LENGTH)
                            && builder.charAt(builder.length() - 1) != SPACE) {
                        builder.insert(builder.length() - 1, SPACE);
                    }
                }
            }
            // Equal text means nothing to change. This check also ends the second pass that the
            // setText below triggers, which would otherwise repeat.
            if (!builder.toString().equals(text)) {
                // The cursor goes to the edit start plus one, adjusted for spaces. Typing the
                // fourth digit: start 3, before 0, and builder[3] is a space, so 4 becomes 5,
                // after "123 4". Deleting the 2 of "123 4567 8901" gives "134 5678 901": start 1,
                // before 1, and builder[1] is 3, so 2 becomes 1, where the digit was.
                int selection = start + 1;
                if (builder.charAt(start) == SPACE) {
                    if (before == 0) {
                        selection++;
                    } else {
                        selection--;
                    }
                } else if (before == 1) {
                    selection--;
                }
                mEtInput.setText(builder.toString());
                mEtInput.setSelection(selection);
            }
        }
    }

    /**
     * Lets the owner decide whether the right-hand text is enabled when the countdown ends.
     */
    public interface RightTextEnableController {

        boolean isRightTextEnabled();
    }

}
