/*
 * Carries a navigation-bar visibility flag together with an H5ShareBean; the flag comes from the
 * constructor or setter, while the share bean stays null until setmH5ShareBean is called.
 */
package com.torratix.hybridengine.event;

import com.torratix.dtcommon.bean.H5ShareBean;

/**
 * describe：控制H5的导航栏的显示与隐藏，以及分享功能的显示
 */

public class H5HideEvent {
    //是否显示导航栏
    private Boolean isShowNavigation;

    public void setShowNavigation(Boolean showNavigation) {
        isShowNavigation = showNavigation;
    }

    /**
     * The boxed Boolean can be null, so unboxing the result directly can throw.
     */
    public Boolean getShowNavigation() {
        return isShowNavigation;
    }

    public H5HideEvent(Boolean showNavigation) {
        isShowNavigation = showNavigation;
    }

    private H5ShareBean mH5ShareBean;
    public void setmH5ShareBean(H5ShareBean mH5ShareBean) {
        this.mH5ShareBean = mH5ShareBean;
    }

    public H5ShareBean getmH5ShareBean() {
        return mH5ShareBean;
    }


}
