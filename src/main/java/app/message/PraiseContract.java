package app.message;

import com.torratix.dtcommon.bean.InformationInfo;

import app.rx.BaseView;

/**
 * Contract of a message's detail page: the presenter loads the message by its id when only the
 * id is known; the view shows it.
 */
public interface PraiseContract {

    interface PraiseView extends BaseView {

        void showItem(InformationInfo.ItemsBean itemsBean);
    }
}
