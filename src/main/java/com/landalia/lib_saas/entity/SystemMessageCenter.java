/*
 * A message of the system message center: the BaseMessage fields plus six text fields, with a
 * getter and a setter for each.
 */
package com.landalia.lib_saas.entity;

/**
 * 系统消息中心消息
 */
public class SystemMessageCenter extends BaseMessage {
    /**
     * All six are kept as text; pageIndex and the options are not parsed here.
     */
    private String topicVersion;
    private String showOption;
    private String optOption;
    private String pageIndex;
    private String url;
    private String activeUser;

    public SystemMessageCenter() {
        // Both constructors set the message type, since the full one starts with this(), so a
        // message built either way is typed as a system center message.
        setMsgType(MesgType.SYSTEM_MSG_CEMTER);
    }

    /**
     * Takes the six values in field order; any may be null.
     */
    public SystemMessageCenter(String topicVersion, String showOption, String optOption, String pageIndex,
                               String url, String activeUser) {
        this();
        this.topicVersion = topicVersion;
        this.showOption = showOption;
        this.optOption = optOption;
        this.pageIndex = pageIndex;
        this.url = url;
        this.activeUser = activeUser;
    }

    public String getTopicVersion() {
        return topicVersion;
    }

    public void setTopicVersion(String topicVersion) {
        this.topicVersion = topicVersion;
    }

    public String getShowOption() {
        return showOption;
    }

    public void setShowOption(String showOption) {
        this.showOption = showOption;
    }

    public String getOptOption() {
        return optOption;
    }

    public void setOptOption(String optOption) {
        this.optOption = optOption;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActiveUser() {
        return activeUser;
    }

    public void setActiveUser(String activeUser) {
        this.activeUser = activeUser;
    }

    @Override
    public String toString() {
        // Appends BaseMessage's own toString inside the braces, so inherited fields show after
        // these six.
        return "SystemMessageCenter{topicVersion='" + topicVersion + "', showOption='" + showOption
                + "', optOption='" + optOption + "', pageIndex='" + pageIndex + "', url='" + url
                + "', activeUser='" + activeUser + "', " + super.toString() + '}';
    }
}
