package config;

/**
 * The customer ids this app accepts from devices found on the LAN. A device answer carries the
 * customer id it was made for; an id of 0 in this list accepts every device. The app serves
 * every customer, so the list is {0}.
 */
public class CustomerIdConfig {
    private static final CustomerIdConfig INSTANCE = new CustomerIdConfig();

    private final int[] customerIds = {0};

    public static CustomerIdConfig getInstance() {
        return INSTANCE;
    }

    public int[] getCustomerIds() {
        return customerIds.clone();
    }
}
