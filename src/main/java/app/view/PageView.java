package app.view;

/**
 * View contract a screen implements for toasts, loading and empty states, and its text content.
 */
public interface PageView {
    void showToast(String msg);

    void showLoading();

    void showEmpty();

    void hideLoading();

    String getTitle();

    boolean isActive();

    void setColor(int colorResId);

    void setSubtitle(String subtitle);

    void setHint(String hint);

    void setFooter(String str);

    void setProgress(int progress);

    void setPair(String leftText, String rightText);

    void clearContent();

    int getCount();

    void dismiss();
}
