package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One row of the help list: a header or a common problem with its 1-based number.
 */
public class HelpAndFeedbackSection extends SectionEntity<BusCommonProblemInfo.ItemsBean> {
    private int index;

    public HelpAndFeedbackSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelpAndFeedbackSection(int index, BusCommonProblemInfo.ItemsBean itemsBean) {
        super(itemsBean);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
