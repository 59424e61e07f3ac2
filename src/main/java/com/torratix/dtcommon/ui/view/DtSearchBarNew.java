/*
 * A home-screen search bar that always inflates a single layout, reads focus, touch, hint and
 * color settings from XML, and passes the trimmed query to one UrlCallback. Construction binds the
 * child views, then sets up a 300 ms debounced text stream and a search-key stream that both read
 * the listener field when they fire. Only the search icon's color is pushed to a view, through
 * applyZoomColor; the hint color id is only kept in a field.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.UrlCallback;
import app.rx.BaseErrorObserver;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;

import theme.ColorResolver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;
import com.torratix.ui.iconfont.IconFontView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.annotations.NonNull;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.jakewharton.rxbinding2.widget.RxTextView;

/** 代表性的搜索框 */
public class DtSearchBarNew extends ConstraintLayout {
  /**
   * Null until setDtSearchBarListener is called; while it is null, both streams drop their events.
   */
  public UrlCallback listener;
  /**
   * When true, every touch is intercepted, so the edit field and clear button receive none.
   */
  public boolean interceptTouch;

  @BindView(R2.id.et_search)
  public EditText etSearch;

  @BindView(R2.id.iv_clear)
  public ImageView ivClear;

  @BindView(R2.id.ifv_search)
  public IconFontView ifvSearch;
  public String hint;
  public int hintColorResId;
  public int hintColor;
  public int zoomColorResId;
  public boolean noFocus;

  public DtSearchBarNew(Context context) {
    this(context, null);
  }

  public DtSearchBarNew(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DtSearchBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The layout is inflated and the streams bound here, before any setter runs.
    initAttributes(context, attrs);
  }

  /** 隐藏软键盘 */
  public void hideKeyboard() {
    InputMethodManager inputMethodManager =
        (InputMethodManager) AppUtils.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); // 强制隐藏键盘
    }
  }

  /** 显示软键盘 */
  public void showKeyboard() {
    InputMethodManager inputMethodManager =
        (InputMethodManager) AppUtils.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
      inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
  }

  /** 监听绑定 */
  public final void bindSearchListeners() {
    // The current text is emitted at subscription, then after each edit. Only text that stays
    // unchanged for 300 ms passes, trimmed, so a fast " rd" then "x" yields "rdx".
    RxTextView.textChanges(etSearch)
        .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .map(
            new Function<CharSequence, String>() {
              @Override
              public String apply(CharSequence charSequence) throws Exception {
                return charSequence.toString().trim();
              }
            })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseErrorObserver<String>() {
              @Override
              public void onNext(@NonNull String text) {
                // Empty text sets alpha 0.7 and hides the clear button without freeing its space.
                // The listener still receives "".
                etSearch.setAlpha(text.length() > 0 ? 1f : 0.7f);
                ivClear.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (null != listener) {
                  listener.onUrlReceived(text);
                }
              }
            });
    // 搜索键监听
    RxTextView.editorActions(etSearch)
        .filter(
            new Predicate<Integer>() {
              @Override
              public boolean test(Integer actionId) throws Exception {
                return EditorInfo.IME_ACTION_SEARCH == actionId;
              }
            })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseErrorObserver<Integer>() {
              @Override
              public void onNext(@NonNull Integer actionId) {
                String searchText = etSearch.getText().toString().trim();
                if (null != listener) {
                  listener.onUrlReceived(searchText);
                }
              }
            });
  }

  public final void initAttributes(Context context, AttributeSet attrs) {
    // Reads the same attribute set as the other bars, but gravityType is never read here.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DtSearchBar);

    // Attached to this bar, so rootView is the bar itself.
    final View rootView =
        View.inflate(context, R.layout.layout_search_bar_home, this);
    // etSearch, ivClear and ifvSearch are null until this runs.
    ButterKnife.bind(this, rootView);
    if (AppUtils.isAccessibilityEnabled()) {
      // The search icon is disabled for accessibility, and the clear button gets a spoken label.
      AccessibilityUtils.setViewEnabled(ifvSearch, false);
      AccessibilityUtils.setContentDescription(rootView.findViewById(R.id.iv_clear), "按钮，清空搜索");
    }

    noFocus = typedArray.getBoolean(R.styleable.DtSearchBar_searchNoFocus, false); // 是否不能输入，默认可以搜索
    interceptTouch = typedArray.getBoolean(R.styleable.DtSearchBar_searchInterceptTouch, false);// 是否事件劫持
    hint = typedArray.getString(R.styleable.DtSearchBar_searchHint);// 提示文案
    hintColorResId = typedArray.getResourceId(R.styleable.DtSearchBar_searchHintColor, 0);
    zoomColorResId = typedArray.getResourceId(R.styleable.DtSearchBar_searchZoomColor, 0);
    // Every attribute is read before recycle.
    typedArray.recycle();

    // The container is focusable only when searchNoFocus is true.
    setFocusable(noFocus);
    setFocusableInTouchMode(noFocus);
    // A missing hint becomes an empty hint.
    etSearch.setHint(!TextUtils.isEmpty(hint) ? hint : "");
    // Must follow binding, because both streams subscribe to etSearch.
    bindSearchListeners();
    applyZoomColor();
  }

  @OnClick(R2.id.iv_clear)
  public void onViewClicked(View view) {
    if (view.getId() == R.id.iv_clear) {
      // The cleared text goes through the debounced stream, which hides the clear button and sends
      // "" after 300 ms.
      etSearch.setText("");
    }
  }

  public final void applyZoomColor() {
    // The resolved id overwrites the stored one, and 0 leaves the icon's color unchanged.
    zoomColorResId = ColorResolver.resolveResId(zoomColorResId);
    if (0 != zoomColorResId) {
      ifvSearch.setIconFontColorResId(zoomColorResId);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returns true whenever interceptTouch is set; otherwise the default interception applies.
    if (interceptTouch) return interceptTouch;
    else return super.onInterceptTouchEvent(ev);
  }

  public CharSequence getSearchText() {
    return etSearch.getText().toString().trim();
  }

  public void setEditEnable(boolean enabled) {
    AccessibilityUtils.setViewEnabled(etSearch, enabled);
  }

  /**
   * stores the hint text color resource id; only the zoom color is re-applied
   */
  public void setHintColorResId(int hintColorResId) {
    this.hintColorResId = hintColorResId;
    applyZoomColor();
  }

  public void setDtSearchBarListener(UrlCallback urlCallback) {
    this.listener = urlCallback;
  }

  public void setSearchText(String searchContent) {
    // Empty or null input is ignored, so the field cannot be cleared this way. The cursor ends
    // after the last character.
    if (!TextUtils.isEmpty(searchContent)) {
      etSearch.setText(searchContent);
      etSearch.setSelection(searchContent.length());
    }
  }

  public void setSearchAlpha(int alpha) {
    etSearch.setAlpha(alpha);
  }

  /**
   * set search bar zoom color
   */
  public void setZoomColorResId(int zoomColorResId) {
    this.zoomColorResId = zoomColorResId;
    applyZoomColor();
  }
}
