/*
 * Writes values through PrefsUtils' static methods and reads them back both through PrefsUtils and
 * straight from the "config" SharedPreferences file. Objects go in with putObject and come back
 * with getObject under the same key.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.Serializable;

import org.junit.Test;

import org.robolectric.annotation.Config;

import com.torratix.dtcommon.app.BaseApplication;

import testsupport.AppTest;

/**
 * The app's settings file ("config"): plain values under both call forms, and objects as JSON.
 */
@Config(application = BaseApplication.class)
public class PrefsUtilsTest extends AppTest {

    /**
     * Public fields let the test set the values and check them after the read.
     */
    public static class Card implements Serializable {
        public String no;
        public int balance;
    }

    @Test
    public void valuesWrittenUnderOneFormAreReadUnderTheOther() {
        PrefsUtils.putString("user_token", "t-1");
        assertEquals("t-1", PrefsUtils.getString("user_token", ""));
        PrefsUtils.putInt("user_id", 7);
        assertEquals(7, PrefsUtils.getInt("user_id", 0));
        // Reading the "config" file directly, with mode 0, shows putInt writes to that same file.
        assertEquals(7, org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getInt("user_id", 0));
    }

    @Test
    public void objectsRoundTripAsJsonAndMissingOnesAreNull() {
        // Before anything is stored under "card", the read gives null.
        assertNull(PrefsUtils.getObject("card", Card.class));
        Card card = new Card();
        card.no = "3301000001";
        card.balance = 1250;
        PrefsUtils.putObject("card", card);
        Card read = PrefsUtils.getObject("card", Card.class);
        assertEquals("3301000001", read.no);
        assertEquals(1250, read.balance);
    }
}
