package com.fenrevo.iotvideo.utils;

public class Constants {
    /**
     * 服务器地址：默认api、第三方登录、客户系统、saas增值服务，各有正式与测试两套
     */
    public interface API_URL {
        String RELEASE_URL = "https://openapi.vendorapp.example";
        String DEV_URL = "https://openapi-test.testvendor.example";
        String THIRD_RELEASE_URL = "https://third.vendorapp.example";
        String THIRD_DEV_URL = "https://third-test.testvendor.example";
        String CUSTOMER_SYS_RELEASE_URL = "https://cusrvsys.vendorapp.example";
        String CUSTOMER_SYS_DEV_URL = "https://cusrvsys-test.testvendor.example";
        /** With the system property gwiot.cloud set (as HostConfig reads it), the value-added service host is that host. */
        String SAAS_VAS_RELEASE_URL = System.getProperty("gwiot.cloud", "https://vas.vendorapp.example");
        String SAAS_VAS_DEV_URL = "https://vas-test.testvendor.example";
    }
}
