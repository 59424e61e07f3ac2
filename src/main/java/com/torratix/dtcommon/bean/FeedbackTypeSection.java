package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One row of the feedback type list: a header (the first one drawn lighter) or a FeedbackType.
 */
public class FeedbackTypeSection extends SectionEntity<FeedbackType> {
    private boolean topHeader;

    public FeedbackTypeSection(boolean isHeader, String header, boolean topHeader) {
        super(isHeader, header);
        this.topHeader = topHeader;
    }

    public FeedbackTypeSection(FeedbackType feedbackType) {
        super(feedbackType);
    }

    public boolean isTopHeader() {
        return topHeader;
    }
}
