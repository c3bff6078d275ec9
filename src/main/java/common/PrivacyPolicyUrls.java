package common;

import java.security.SecureRandom;

import command.DeviceCommandApi;

/**
 * Random device passwords for network config. A pair holds the password the app keeps and sends
 * (index 0) and the form stored for the device (index 1, the password run through
 * DeviceCommandApi.EntryPassword).
 */
public class PrivacyPolicyUrls {
    private static final int TYPE_MASTER = 0;
    private static final String LETTERS_DIGITS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A new pair: the owner's (type 0) password is 12 letters and digits, a visitor's (type 1)
     * 8 digits that do not start with 0.
     */
    public static String[] generatePwd(int type) {
        StringBuilder sb = new StringBuilder();
        if (type == TYPE_MASTER) {
            for (int i = 0; i < 12; i++) {
                sb.append(LETTERS_DIGITS.charAt(RANDOM.nextInt(LETTERS_DIGITS.length())));
            }
        } else {
            sb.append((char) ('1' + RANDOM.nextInt(9)));
            for (int i = 1; i < 8; i++) {
                sb.append((char) ('0' + RANDOM.nextInt(10)));
            }
        }
        String pwd = sb.toString();
        return new String[]{pwd, DeviceCommandApi.getInstance().EntryPassword(pwd)};
    }

    /**
     * Whether a local record's sub type is a panorama one (see pano.PanoSubtypes).
     */
    public static boolean isPanorama(int subtype) {
        return pano.PanoSubtypes.isPanoSubtype(subtype);
    }

    public static boolean isPano(int subtype) {
        return pano.PanoSubtypes.isPanoSubtype(subtype);
    }

    /**
     * A 360° panorama opens in show mode 6, any other in 5.
     */
    public static boolean usesShowModeSix(int panoMode) {
        return pano.PanoSubtypes.isPano360Subtype(panoMode);
    }
}
