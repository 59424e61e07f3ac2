package uo;

/**
 * Stand-in for a plugin of the outside log-upload SDK (see po.c_2), which no registry serves:
 * AppManager.initSdk hands one to the SDK's builder; it does nothing here.
 */
public class a_2 {
}
