/*
 * Bottom sheet that lists strings in a RecyclerView with an optional title header and a cancel
 * footer, and reports the choice to an AlertViewCallback. Callers set items, title, cancel text
 * and callback through chained setters, then call showListSheet or showTitledListSheet. Each of
 * these checks for a callback and a list, then builds and shows the sheet. The two build methods
 * lay out the same way but differ in adapter, in spoken text and in reporting: the plain sheet
 * sends -1 on any dismissal without a choice, while the titled one reports only item and cancel
 * clicks. The callback field is shared state that the listeners null to control how often it
 * fires.
 */
package alertview;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.vholder.BaseHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import alert.AlertViewAdapter;
import alert.SpecialAlertViewAdapter;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;

public class AlertViewDialog extends BottomSheetDialog {

    /**
     * Holds the rows; setItemList replaces this list by reference, while setItems refills it in
     * place.
     */
    public ArrayList<String> items = new ArrayList<>();
    public String title;
    public String cancelText;
    public AlertViewCallback callback;

    /**
     * A weak reference does not keep the context from being collected; the build methods read it
     * for the RecyclerView and onDismiss clears it.
     */
    public WeakReference<Context> contextRef;

    public AlertViewDialog(@NonNull Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public AlertViewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        contextRef = new WeakReference<>(context);
    }

    public AlertViewDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here, and a following
     * setItems empties that same list.
     */
    public AlertViewDialog setItemList(ArrayList<String> items) {
        this.items = items;
        return this;
    }

    /**
     * Empties the current list in place and copies the array's entries into it; a null array
     * throws.
     */
    public AlertViewDialog setItems(String[] items) {
        this.items.clear();
        this.items.addAll(Arrays.asList(items.clone()));
        return this;
    }

    public AlertViewDialog setCallback(AlertViewCallback callback) {
        this.callback = callback;
        return this;
    }

    public AlertViewDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public AlertViewDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 展示列表 底部Sheet
     */
    public void showListSheet() {
        // With no callback or no list the sheet is dismissed unbuilt, so no listener is attached
        // and nothing is reported.
        if (callback == null || items == null) {
            dismiss();
        } else {
            buildListSheet(items, title, cancelText);
        }
    }

    /**
     * 展示列表 底部Sheet(有标题)
     */
    public void showTitledListSheet() {
        // Same guard as showListSheet, but builds the titled variant.
        if (callback == null || items == null) {
            dismiss();
        } else {
            buildTitledListSheet(items, title, cancelText);
        }
    }

    /**
     * Builds and shows the plain sheet: items through AlertViewAdapter, a cancel footer, an
     * optional title header, then the listeners. Every outcome reaches the callback: an item gives
     * its position, and cancel or any other dismissal gives -1.
     */
    public final void buildListSheet(ArrayList<String> items, String title, String cancelText) {
        RecyclerView recyclerView = new RecyclerView(contextRef.get());
        recyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        BaseQuickAdapter<String, BaseHolder> adapter = new AlertViewAdapter(items);
        recyclerView.setAdapter(adapter);

        // 取消按钮
        View cancelView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_alertview_cancel, (ViewGroup) recyclerView.getParent(), false);
        TextView cancel = cancelView.findViewById(R.id.tvAlert);
        // An empty or null cancelText falls back to a fixed default label.
        cancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
        adapter.addFooterView(cancelView);

        if (!TextUtils.isEmpty(title)) {
            View view = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_alertview_title, (ViewGroup) recyclerView.getParent(), false);
            TextView text = view.findViewById(R.id.tvAlertTitle);
            text.setText(title);
            adapter.addHeaderView(view);
        }
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(cancelView, "按钮,取消");
        }
        // After this the RecyclerView has a parent inside the sheet, which the background step
        // below paints; before it, getParent() returned null.
        setContentView(recyclerView);
        setCanceledOnTouchOutside(true);
        // Runs after setCanceledOnTouchOutside and overrides it when TalkBack is on, so back
        // presses and outside touches then no longer cancel the sheet.
        setCancelable(!AppUtils.isTalkBackEnabled());

        //背景
        try {
            ((ViewGroup) recyclerView.getParent()).setBackgroundResource(R.drawable.shape_busline_schedule);
        } catch (Exception e) {
            e.printStackTrace();
        }

        show();


        // Fires however the sheet closes, including through the dismiss() calls in the click
        // listeners below.
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger2.logDebug("RxAlertViewActivity", "dialog 消失");
                // This runs on every dismissal, also after a cancel click, so the callback can
                // get -1 from there and then from here. Nulling it limits the -1 to one call.
                if (callback != null) {
                    callback.onSelect(-1);
                    callback = null;
                }
                contextRef.clear();
                dismiss();
            }
        });

        // Reports the item's position and then nulls the callback, so the onDismiss that follows
        // skips its -1 and the caller hears only the position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) {
                    callback.onSelect(position);
                    callback = null;
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSelect(-1);
                }
                dismiss();
            }
        });

    }

    /**
     * Titled variant: uses SpecialAlertViewAdapter, gives the title header a spoken description,
     * and stays cancelable even with TalkBack on. Only item and cancel clicks reach the callback;
     * a back press, swipe or outside touch closes it with no report.
     */
    public final void buildTitledListSheet(ArrayList<String> items, String title, String cancelText) {
        RecyclerView recyclerView = new RecyclerView(contextRef.get());
        recyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        BaseQuickAdapter<String, BaseHolder> adapter = new SpecialAlertViewAdapter(items);
        recyclerView.setAdapter(adapter);

        // 取消按钮
        View cancelView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_alertview_cancel, (ViewGroup) recyclerView.getParent(), false);
        TextView cancel = cancelView.findViewById(R.id.tvAlert);
        cancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
        adapter.addFooterView(cancelView);

        if (!TextUtils.isEmpty(title)) {
            View view = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_alertview_title, (ViewGroup) recyclerView.getParent(), false);
            TextView text = view.findViewById(R.id.tvAlertTitle);
            text.setText(title);
            adapter.addHeaderView(view);
            if (AppUtils.isTalkBackEnabled()) {
                // The spoken text is a fixed prefix followed by the title.
                AccessibilityUtils.setContentDescription(view, "当前所选车站，" + title);
            }
        }
        setContentView(recyclerView);
        setCanceledOnTouchOutside(true);

        setCancelable(true);
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(cancelView, "按钮,取消");
        }

        //背景
        try {
            ((ViewGroup) recyclerView.getParent()).setBackgroundResource(R.drawable.shape_busline_schedule);
        } catch (Exception e) {
            e.printStackTrace();
        }

        show();


        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger2.logDebug("RxAlertViewActivity", "dialog 消失");
                // Drops the callback without calling it, so a plain dismissal reports nothing here
                // and a click reports only once.
                callback = null;
                contextRef.clear();
                dismiss();
            }
        });

        // Leaves the callback set; the onDismiss triggered by dismiss() then clears it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) {
                    callback.onSelect(position);
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSelect(-1);
                }
                dismiss();
            }
        });
    }
}
