package util;

import java.util.Locale;

/**
 * Pieces of the names the device gives its alarm pictures.
 */
public class PrivacyPolicyUrls {

    /**
     * value in decimal, zero-padded to width digits: formatPadded(7, 2) is "07".
     */
    public static String formatPadded(int value, int width) {
        return String.format(Locale.US, "%0" + width + "d", value);
    }

    /**
     * An alarm without a product (both halves of the product id 0) comes from the device itself,
     * not from one of its grouped sensors.
     */
    public static boolean isUngroupedProduct(int productHigh, int productLow) {
        return productHigh == 0 && productLow == 0;
    }

    /**
     * Whether a local record's sub type is a panorama one (see pano.PanoSubtypes).
     */
    public static boolean isPanoSubType(int subtype) {
        return pano.PanoSubtypes.isPanoSubtype(subtype);
    }
}
