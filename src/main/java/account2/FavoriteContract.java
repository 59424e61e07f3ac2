package account2;

import com.torratix.dtcommon.bean.FavoriteMultiBean;

import java.util.ArrayList;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface FavoriteContract {
    interface FavoriteView extends BaseView {
        void showFavorites(ArrayList<FavoriteMultiBean> listAll, boolean isRefresh);

        void isShowLoading(boolean isShow);
    }

    /**
     * Favorites are paged by number. removeFavorite also takes a page number rather than an item
     * id.
     */
    abstract class FavoritePresenterBase extends MvpPresenter {
        public abstract void loadFavorites(String userId, int page);

        public abstract void removeFavorite(int page);
    }
}
