/*
 * Shows a list of previously used login accounts, each row displaying the account's logon id
 * masked by StringUtil.hideAccount according to the login type. Rows are recycled through a
 * HistoryViews holder kept in the row's tag, and the name TextView carries its UserInfo as its own
 * tag. Row clicks and long clicks are passed on with that name view, so listeners can read the
 * chosen user from its tag. Items are cast to UserInfo when rendered, whatever T is.
 */
package com.alipay.user.mobile.login.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.user.mobile.account.bean.UserInfo;
import com.alipay.user.mobile.security.ui.R;
import com.alipay.user.mobile.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public class LoginHistoryAdapter<T> extends BaseAdapter {

    private List<T>                  mObjects;

    private LayoutInflater           mInflater;

    private View.OnLongClickListener mOnDeleteListener;

    private View.OnClickListener     mOnItemClickListener;

    private int                      mLeftMargin;

    private String                   mLoginType;

    public LoginHistoryAdapter(Context context, T[] objects, String loginType) {
        // Arrays.asList gives a fixed-size list backed by the array, so rows reflect later writes
        // to that array.
        init(context, Arrays.asList(objects), loginType);
    }

    public LoginHistoryAdapter(Context context, View.OnLongClickListener onDeleteListener,
                               View.OnClickListener onItemClickListener, List<T> historyLoginAccounts,
                               String loginType) {
        mOnDeleteListener = onDeleteListener;
        mOnItemClickListener = onItemClickListener;
        init(context, historyLoginAccounts, loginType);
    }

    /**
     * Pins the name view to the parent's left edge with the configured left margin; the cast
     * requires its layout params to be RelativeLayout params.
     */
    private void adjustView(View itemView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView
            .getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.setMargins(mLeftMargin, 0, 0, 0);
        itemView.setLayoutParams(params);
    }

    private void init(Context context, List<T> historyLoginAccounts, String loginType) {
        mObjects = historyLoginAccounts;
        mLoginType = loginType;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows zero rows rather than failing.
        return mObjects == null ? 0 : mObjects.size();
    }

    public List<T> getHistoryList() {
        return mObjects;
    }

    @Override
    public T getItem(int position) {
        // A null list yields null, but a position outside a non-null list throws from List.get.
        return mObjects == null ? null : mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        HistoryViews history;
        if (convertView == null) {
            // Only freshly inflated rows get the margin, so setLeftMargin must be called before
            // rows are first laid out for it to reach every row.
            view = mInflater.inflate(R.layout.alipay_security_recent_filter_item, parent, false);
            history = new HistoryViews();
            history.nameView = (TextView) view.findViewById(R.id.name);
            adjustView(history.nameView);
            view.setTag(history);
        } else {
            view = convertView;
            history = (HistoryViews) view.getTag();
        }

        UserInfo user = (UserInfo) getItem(position);
        String account = StringUtil.hideAccount(user.getLogonId(), mLoginType);
        history.nameView.setText(account);
        // Listeners receive this view, so the tag is how they learn which account was clicked.
        history.nameView.setTag(user);
        if(null != mOnItemClickListener){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked view is the row, whose tag holds the holder set when it was
                    // inflated.
                    HistoryViews history = (HistoryViews)view.getTag();
                    mOnItemClickListener.onClick(history.nameView);
                }
            });
        }

        if(null != mOnDeleteListener){
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    HistoryViews history = (HistoryViews)view.getTag();
                    return mOnDeleteListener.onLongClick(history.nameView);
                }
            });
        }
        return view;
    }

    public void resetList(List<T> accounts) {
        // Replaces the list read by getCount and getItem; no change notification is sent from
        // here.
        mObjects = accounts;
    }

    public final class HistoryViews {
        public TextView nameView;
    }

    public void setLeftMargin(int leftMargin) {
        this.mLeftMargin = leftMargin;
    }
}
