/*
 * Single-method callback that hands a String result to its caller.
 */
package app.adapter;

public interface StringCallback {
    void onResult(String result);
}
