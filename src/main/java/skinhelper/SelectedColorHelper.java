package skinhelper;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.torratix.skinloader.R;

import theme.ColorResolver;

/**
 * Keeps the selected colour's resource id of an indicator (attribute app:selectedColor) and redraws the view
 * when the theme changes (see com.torratix.skinloader.ui.view.DtIndicatorSkinView).
 */
public class SelectedColorHelper {

    public final View view;
    public int colorResId;

    public SelectedColorHelper(View view) {
        this.view = view;
    }

    public void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.DtIndicatorSkinView, defStyleAttr, 0);
        colorResId = a.getResourceId(R.styleable.DtIndicatorSkinView_selectedColor, 0);
        a.recycle();
        refresh();
    }

    public void refresh() {
        colorResId = ColorResolver.checkResourceId(colorResId);
        view.invalidate();
    }

    public int getColorResId() {
        return colorResId;
    }
}
