/*
 * Pairs a POI presenter with its view: loadPoiList starts a load whose list goes to showPoiList,
 * while setLoading marks when the request is in progress.
 */
package app.homemap.map;

import com.torratix.homemap.bean.PoiInfo;

import java.util.List;

import app.rx.BaseView;
import app.rx.MvpPresenter;

/**
 * Poi契约。
 */
public interface PoiContract {

    abstract class PoiPresenter extends MvpPresenter {

        /**
         * 加载Poi列表。
         */
        public abstract void loadPoiList();
    }

    interface PoiView extends BaseView {
        /**
         * 展示Poi列表
         *
         * @param list Poi列表。
         */
        void showPoiList(List<PoiInfo> list);

        /**
         * 加载中
         *
         * @param isLoading true:加载中
         */
        void setLoading(boolean isLoading);
    }

}
