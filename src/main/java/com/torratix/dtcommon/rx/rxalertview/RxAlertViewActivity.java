/*
 * Shows either a selection list or a two-button tip dialog inside an otherwise bare activity, and
 * reports the user's choice to a callback held in a static field. Callers store the callback and
 * launch through start, passing the dialog type and its texts as intent extras; onCreate reads
 * them and picks a dialog. With no callback set, or a list request that carries no list, the
 * activity finishes at once without showing anything. The list dialog reports the item position,
 * or -1 for the cancel footer; the tip dialog reports 0 for the positive button and 1 for the
 * negative.
 */
package com.torratix.dtcommon.rx.rxalertview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.R;
import com.torratix.dtcommon.ui.view.DtDialogFragment;
import com.torratix.dtcommon.vholder.BaseHolder;

import java.util.ArrayList;

import alert.AlertViewAdapter;
import alertview.AlertViewCallback;
import app.common.ViewClickListener;
import app.core.AppManager;
import app.util2.AppUtils;
import app.util2.Logger2;
import ui.common.AlertContentDialog;

/**
 * com.torratix.dtcommon.rx.rxalertview.RxAlertViewActivity
 * <p>
 * Activity 方式实现 AlertView
 */
public class RxAlertViewActivity extends AppCompatActivity {
    
    /**
     * Intent extra keys read in onCreate: EXTRA_LIST_DATA holds a String ArrayList, EXTRA_BUTTONS
     * a String array, EXTRA_TYPE an int, and the rest plain strings.
     */
    public static final String EXTRA_TITLE = "keyTitle";
    public static final String EXTRA_CANCEL = "keyCancel";
    public static final String EXTRA_MESSAGE = "keyMessage";
    public static final String EXTRA_CONFIRM = "keyConfirm";
    public static final String EXTRA_BUTTONS = "keyButtons";
    public static final String EXTRA_LIST_DATA = "keyListData";
    public static final String EXTRA_TYPE = "keyType";
    
    /**
     * Values for EXTRA_TYPE; a missing extra counts as TYPE_LIST, and any other value makes
     * onCreate show no dialog at all.
     */
    public static final int TYPE_LIST = 0;
    public static final int TYPE_TIP = 1;
    
    /**
     * Static, so it outlives the activity: it stays set after finish, and a later launch that
     * bypasses start reuses the previous callback.
     */
    public static AlertViewCallback sCallback;
    
    /**
     * The callback has to be stored before startActivity, because onCreate reads it and finishes
     * straight away when it is null.
     */
    public static void start(Context context, Intent intent, AlertViewCallback callback) {
        sCallback = callback;
        context.startActivity(intent);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getInstance().setTransparentStatusBar(this);
        if (sCallback != null) {
            Intent intent = getIntent();
            ArrayList<String> listData = intent.getStringArrayListExtra(EXTRA_LIST_DATA);
            // 弹框类型
            int type = intent.getIntExtra(EXTRA_TYPE, TYPE_LIST);
            // Only the list branch reads listData; the tip branch ignores it.
            if (type == TYPE_LIST) {
                String title = intent.getStringExtra(EXTRA_TITLE);
                String cancel = intent.getStringExtra(EXTRA_CANCEL);
                // A list request without data finishes at once, and the callback is never told.
                if (listData != null) {
                    showListDialog(listData, title, cancel);
                } else {
                    finish();
                }
            } else if (TYPE_TIP == type) {
                String title = intent.getStringExtra(EXTRA_TITLE);
                String message = intent.getStringExtra(EXTRA_MESSAGE);
                String cancel = intent.getStringExtra(EXTRA_CANCEL);
                String confirm = intent.getStringExtra(EXTRA_CONFIRM);
                String[] buttons = intent.getStringArrayExtra(EXTRA_BUTTONS);
                // Null texts or a null buttons array are passed through unchanged; showTipDialog
                // decides which texts win.
                showTipDialog(title, message, cancel, confirm, buttons);
            }
        } else {
            finish();
        }
    }
    
