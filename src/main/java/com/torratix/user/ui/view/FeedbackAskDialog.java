/*
 * Shows a bottom-anchored, full-width dialog with a length-limited text box and a submit button,
 * and reports the entered text over the default EventBus as a SelectableItem. onCreateDialog
 * builds the window and finds both views, then wires them through bindRxEvents and
 * requestInputFocus, so those two methods rely on editText and submitView already being set.
 * Submitting dismisses the dialog and posts the trimmed text with a true flag, and onDismiss posts
 * the current trimmed text with a false flag. A reply passed in the arguments under KEY_OLD_REPLY
 * pre-fills the box with the cursor at its end.
 */
package com.torratix.user.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.torratix.dtcommon.ui.view.ScrollEditText;
import com.torratix.user.R;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import app.bean.SelectableItem;

import io.reactivex.functions.Function;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.jakewharton.rxbinding2.view.RxView;

public class FeedbackAskDialog extends AppCompatDialogFragment {
    /**
     * Argument key for text that pre-fills the box when the dialog is created.
     */
    public static final String KEY_OLD_REPLY = "oldReply";
    public ScrollEditText editText;
    public TextView submitView;
    /**
     * Character limit applied through an InputFilter in onCreateDialog, so typed or pasted text
     * beyond 800 characters is cut off.
     */
    public int maxLength = 800;

    /**
     * Clicks on submit become the trimmed text of the box, and each text change turns the button
     * on only when the trimmed text is non-empty.
     */
    public final void bindRxEvents() {
        RxView.clicks(submitView).map(new Function<Object, String>() {
            @Override
            public String apply(Object o) throws Exception {
                // The text is read at tap time, so it reflects what the box holds at that moment.
                return editText.getText().toString().trim();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(String content) {
                // Dismissing leads to onDismiss, which posts its own event with a false flag, so
                // listeners tell a submit apart by the true flag posted next.
                FeedbackAskDialog.this.dismiss();
                EventBus.getDefault().post(new SelectableItem(TextUtils.isEmpty(content) ? "" : content, true));
            }
        });

        RxTextView.textChanges(editText).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence) throws Exception {
                // Whitespace-only input counts as empty, so a box holding only spaces keeps the
                // button disabled; textChanges also emits the current text on subscribe, so an
                // empty box starts with the button disabled.
                return !TextUtils.isEmpty(charSequence.toString().trim());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Boolean enabled) {
                submitView.setEnabled(enabled);
            }
        });
    }

    /**
     * Makes the box focusable and focused, then tries to show the soft keyboard on each layout
     * pass, because it cannot open before the view is laid out; the listener removes itself only
     * once showSoftInput reports success.
     */
    public final void requestInputFocus() { //强制弹出编辑框.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.showSoftInput(editText, 0)) {
                    editText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView, the order Dialog requires for
        // window features.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_asked);
        dialog.setCanceledOnTouchOutside(true);

        // getWindow can return null, so the gravity and width change is guarded; the dialog then
        // sits on the bottom edge at full screen width.
        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);
        }

        editText = dialog.findViewById(R.id.et_asked);
        submitView = dialog.findViewById(R.id.tv_submit);

        // The views must be found first, because both wiring calls use editText and submitView
        // directly.
        bindRxEvents();

        requestInputFocus();

        // The filter is set before the old reply is written, so a pre-filled reply is cut to
        // maxLength as well.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        final Bundle bundle = getArguments();
        if (null != bundle) {
            String oldReplyContent = bundle.getString(KEY_OLD_REPLY);
            // A missing or empty reply leaves the box empty; otherwise the cursor goes after the
            // last character, e.g. index 5 for a five-character reply.
            editText.setText(!TextUtils.isEmpty(oldReplyContent) ? oldReplyContent : "");
            editText.setSelection(!TextUtils.isEmpty(oldReplyContent) ? oldReplyContent.length() : 0);
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reads whatever the box holds at close time, whether the dialog closed by submit, by a
        // touch outside or otherwise.
        String content = editText.getText().toString().trim();
        EventBus.getDefault().post(new SelectableItem(TextUtils.isEmpty(content) ? "" : content, false));
    }
}
