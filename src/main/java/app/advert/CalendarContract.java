/*
 * Pairs a presenter that loads calendar data for a sign id and image position with a view that
 * displays the resulting CarbonCalendarInfo.
 */
package app.advert;

import com.torratix.dtcommon.bean.CarbonCalendarInfo;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface CalendarContract {

    abstract class Presenter extends MvpPresenter {

        public abstract void loadCalendar(int signId, int currentImagePos);
    }


    interface View2 extends BaseView {

        void showCalendar(CarbonCalendarInfo info);
    }
}
