/*
 * Callbacks for list selection by position, retry, empty and completion.
 */
package callback;

public interface ListCallback {
    void onSelected(int position);

    void onRetry();

    void onEmpty();

    void onComplete();
}
