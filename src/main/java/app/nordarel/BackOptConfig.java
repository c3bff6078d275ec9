/*
 * Holds four string settings that are read through getters and printed by toString. Nothing here
 * validates or fills the fields, so any of them can be null.
 */
package app.nordarel;

/**
 * Plain holder whose fields may all be null.
 */
public class BackOptConfig {
    public String backWay;
    public String alertMsg;
    public String targetUrl;
    public String pageName;

    public String getAlertMsg() {
        return alertMsg;
    }

    public String getBackWay() {
        return backWay;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, so a missing value and the
        // literal string "null" look the same in the output.
        return "BackOptConfig{" +
                "backWay='" + backWay + '\'' +
                ", alertMsg='" + alertMsg + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", pageName='" + pageName + '\'' +
                '}';
    }
}
