/*
 * Lets the user edit their nickname, starting from the value stored under "user_nickname" in
 * PrefsUtils. initView fills the field, and bindInputListeners then attaches reactive listeners to
 * it. Those listeners enable the save button, show or hide the clear control, and cut the text to
 * maxLength. Both the save button and the keyboard Done action lead to submitNickname. It cleans
 * the text and hands it to NickNamePresenter. The presenter reports back through setSubmitting and
 * onSaveSuccess, which stores the new name, returns it to the caller with RESULT_OK and closes the
 * screen.
 */
package com.torratix.user.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import account2.NickNamePresenter;
import account2.NicknameContract;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.util2.RxLifecycleUtils;
import app.util2.PrefsUtils;
import app.util2.AppUtils;

@Route(path = "/user/changenickname")
public class ChangeNicknameActivity extends BaseMvpActivity<NickNamePresenter> implements NicknameContract.View2 {
    @BindView(3311)
    public IconFontView mIfvBack;
    @BindView(3916)
    public TextView mTvHeaderTitle;
    @BindView(3190)
    public EditText mEtInputNickName;
    @BindView(3464)
    public LinearLayout mLlRemove;
    @BindView(3075)
    public Button mBtnSave;

    /**
     * Baseline loaded in initView; the save button stays disabled while the field matches it
     * exactly.
     */
    public String nickname;
    public int maxLength = 24;//昵称最大长度为24个字符
    /**
     * Regex that matches a single CR or LF. Used with replaceAll it removes every line break, so
     * "a\r\nb" becomes "ab".
     */
    public static final String NEWLINE_PATTERN = "\r|\n";

    /**
     * Shows the base activity's progress dialog for true and dismisses it for false.
     */
    @Override
    public void setSubmitting(boolean submitting) {
        if (submitting) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public NickNamePresenter initPresenter() {
        return new NickNamePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_changenickname;
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(getResources().getString(R.string.changeNickname));
        // An empty default means a user with no stored nickname starts from an empty field.
        nickname = PrefsUtils.getString("user_nickname", "");
        mEtInputNickName.setText(nickname);
        // setText leaves the caret at the start, so it is moved after the last character.
        mEtInputNickName.setSelection(mEtInputNickName.getText().length());
        // RxTextView.textChanges emits the current text as soon as it is subscribed. Because the
        // field equals nickname at that point, the first mapping also yields false.
        mBtnSave.setEnabled(false);
        // Must run after nickname is assigned, because the first listener reads nickname on the
        // initial emission.
        bindInputListeners();
    }

    @Override
    public void initOnClick() {
        // All three views share this activity as listener, and onClick picks the action by view
        // id.
        mBtnSave.setOnClickListener(this);
        mIfvBack.setOnClickListener(this);
        mLlRemove.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_save) {
            submitNickname();

        } else if (view.getId() == R.id.ll_remove) {
            // Clearing the text fires the change listeners, which disable save and hide the clear
            // control.
            mEtInputNickName.setText("");
        } else if (view.getId() == R.id.ifv_back) {
            finish();
        }
    }


    /**
     * Four independent subscriptions: two text-change mappings, a length limit and the Done key.
     * Each text-change subscription is tied to the activity lifecycle through RxLifecycleUtils.
     */
    public final void bindInputListeners() {
        RxTextView.textChanges(mEtInputNickName)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@io.reactivex.annotations.NonNull CharSequence charSequence) throws Exception {
                        // With stored "Tom": text "Tom" gives false, "Tom2" gives true and ""
                        // gives false.
                        return !nickname.equals(charSequence.toString()) && !TextUtils.isEmpty(charSequence.toString());
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean changed) {
                        mBtnSave.setEnabled(changed);
                    }
                });

        RxTextView.textChanges(mEtInputNickName)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@io.reactivex.annotations.NonNull CharSequence charSequence) throws Exception {
                        return !TextUtils.isEmpty(charSequence.toString());
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean hasText) {
                        // INVISIBLE rather than GONE keeps the control's space, so the layout does
                        // not shift while typing.
                        mLlRemove.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
                    }
                });

        RxTextView.textChanges(mEtInputNickName)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<CharSequence>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CharSequence charSequence) {
                        // Length is counted in Java chars. A 25-char paste shows the toast and is
                        // cut to its first 24 chars. The resulting setText fires a new emission of
                        // 24 chars, which passes this check.
                        if (charSequence.toString().length() > maxLength) {
                            AppUtils.showToastMessage("字数不能超过" + maxLength);
                            String subSequence = charSequence.toString().substring(0, maxLength);
                            mEtInputNickName.setText(subSequence);
                            // setText resets the caret, so it is placed back at the end of the
                            // shortened text.
                            mEtInputNickName.setSelection(subSequence.length());
                        }
                    }
                });

        RxTextView.editorActions(mEtInputNickName)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Integer actionId) throws Exception {
                        // Only the keyboard's Done action submits; other editor actions are
                        // dropped.
                        return EditorInfo.IME_ACTION_DONE == actionId;
                    }
                })//软键盘右下角确定键
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Integer>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Integer actionId) {
                        submitNickname();
                    }
                });
    }

    /**
     * The Done key reaches this method regardless of the save button's state, so the emptiness
     * check here is the real guard. For example, "   " trims to empty, shows the tip and sends
     * nothing.
     */
    public final void submitNickname() {
        if (TextUtils.isEmpty(mEtInputNickName.getText().toString().trim())) {
            AppUtils.showToastMessage(getString(R.string.empty_nickname_tip));
            return;
        }
        // Trims first and then strips line breaks, so " a\nb " becomes "ab".
        String resultName = mEtInputNickName.getText().toString().trim().replaceAll(NEWLINE_PATTERN, "");
        mPresenter.saveNickname(resultName);
    }

    /**
     * Rebuilds the same cleaned string from the field and stores it under "user_nickname". It also
     * returns the string to the caller under "intent_forresult_info" with RESULT_OK.
     */
    @Override
    public void onSaveSuccess() {
        PrefsUtils.putString("user_nickname", mEtInputNickName.getText().toString().trim().replaceAll(NEWLINE_PATTERN, ""));
        AppUtils.showToastMessage(getString(R.string.change_nickname_success));
        Intent intent = new Intent();
        intent.putExtra("intent_forresult_info", mEtInputNickName.getText().toString().trim().replaceAll(NEWLINE_PATTERN, ""));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The soft keyboard is hidden when the screen pauses and shown again on resume, so it is
        // open whenever the nickname field is visible.
        hideInput(mEtInputNickName);
    }

    @Override
    public void onResume() {
        super.onResume();
        showInput(mEtInputNickName);
    }
}
