/*
 * Bottom sheet that shows BusTypeAdapter's items in a two-column grid, with a close icon. Every
 * constructor stores the context weakly and then builds the content: it inflates layout_bus_type,
 * binds the two annotated fields through ButterKnife and wires the list and dismissal. Closing
 * clears the weak reference, so setUpViews depends on running during construction, before any
 * dismissal.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.R2;
import com.torratix.ui.iconfont.IconFontView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import busline2.BusTypeAdapter;

import java.lang.ref.WeakReference;

public class BusTypeDialog extends BottomSheetDialog {
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.ifv_close)
    public IconFontView mCloseView;
    public WeakReference<Context> contextRef;

    public BusTypeDialog(@NonNull Context context) {
        super(context);
        // Must be set before setUpViews, which reads the context through it for both the inflater
        // and the grid manager.
        contextRef = new WeakReference<>(context);
        setUpViews();
    }

    public BusTypeDialog(@NonNull Context context, int theme) {
        super(context, theme);
        contextRef = new WeakReference<>(context);
        setUpViews();
    }

    public BusTypeDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        contextRef = new WeakReference<>(context);
        setUpViews();
    }

    public final void setUpViews() {
        View contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_bus_type,null);
        // Binds from contentView itself rather than the window, since the content is not set on
        // the dialog until further down.
        ButterKnife.bind(this,contentView);
        GridLayoutManager layoutManager = new GridLayoutManager(contextRef.get(),2);
        BusTypeAdapter busTypeAdapter = new BusTypeAdapter();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(busTypeAdapter);
        // The list takes no part in nested scrolling, so its drags are not handed to the enclosing
        // sheet as nested scrolls.
        mRecyclerView.setNestedScrollingEnabled(false);

        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the context reference whenever the dialog goes away, including through
                // the outside taps and back presses allowed just above.
                contextRef.clear();
                dismiss();
            }
        });
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contextRef.clear();
                dismiss();
            }
        });
    }
}
