package app.util2;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

import org.robolectric.annotation.Config;

import com.torratix.dtcommon.app.BaseApplication;

import testsupport.AppTest;

/**
 * The texts the bus screens show for distances, waiting times, prices and dates (AppUtils).
 */
@Config(application = BaseApplication.class)
public class AppUtilsFormatTest extends AppTest {

    @Test
    public void distancesShowMetresBelowOneKilometreAndRoundedKilometresAbove() {
        assertEquals("--", AppUtils.formatDistance(0));
        assertEquals("281米", AppUtils.formatDistance(281));
        assertEquals("3.5公里", AppUtils.formatDistance(3456));
        assertEquals("1.0公里", AppUtils.formatDistance(1000));
        // Beyond 10 km the capped form hides the figure.
        assertEquals("9.9公里", AppUtils.formatDistanceCapped(9940));
        assertEquals(">10公里", AppUtils.formatDistanceCapped(10600));
    }

    @Test
    public void waitingTimesRoundUpToAtLeastOneMinute() {
        assertEquals(1, AppUtils.minutesFromSeconds(0));
        assertEquals(1, AppUtils.minutesFromSeconds(59));
        assertEquals(2, AppUtils.minutesFromSeconds(150));
        assertEquals("1分", AppUtils.formatDuration(30));
        assertEquals("1时 2分", AppUtils.formatDuration(3720));
    }

    @Test
    public void pricesBelowOneYuanAreUnknownAndPhonesAreMasked() {
        assertEquals("未知", AppUtils.formatPrice(0.5f));
        assertEquals("2.0元", AppUtils.formatPrice(2.04f));
        assertEquals("138****5678", AppUtils.maskPhoneNumber("13812345678"));
        // Not a mobile number: left as it is.
        assertEquals("12345", AppUtils.maskPhoneNumber("12345"));
    }

    @Test
    public void transferLineNamesKeepEveryAlternativeAndLoseTheirBrackets() {
        // A step served by three lines lists all three.
        assertEquals("1路/2路/3路", AppUtils.cleanBusLineName("1路(A--B)/2路(C--D)/3路"));
        // A double dash before the only bracket: only that bracket is cut.
        assertEquals("K1--夜", AppUtils.cleanBusLineName("K1--夜(A)"));
    }

    @Test
    public void recentTimesShowTheClockTodayAndTheDateOtherwise() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 8);
        today.set(Calendar.MINUTE, 5);
        assertEquals("08:05", AppUtils.formatSmartDate(today.getTimeInMillis()));

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(lastYear.getTime()),
                AppUtils.formatSmartDate(lastYear.getTimeInMillis()));
    }
}
