/*
 * Stand-in for the phone unique-id library's UniqueIdUtils (package uniqueid), which is not served.
 * Called members only: one id per phone, the same on every call and every run, made from the
 * phone's build identity.
 */
package uniqueid;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class UniqueIdUtils {
    private static final UniqueIdUtils INSTANCE = new UniqueIdUtils();

    private final String uniqueId;

    private UniqueIdUtils() {
        String identity = Build.BRAND + "/" + Build.MODEL + "/" + Build.FINGERPRINT;
        uniqueId = UUID.nameUUIDFromBytes(identity.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static UniqueIdUtils getInstance() {
        return INSTANCE;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
