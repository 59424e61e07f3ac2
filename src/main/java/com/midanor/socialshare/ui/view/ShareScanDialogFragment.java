package com.midanor.socialshare.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.midanor.socialshare.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import callback.ShareBoardCloseListener;

public class ShareScanDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener{

    /**
     * Argument keys that onCreateDialog reads.
     */
    public static final String COPY_RIGHT_KEY="copyRight";
    public static final String ICON_ID_KEY="iconId";

    public ImageView scanImage;
    public TextView copyRightText;
    public BottomSheetBehavior bottomSheetBehavior;
    public ShareBoardCloseListener dismissListener;

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_close){
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Views are bound before the arguments are applied, because both setters write to them.
        View contentView = View.inflate(getContext(), R.layout.layout_custom_scan_share,null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        scanImage = contentView.findViewById(R.id.iv_scan);
        copyRightText = contentView.findViewById(R.id.tv_copyright);
        bottomSheetDialog.setContentView(contentView);
        Bundle arguments = getArguments();
        if(arguments!=null){
            setCopyRight(arguments.getString(COPY_RIGHT_KEY));
            // A missing icon id defaults to 0, which setScanIcon ignores.
            setScanIcon(arguments.getInt(ICON_ID_KEY,0));
        }
        // The content view gets its parent only in setContentView, so this lookup must come after
        // it.
        bottomSheetBehavior = BottomSheetBehavior.from((View)contentView.getParent());
        if(bottomSheetBehavior !=null){
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setSkipCollapsed(true);
        }

        return bottomSheetDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(dismissListener!=null){
            dismissListener.onShareBoardClose();
        }
    }

    /**
     * Zero means no icon and keeps the current image; the view is bound only in onCreateDialog, so
     * this must be called after it.
     */
    public void setScanIcon(int id){
        if(id==0){
            return;
        }
        scanImage.setImageResource(id);
    }

    public void setCopyRight(String copyRight) {
        copyRightText.setText(TextUtils.isEmpty(copyRight)?"":copyRight);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(bottomSheetBehavior !=null){
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * The listener is invoked from onDismiss after the fragment's own dismissal handling.
     */
    public void setDismissListener(ShareBoardCloseListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
