/*
 * Holds one constant deep-link URI that uses a custom app scheme.
 */
package com.landalia.api_operation.constants;

public interface GwAdConst {

    String WEIBO_HOT_SEARCH_PAGE_URL = "sinaweibo://discover?lfid=PrinodexAPP_resou&luicode=10000360&launchid=10000360-PrinodexAPP_resou";
}
