/*
 * Fills a HistoryDao opened for "0" with type-1 searches and reads the stored items back by
 * parsing loadJson() into HistoryInfo with Gson. Each test calls clear() first, so items stored
 * earlier do not change the counts.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.HistoryInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import testsupport.AppTest;

/**
 * The search history the search pages show: newest first, at most 30 searches of the plain kind,
 * and a repeated search moves to the front instead of appearing twice.
 */
@Config(application = BaseApplication.class)
public class HistoryDaoTest extends AppTest {

    /**
     * Type 1 is the kind the 30-item limit applies to here and the one removeByType(1) empties.
     */
    private static HistoryInfo.ItemsBean search(String text) {
        HistoryInfo.ItemsBean item = new HistoryInfo.ItemsBean();
        item.setType(1);
        item.setContent(text);
        return item;
    }

    private static List<HistoryInfo.ItemsBean> items(HistoryDao dao) {
        return new Gson().fromJson(dao.loadJson(), HistoryInfo.class).getItems();
    }

    @Test
    public void keepsTheNewestThirtyAndMovesRepeatsToTheFront() {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication(), "0");
        dao.clear();
        // Adds s0 to s34; keeping the newest 30 gives s34 at index 0 down to s5 at index 29, with
        // s0 to s4 dropped.
        for (int i = 0; i < 35; i++) {
            dao.addItem(search("s" + i));
        }
        List<HistoryInfo.ItemsBean> items = items(dao);
        assertEquals(30, items.size());
        assertEquals("s34", items.get(0).getContent());
        assertEquals("s5", items.get(29).getContent());

        // s20 is already stored, so it moves to index 0, the size stays 30 and s34 moves to index
        // 1.
        dao.addItem(search("s20"));
        items = items(dao);
        assertEquals(30, items.size());
        assertEquals("s20", items.get(0).getContent());
        assertEquals("s34", items.get(1).getContent());

        dao.removeByType(1);
        assertEquals(0, items(dao).size());
    }

    @Test
    public void clearingAKindOfSearchWithNoHistoryStoredLeavesItEmpty() {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication(), "0");
        dao.clear();
        // Removing a kind from an empty store still leaves loadJson parsable, with an empty item
        // list.
        dao.removeByType(1);
        assertEquals(0, items(dao).size());
    }
}
