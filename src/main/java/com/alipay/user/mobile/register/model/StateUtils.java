/*
 * Saves the account part of the current registration State in a private shared-preferences store,
 * encrypting each value with DataEncryptor. update() batches writes: it posts one delayed message
 * to a main-looper handler, which reads the action center's current State and passes it to toSp.
 * fromSp rebuilds a State from the stored values. clearState cancels any pending write, deletes
 * the stored keys and resets the action center to a new State.
 */
package com.alipay.user.mobile.register.model;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.user.mobile.AliUserInit;
import com.alipay.user.mobile.accountbiz.sp.AUSharedPreferences;
import com.alipay.user.mobile.accountbiz.sp.SharedPreferencesManager;
import com.alipay.user.mobile.encryption.DataEncryptor;
import com.alipay.user.mobile.register.RegContext;
import com.alipay.user.mobile.register.store.ActionCenter;

public class StateUtils {

    private final static String sName = "secuitySharedDataStore";
    /**
     * Milliseconds between the first update() call and the write it schedules.
     */
    private final static long   sDelay = 200;
    /**
     * Message code for the pending write; update(), clearState() and the handler all rely on it to
     * find that one message.
     */
    private final static int sWhatToSp = -1;

    public static class Key {
        private Key() {}
        public final static String ACCOUNT = "account";
        public final static String COUNTRY_ID = "countryId";
        public final static String COUNTRY_NAME = "countryName";
    }
    
    /**
     * The State is read when the message is delivered, not when update() was called, so several
     * updates within the delay save only the latest state. If there is no action center at that
     * moment, nothing is written.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sWhatToSp == msg.what) {
                ActionCenter centter = RegContext.getInstance().actionCenter;
                if (centter == null) {
                    return;
                }
                toSp(centter.getState());
            }
        };
    };

    private static void clearImmediate() {
        // Without an action center, nothing happens and the stored values stay in place.
        ActionCenter centter = RegContext.getInstance().actionCenter;
        if (centter == null) {
            return;
        }
        deleteSp();
        centter.initState(new State());
    }

    public static void clearState() {
        // The pending write is removed first so that a queued save cannot restore the data just
        // deleted.
        sHandler.removeMessages(sWhatToSp);
        clearImmediate();
    }

    private static void deleteSp() {
       AUSharedPreferences preferences = SharedPreferencesManager.getInstance(
        AliUserInit.getApplicationContext(), sName, Context.MODE_PRIVATE);
       if (preferences == null) {
           return;
       }

       preferences.remove(Key.ACCOUNT);
       preferences.remove(Key.COUNTRY_ID);
       preferences.remove(Key.COUNTRY_NAME);
       preferences.apply();
    }
    
    /**
     * Returns null only when the preferences can't be obtained; a missing or undecryptable key
     * becomes an empty string. countryId goes first to match updateAccount(id, phone, name), and
     * that call also schedules a delayed write of the rebuilt state.
     */
    public static State fromSp() {
        AUSharedPreferences preferences = SharedPreferencesManager.getInstance(
            AliUserInit.getApplicationContext(), sName, Context.MODE_PRIVATE);
        if (preferences == null) {
            return null;
        }
        
        ContextWrapper context = new ContextWrapper(AliUserInit.getApplicationContext());
        String account = getString(preferences, context, Key.ACCOUNT);
        String countryId = getString(preferences, context, Key.COUNTRY_ID);
        String countryName = getString(preferences, context, Key.COUNTRY_NAME);
        State state = new State();
        state.updateAccount(countryId, account, countryName);
        return state;
    }
    
    public static void toSp(State state) {
        // Nothing is written when there is no state or no account.
        if (state == null || state.getAccount() == null) {
            return;
        }

        AUSharedPreferences preferences = SharedPreferencesManager.getInstance(
                AliUserInit.getApplicationContext(), sName, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }

        // All three keys are removed first, so a value whose encryption fails ends up absent
        // rather than left over from an earlier save.
        preferences.remove(Key.ACCOUNT);
        preferences.remove(Key.COUNTRY_ID);
        preferences.remove(Key.COUNTRY_NAME);
        
        ContextWrapper context = new ContextWrapper(AliUserInit.getApplicationContext());
        putString(preferences, context, Key.ACCOUNT, state.getAccount().getPhoneNumber());
        putString(preferences, context, Key.COUNTRY_ID, state.getAccount().getFullAreaCode());
        putString(preferences, context, Key.COUNTRY_NAME, state.getAccount().getAreaName());
        preferences.apply();
    }
    
    public static void update() {
        // For example, a call at 0 ms schedules a write; a second call at 150 ms returns here, and
        // one write runs at about 200 ms.
        if (sHandler.hasMessages(sWhatToSp)) {
            // 200 毫秒内只存储一次
            return;
        }
        sHandler.sendEmptyMessageDelayed(sWhatToSp, sDelay);
    }
    
    private static String getString(AUSharedPreferences preferences,
            ContextWrapper context, String key) {
        // Stays empty if reading or decrypting throws, since every Throwable is swallowed below.
        String value = "";
        try {
            value = DataEncryptor.decrypt(context, preferences.getString(key, ""));
        } catch (Throwable e) {
            // nothing
        }

        return value;
    }
    
    private static void putString(AUSharedPreferences preferences,
            ContextWrapper context, String key, String value) {
        try {
            // If encryption throws, the key is left unset, because toSp has already removed it.
            preferences.putString(key, DataEncryptor.encrypt(context, value));
        } catch (Throwable e) {
            // nothing
        }
    }

}
