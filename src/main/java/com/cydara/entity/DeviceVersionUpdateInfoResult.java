/*
 * Adds a list of firmware versions, each paired with its upgrade text, to the common result
 * fields. The getters return the parsed fields unchanged, so a missing list stays null.
 */
package com.cydara.entity;

import java.util.List;

/**
 * Release notes of device firmware versions.
 */
public class DeviceVersionUpdateInfoResult extends HttpResult {
    public List<VersionInfoBean> VersionInfo;

    public List<VersionInfoBean> getVersionInfo() {
        return VersionInfo;
    }

    public static class VersionInfoBean {
        public String Version;
        public String UpgradeInfo;

        public String getVersion() {
            return Version;
        }

        public String getUpgradeInfo() {
            return UpgradeInfo;
        }
    }
}
