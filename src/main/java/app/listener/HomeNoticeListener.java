package app.listener;

/**
 * Told which page a tapped home notice leads to: 1 the message centre, 0 the notice itself.
 */
public interface HomeNoticeListener {
    void onTypeSelected(int route);
}
