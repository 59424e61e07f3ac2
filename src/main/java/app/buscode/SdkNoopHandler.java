/*
 * A class whose only method, run, does nothing when called.
 */
package app.buscode;

public class SdkNoopHandler {

    public void run() {
    }
}
