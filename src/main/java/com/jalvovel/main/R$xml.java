/*
 * Holds four int values named after XML resources; the private constructor prevents instantiation.
 */
package com.jalvovel.main;

public final class R$xml {
    public static int backup_rules = 2132082688;
    public static int data_extraction_rules = 2132082690;
    public static int locales_config = 2132082697;
    public static int jalvovel_provider_paths = 2132082702;

    private R$xml() {
    }
}