    /**
     * Builds the list as a RecyclerView with an optional title header and a cancel footer, then
     * wraps it in an AlertContentDialog.
     */
    public final void showListDialog(ArrayList<String> data, String title, String cancel) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        
        BaseQuickAdapter<String, BaseHolder> adapter = new AlertViewAdapter(data);
        recyclerView.setAdapter(adapter);
        
        // The new RecyclerView has no parent yet, so the footer is inflated with a null root; an
        // empty or null cancel text falls back to the built-in default label.
        View footerView = LayoutInflater.from(AppUtils.getAppContext())
                .inflate(R.layout.item_alertview_cancel, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) footerView.findViewById(R.id.tvAlert)).setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        adapter.addFooterView(footerView);
        // The header is added only for a non-empty title, so an empty title gives a list with no
        // heading row.
        if (!TextUtils.isEmpty(title)) {
            View headerView = LayoutInflater.from(AppUtils.getAppContext())
                    .inflate(R.layout.item_alertview_title, (ViewGroup) recyclerView.getParent(), false);
            ((TextView) headerView.findViewById(R.id.tvAlertTitle)).setText(title);
            adapter.addHeaderView(headerView);
        }
        
        AlertContentDialog dialog = new AlertContentDialog(this);
        dialog.setContentView(recyclerView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The RecyclerView gets a parent only through setContentView, so this must come after it;
        // catching the exception lets the dialog still show if the parent is missing or is not a
        // ViewGroup.
        try {
            ((ViewGroup) recyclerView.getParent()).setBackgroundResource(R.drawable.shape_busline_schedule);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dialog.show();
        
        // Every dismissal finishes the activity, including a tap outside or the back key, and
        // those two paths report nothing to the callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger2.logDebug("RxAlertViewActivity", "dialog 消失");
                finish();
            }
        });
        
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (getCallback() != null) {
                    getCallback().onSelect(position);
                }
                // Dismissing here fires the dismiss listener, which is what finishes the activity.
                dialog.dismiss();
            }
        });
        
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallback() != null) {
                    // -1 marks the cancel footer, so callers can tell it apart from any item
                    // position, which starts at 0.
                    getCallback().onSelect(-1);
                }
                dialog.dismiss();
            }
        });
    }
    
    /**
     * The buttons array overrides the cancel and confirm extras. For example, {"OK","Later"} gives
     * option 2 with confirm "OK" and cancel "Later", and {"OK"} gives option 1 with confirm "OK".
     * A null array, or one of any other length, keeps option 1 and the extra texts.
     */
    public final void showTipDialog(String title, String message, String cancel, String confirm, String[] buttons) {
        int option = 1;
        String textCancel = cancel;
        String textConfirm = confirm;
        if (buttons != null) {
            if (buttons.length == 1) {
                option = 1;
                textConfirm = buttons[0];
            } else if (buttons.length == 2) {
                option = 2;
                textConfirm = buttons[0];
                textCancel = buttons[1];
            }
        } 
        
        new DtDialogFragment.Builder()
                .setOption(option)
                .setTitle(title)
                .setMessage(message)
                .setCancelText(textCancel)
                .setSureText(textConfirm)
                .setClickListener(new ViewClickListener() {
                    @Override
                    public void onPositiveClick(View view) {
                        // Unlike the list dialog, this finishes the activity directly after
                        // reporting, rather than through a dismiss listener.
                        if (getCallback() != null) {
                            getCallback().onSelect(0);
                        }
                        finish();
                    }

                    @Override
                    public void onNegativeClick(View view) {
                        if (getCallback() != null) {
                            getCallback().onSelect(1);
                        }
                        finish();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "tip");
    }
    
    public static AlertViewCallback getCallback() {
        return sCallback;
    }
}
