/*
 * A feedback editor that pairs a text box limited to 800 characters with a horizontal list of
 * picked pictures. mItems backs the PictureAdapter: picture entries of type 1 come first, followed
 * by a single add entry of type 2. setPictureData rebuilds this list and delete clicks shrink it.
 * Each text change updates a counter label and tells the listener whether the trimmed text is
 * empty. Add-button clicks and a granted camera permission call onAddPictureClick, and getText and
 * getPaths read the results.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.picker.PictureAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.rx.BaseErrorObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.R2;
import com.torratix.dtcommon.bean.SelectPictureMultipleItem;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.google.gson.Gson;

import io.reactivex.Observer;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.permission3.RxPermissions;
import app.permission3.PermissionState;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util2.Logger2;

/**
 * 意见反馈的编辑器
 */
public class TextAndPictureEditorView extends ConstraintLayout implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Views are bound by ButterKnife in initView and stay null before that call.
     */
    @BindView(R2.id.et_text)
    public ScrollEditText mEtText;
    @BindView(R2.id.tv_num)
    public TextView mTvNum;
    @BindView(R2.id.recy_picture)
    public RecyclerView mRecyPicture;

    public static final int MAX_TEXT_LENGTH = 800;
    /**
     * The same list instance is handed to mAdapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    public ArrayList<SelectPictureMultipleItem> mItems = new ArrayList<>();
    public PictureAdapter mAdapter;
    /**
     * This listener is optional; every callback site checks it for null.
     */
    public OnSelectPictureClickListener mListener;

    public TextAndPictureEditorView(Context context) {
        this(context, null);
    }

    public TextAndPictureEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextAndPictureEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public ScrollEditText getEtText() {
        return mEtText;
    }

    /**
     * 判断是否有图片
     */
    public boolean hasPictures() {

        // The loop does not stop at a match; the result is true if any entry has type 1.
        boolean has = false;

        for (SelectPictureMultipleItem item : mItems) {
            if (item.getItemType() == 1) {
                has = true;
            }
        }

        return has;
    }

    /**
     * 获取用户编辑的文字
     */
    public String getText() {
        // The text is trimmed, so whitespace-only input returns an empty string.
        return mEtText.getText().toString().trim();
    }

    /**
     * 获取图片的路径
     */
    public ArrayList<String> getPaths() {

        ArrayList<String> pictures = new ArrayList<>();

        // The type 2 add entry carries no path and is skipped; the paths keep the list order.
        for (SelectPictureMultipleItem item : mItems) {
            if (item.getItemType() == 1) {
                pictures.add(item.getPath());
            }
        }

        return pictures;

    }

    public final void initView(Context context) {

        // Binding must come first, because every field used below is null until then.
        ButterKnife.bind(this, inflate(context, R.layout.layout_text_and_picture, this));

        //最多能输入800个字
        mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TEXT_LENGTH)});

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyPicture.setLayoutManager(manager);
        // The list starts with only the add entry.
        mItems.add(new SelectPictureMultipleItem(2));

        mAdapter = new PictureAdapter(mItems);
        mRecyPicture.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

        // This runs last because the subscriber uses mTvNum. RxTextView.textChanges emits the
        // current text on subscribe, so the counter shows at once.
        observeTextChanges();
    }

    /**
     * 判断相机权限
     */
    public final void checkCameraPermission() {

        RxPermissions.requestCamera()
                .map(new Function<PermissionState, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionState permissionState) throws Exception {
                        return new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus permissionStatus) {
                        if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {

                            Logger2.logDebug("AddFeedbackActivity", "有相机权限");

                            if (mListener != null) {
                                mListener.onAddPictureClick();
                            }
                        }
                    }
                });

    }

    /**
     * 判断文字输入框是否变化
     */
    public final void observeTextChanges() {

        RxTextView.textChanges(mEtText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        if (mListener != null) {
                            // This fires on every change, not only when emptiness flips;
                            // whitespace-only text counts as empty.
                            mListener.onTextEmptyChanged(TextUtils.isEmpty(charSequence.toString().trim()));
                        }

                        // The counter uses the untrimmed length, e.g. "hi " shows "3/800"; the
                        // literal 800 matches MAX_TEXT_LENGTH.
                        mTvNum.setText(String.valueOf(charSequence.toString().length()).concat("/").concat("800"));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置相册选择后数据
     */
    public void setPictureData(ArrayList<String> paths) {

        // A null argument leaves the list unchanged.
        if (paths == null) {
            return;
        }

        // Existing paths come first and new ones are appended, e.g. [a] plus [b, c] gives a, b, c,
        // then the add entry; a repeated path is added again.
        ArrayList<String> data = getPaths();

        data.addAll(paths);
        mItems.clear();

        for (String path : data) {
            mItems.add(new SelectPictureMultipleItem(1, path));
        }

        // The add entry is re-appended so it always stays last.
        mItems.add(new SelectPictureMultipleItem(2));
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        int id = view.getId();
        // The add button calls the listener directly, without a permission check.
        if (id == R.id.iv_add) {

            if (mListener != null) {
                mListener.onAddPictureClick();
            }

        } else if (id == R.id.del) {

            // A position past the end of the list is ignored.
            if (position >= mItems.size()) {
                return;
            }
            // Later entries shift down, and notifyDataSetChanged rebinds all rows so adapter
            // positions match mItems.
            mItems.remove(position);
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 设置添加图片的回调
     */
    public void setOnSelectPictureClickListener(OnSelectPictureClickListener listener) {
        mListener = listener;
    }

    /**
     * 添加照片按钮点击事件
     */
    public interface OnSelectPictureClickListener {

        void onAddPictureClick();

        void onTextEmptyChanged(boolean isEmpty);
    }
}
