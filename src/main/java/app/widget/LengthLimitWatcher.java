/*
 * Enforces a maximum length on an EditText while the user types and shows a running count in a
 * TextView. Each change is checked in onTextChanged: text over the limit is cut back, with a toast
 * and the cursor kept in range; otherwise the counter is updated.
 */
package app.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.util2.AppUtils;

/**
 * 限制输入框字段长度的监听添加
 */
public class LengthLimitWatcher implements TextWatcher {

    private EditText editText;
    private int maxLength;//设置最大输入长度
    private TextView countView;

    public LengthLimitWatcher(int maxLength, EditText et, TextView textView) {
        this.maxLength = maxLength;
        this.editText = et;
        this.countView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the length from editText rather than from s, so the check uses the field's current
        // content.
        Editable editable = editText.getText();
        int length = editable.length();

        if (length > maxLength) {
            AppUtils.showToastMessage("内容请控制在1~" + maxLength + "字之间");
            // The cursor end is saved before setText, which moves the cursor.
            int selectEndIndex = Selection.getSelectionEnd(editable);
            String text = editable.toString();
            // 截取新的字符串
            String newStr = text.substring(0, maxLength);
            // If this watcher is attached to editText, setText fires onTextChanged again with
            // exactly maxLength characters, and that nested call takes the else branch and updates
            // the counter.
            editText.setText(newStr);
            editable = editText.getText();

            // 新字符串的长度
            int newLen = editable.length();
            // 旧光标位置超过字符串长度
            if (selectEndIndex > newLen) {
                // Clamps the cursor. For example, with maxLength 10 and a paste that leaves the
                // cursor at 15, it lands at 10.
                selectEndIndex = editable.length();
            }
            // 设置新光标所在的位置
            Selection.setSelection(editable, selectEndIndex);
        } else {
            // The counter shows the current length over a fixed 800; for example, 25 characters
            // display "25/800" whatever maxLength is.
            countView.setText(s.toString().length() + "/" + 800);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
