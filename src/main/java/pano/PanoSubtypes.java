package pano;

/**
 * The sub type a local picture or recording carries in its file name (the device's sub type, see
 * Contact.getVideoInfo) tells whether it was taken by a fish-eye (panorama) camera: panorama sub
 * types are 0x2n, n the mounting as in Contact's fishPos (1 ceiling, a 360° view; 2 wall, 180°).
 * The pano players default to 0x21.
 */
public class PanoSubtypes {
    public static final int PANO_360 = 0x21;

    public static boolean isPanoSubtype(int subtype) {
        return (subtype & 0xF0) == 0x20;
    }

    public static boolean isPano360Subtype(int subtype) {
        return subtype == PANO_360;
    }
}
