/*
 * Pairs the surroundings page's presenter and view: the presenter offers two separate loads, and
 * each result goes to its own view method, one for the mixed item list and one for the zone
 * recommendation.
 */
package app.homemap.map;

import com.torratix.homemap.bean.MapPeripheryMultipleItem;
import com.torratix.homemap.bean.MapSurroundingAd;

import java.util.List;

import app.rx.BaseView;
import app.rx.MvpPresenter;

/**
 * 周边页契约。
 */
public interface PeripheryContract {

    abstract class PeripheryPresenter extends MvpPresenter {

        /**
         * 加载周边数据
         */
        public abstract void loadPeriphery();

        /**
         * 加载专区推荐
         */
        public abstract void loadSurroundingAd();
    }

    interface PeripheryView extends BaseView {

        /**
         * 展示列表数据
         *
         * @param list 数据
         */
        void showPeripheryItems(List<MapPeripheryMultipleItem> list);

        /**
         * 展示专区推荐
         *
         * @param surroundingAd 数据
         */
        void showSurroundingAd(MapSurroundingAd surroundingAd);
    }
}
