package com.landalia.compo_api_log_system.entity;

/**
 * Reply to a feedback submission; data carries the id the server gave the feedback, which opens
 * its detail page.
 */
public class FeedbackResult extends BasicEntity<FeedbackResult.DataBean> {

    public static class DataBean {
        private String feedbackId;

        public String getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(String feedbackId) {
            this.feedbackId = feedbackId;
        }

        @Override
        public String toString() {
            return "DataBean{feedbackId='" + feedbackId + "'}";
        }
    }

    @Override
    public String toString() {
        return "FeedbackResult{code=" + getCode() + ", msg='" + getMsg() + "', data=" + getData() + "}";
    }
}
