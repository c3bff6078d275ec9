package com.cydara.entity;

/**
 * A cloud service about to expire; renewed is 1 once it has been renewed.
 */
public class ExpiringServiceDetail {
    public int renewed;

    public int getRenewed() {
        return renewed;
    }
}
