/*
 * Connects a custom on-screen keyboard view to one EditText. The constructor loads the keyboard
 * layout from XML, attaches it to the view with key previews off, and registers keyListener.
 * keyListener's onKey edits the field's text at the cursor. hide, show and isShowing only toggle
 * or read the view's visibility. Apart from delete and three custom codes, every key inserts the
 * character of its code.
 */
package app.realname.ui;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.torratix.realnameauthentication.ui.R;
import com.torratix.realnameauthentication.ui.view.CKeyboardView;

/**
 * @ClassName CustomKeyboardController
 * @Description 自定义键盘控制器
 */
public final class CustomKeyboardController {
    public Keyboard              keyboard;
    public CKeyboardView keyboardView;
    public EditText              editText;


    public CustomKeyboardController(Context context, CKeyboardView keyboardView,EditText editText) {
        this.editText = editText;
        keyboard = new Keyboard(context, R.xml.custom_keyboard);
        this.keyboardView = keyboardView;
        this.keyboardView.setContext(context);
        this.keyboardView.setKeyboard(keyboard);
        this.keyboardView.setPreviewEnabled(false);
        // keyListener is a field initializer, so it is already assigned by the time the
        // constructor body registers it.
        this.keyboardView.setOnKeyboardActionListener(keyListener);
    }

    /**
     * 隐藏软键盘
     */
    public final void hide() {
        // GONE rather than INVISIBLE, so the hidden keyboard also gives up its layout space.
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示软键盘
     */
    public final void show(){

        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 键盘是否显示
     */
    public final boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Only onKey does anything; the press, release, text and swipe callbacks are empty.
     */
    public KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public final void onPress(int primaryCode) {

        }

        @Override
        public final void onRelease(int primaryCode) {

        }

        @Override
        public final void onKey(int primaryCode, int[] keyCodes){
            // Text and cursor are read fresh on every key, so each edit acts on the field's
            // current state.
            Editable editable = editText.getText();
            int     start     = editText.getSelectionStart();
            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    // Removes the one character before the cursor and does nothing at position 0.
                    // For example, "123" with the cursor at 2 becomes "13".
                    if (editable != null && editable.length() > 0 && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                // 清空
                case 9995:
                    editText.setText("");
                    break;
                // 光标左移
                case 9994:
                    // The cursor moves one step and stays inside 0..length(); at either end the
                    // key does nothing.
                    if (start > 0) {
                        editText.setSelection(start - 1);
                    }
                    break;
                // 光标右移
                case 9996:
                    if (start < editText.length()) {
                        editText.setSelection(start + 1);
                    }
                    break;
                default:
                    // Any other code is cast to a char and inserted at the selection start, so
                    // code 49 inserts "1". A selected range is not replaced.
                    editable.insert(start, Character.toString((char) primaryCode));
                    break;
            }
        }

        @Override
        public final void onText(CharSequence text) {
        }

        @Override
        public final void swipeLeft() {
        }

        @Override
        public final void swipeRight() {
        }

        @Override
        public final void swipeDown() {
        }

        @Override
        public final void swipeUp() {
        }
    };
}
