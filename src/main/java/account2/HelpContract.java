/*
 * Declares the help contract. The presenter loads common problems from the server or the cache and
 * checks for unread feedback; the view receives section lists and an unread flag.
 */
package account2;

import app.rx.BaseView;
import app.rx.MvpPresenter;
import com.torratix.dtcommon.bean.HelpAndFeedbackSection;

import java.util.List;

public interface HelpContract {

    abstract class Presenter extends MvpPresenter {
        public abstract void loadProblems();
        public abstract void loadLocalProblems();
        public abstract void checkUnread();
    }

    interface View2 extends BaseView {
        void showProblems(List<HelpAndFeedbackSection> sectionList);
        void showHasUnread(boolean hasUnread);
    }
}
