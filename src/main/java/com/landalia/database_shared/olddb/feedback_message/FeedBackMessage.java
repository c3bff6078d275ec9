/*
 * Carries one feedback_message row as plain string fields with getters and setters, on top of what
 * BaseMessage holds. Nothing is parsed or checked here: every value, the time included, is kept
 * exactly as set, and an unset field stays null.
 */
package com.landalia.database_shared.olddb.feedback_message;

import com.landalia.lib_saas.entity.BaseMessage;

/**
 * A reply to the user's feedback in the message center (feedback_message table).
 */
public class FeedBackMessage extends BaseMessage {

    private String activeUser;
    private String userId;
    private String feedbackInfo;
    /**
     * A string, not a number, so comparisons on it must use string equality.
     */
    private String type;
    private String url;
    /**
     * Stored as text in whatever format the writer used; it is not converted to a date here.
     */
    private String createTime;

    public String getActiveUser() {
        return activeUser;
    }

    public void setActiveUser(String activeUser) {
        this.activeUser = activeUser;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFeedbackInfo() {
        return feedbackInfo;
    }

    public void setFeedbackInfo(String feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
