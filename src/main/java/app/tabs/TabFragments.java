/*
 * Builds the main tab fragments on demand and reuses them. getFragment creates a fragment for a
 * tab constant the first time and returns the cached one after that. getTabFragments assembles the
 * ordered list shown in the tabs, and that list is shorter when TalkBack is on.
 */
package app.tabs;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import app.util2.AppUtils;

import com.torratix.carbonlife.ui.CarbonFragment;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.mine.ui.MoreFragment;
import com.torratix.ride_ui.ui.HomeFragment;
import com.torratix.transfer.ui.TransferFragment;

import java.util.ArrayList;

/**
 * Creates and caches the fragments of the main tabs.
 */
public class TabFragments {

    public static final int TAB_HOME = 0;
    public static final int TAB_TRANSFER = 1;
    /**
     * The constants skip 2; they are keys for the cache, not positions in the tab list.
     */
    public static final int TAB_CARBON = 3;
    public static final int TAB_MORE = 4;

    /**
     * One fragment per tab constant, kept for the life of this object.
     */
    private final ArrayMap<Integer, BaseMvpFragment<?>> fragments = new ArrayMap<>();

    /**
     * @param type 类型 0首页
     */
    public BaseMvpFragment<?> getFragment(int type) {
        // A repeated call with the same type returns the same instance.
        BaseMvpFragment fragment = fragments.get(type);
        if (fragment == null) {
            switch (type) {
                case TAB_HOME:
                    fragment = new HomeFragment();
                    break;
                case TAB_TRANSFER:
                    fragment = new TransferFragment();
                    break;
                case TAB_CARBON:
                    fragment = new CarbonFragment();
                    break;
                case TAB_MORE:
                    fragment = new MoreFragment();
                    break;
                default:
                    break;
            }
            // An unknown type stores and returns null; later calls find null again and rerun the
            // switch, which again gives null.
            fragments.put(type, fragment);
        }
        return fragment;
    }

    public ArrayList<Fragment> getTabFragments() {
        // This local list shadows the cache field; each call builds a new list of the cached
        // fragments.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(getFragment(TAB_HOME));
        fragments.add(getFragment(TAB_TRANSFER));
        // With TalkBack on, only the home and transfer tabs are returned, so the list holds 2
        // fragments instead of 4.
        if (!AppUtils.isTalkBackEnabled()) {
            fragments.add(getFragment(TabFragments.TAB_CARBON));
            fragments.add(getFragment(TAB_MORE));
        }
        return fragments;
    }


}
