package account2;

import com.torratix.dtcommon.bean.FavoriteMultiBean;

import java.util.ArrayList;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface FavoriteContract {
    interface FavoriteView extends BaseView {
        void showFavorites(ArrayList<FavoriteMultiBean> listAll, boolean afterDelete);

        void isShowLoading(boolean isShow);
    }

    /**
     * Favorites are chosen by type: 1 for lines, any other value for stations. deleteFavorites
     * takes the ids to delete as one comma-separated string.
     */
    abstract class FavoritePresenterBase extends MvpPresenter {
        public abstract void deleteFavorites(String ids, int type);

        public abstract void loadFavorites(int type);
    }
}
