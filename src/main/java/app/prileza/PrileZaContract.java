/*
 * Defines the MVP contract for the PrileZa screen: the presenter exposes four loaders, and the
 * view gets either the matching data or an error for each. In PrileZaPresenterImpl, failures from
 * loadInterests and loadYardList both go to showLoadError, while user-info and default-yard
 * failures have their own callbacks.
 */
package app.prileza;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.ResCarInterestsItem;
import com.torratix.dtcommon.bean.ResCarYardsListItem;
import com.torratix.dtcommon.bean.ResUserInfoWithAuth;

import java.util.List;

public interface PrileZaContract {
    abstract class PrileZaPresenter extends MvpPresenter<PrileZaView> {
        public abstract void loadUserInfo(String userId, String prileZaId, int type);

        public abstract void loadYardList(String userId);

        public abstract void loadDefaultYard(String prileZaId, String yardId, boolean isRefresh);

        public abstract void loadInterests(String prileZaId);
    }

    interface PrileZaView extends BaseView {
        void showLoadError(String error);

        void showUserInfo(ResUserInfoWithAuth resUserInfoWithAuth, String prileZaId, int type);

        void showUserError(String error);

        void showYards(List<ResCarYardsListItem> resCarYardsListItems);

        void showYardError(String error, boolean isRefresh);

        /**
         * In PrileZaPresenterImpl, suggestion and hasDirect are computed from the whole yard list,
         * not from the chosen yard.
         */
        void showDefaultYard(ResCarYardsListItem resCarYardsListItem, boolean isRefresh, List<String> suggestion, boolean hasDirect);

        void showPrileZaError(String errorMsg);

        void showInterests(List<ResCarInterestsItem> resCarInterestsItems);
    }
}
