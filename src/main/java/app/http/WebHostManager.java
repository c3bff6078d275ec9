/*
 * Holds the address lists for each service index as one lazily created instance, both in a map
 * keyed by index and in one typed list per service. updateHostUrls replaces the map contents and
 * refreshes every typed list from it. getUrls serves lists from the map and seeds default SaaS
 * addresses when none are set, while getVasUrl and containsVasHost read the VAS entries.
 * ServiceHub copies what getUrls returns before trimming it.
 */
package app.http;

import com.cydara.entity.WebHostUrlIndex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebHostManager {

    public static final int saasUrlIndex = WebHostUrlIndex.SAAS_URL.getIndex();
    public static final int noticeIndex = WebHostUrlIndex.NOTICE.getIndex();
    public static final int uploadImageIndex = WebHostUrlIndex.UPLOAD_IMAGE.getIndex();
    public static final int uploadLocationIndex = WebHostUrlIndex.UPLOAD_LOCATION.getIndex();
    public static final int deviceUpdateIndex = WebHostUrlIndex.DEVICE_UPDATE.getIndex();
    public static final int appUpdateIndex = WebHostUrlIndex.APP_UPDATE.getIndex();
    public static final int vasIndex = WebHostUrlIndex.VAS.getIndex();
    public static final int testIndex = WebHostUrlIndex.TEST.getIndex();
    public static final int chargeIndex = WebHostUrlIndex.CHARGE.getIndex();
    public static final int thirdLoginIndex = WebHostUrlIndex.THIRD_LOGIN.getIndex();
    public static WebHostManager instance;
    public static String vasBaseUrl = "https://vasapi.primary.example:10443/";//云服务地址
    /**
     * Raw map from a WebHostUrlIndex index to that service's address list. int keys are boxed to
     * Integer on both put and get, so lookups match.
     */
    public Map hostUrlsByIndex = new HashMap();
    public List<String> saasUrls = new ArrayList();
    public List<String> noticeUrls = new ArrayList();
    public List<String> uploadImageUrls = new ArrayList();
    public List<String> uploadLocationUrls = new ArrayList();
    public List<String> deviceUpdateUrls = new ArrayList();
    public List<String> appUpdateUrls = new ArrayList();
    public List<String> testUrls = new ArrayList<>();
    public List<String> vasUrls = new ArrayList<>();
    public List<String> chargeUrls = new ArrayList<>();
    public List<String> thirdLoginUrls = new ArrayList<>();

    public static WebHostManager getInstance() {
        if (instance == null) {
            instance = new WebHostManager();
        }
        return instance;
    }

    /**
     * Defaults are seeded whenever saasUrls is empty, whichever index is asked for, and the
     * saasUrls list itself is stored under saasUrlIndex. An index with no entry returns null.
     */
    public List getUrls(int index) {
        // 未配置时使用默认的SaaS地址
        if (saasUrls == null || saasUrls.size() == 0) {
            saasUrls.add("https://api1.primary.example/");
            saasUrls.add("https://api2.primary.example/");
            saasUrls.add("https://api3.backup.example/");
            saasUrls.add("https://api4.backup.example/");
            saasUrls.add("https://api4.backup.example/");
            hostUrlsByIndex.put(saasUrlIndex, saasUrls);
        }
        return (List) hostUrlsByIndex.get(index);
    }

    /**
     * Expects a non-empty list under vasIndex. If that list is missing or empty, this call throws.
     */
    public String getVasUrl() {
        List urls = (List) hostUrlsByIndex.get(vasIndex);
        return (String) urls.get(0);
    }

    public void updateHostUrls(Map hostUrlsByIndex) {
        // The map entries are replaced. The typed lists below are cleared and refilled from the
        // map on each call. The map keeps the caller's list
        // objects themselves.
        this.hostUrlsByIndex.clear();
        this.hostUrlsByIndex.putAll(hostUrlsByIndex);
        // Must run after putAll, because copyUrls reads the newly stored lists. An index missing
        // from the new map leaves its typed list empty, and an empty saasUrls lets getUrls seed
        // the defaults again.
        copyUrls(WebHostUrlIndex.SAAS_URL.getIndex(), saasUrls);
        copyUrls(WebHostUrlIndex.NOTICE.getIndex(), noticeUrls);
        copyUrls(WebHostUrlIndex.UPLOAD_IMAGE.getIndex(), uploadImageUrls);
        copyUrls(WebHostUrlIndex.UPLOAD_LOCATION.getIndex(), uploadLocationUrls);
        copyUrls(WebHostUrlIndex.DEVICE_UPDATE.getIndex(), deviceUpdateUrls);
        copyUrls(WebHostUrlIndex.APP_UPDATE.getIndex(), appUpdateUrls);
        copyUrls(WebHostUrlIndex.VAS.getIndex(), vasUrls);
        copyUrls(WebHostUrlIndex.TEST.getIndex(),testUrls);
        copyUrls(WebHostUrlIndex.CHARGE.getIndex(), chargeUrls);
        copyUrls(WebHostUrlIndex.THIRD_LOGIN.getIndex(), thirdLoginUrls);
    }

    public final void copyUrls(int webHostUrlIndex, List urls) {
        List urls1 = (List) hostUrlsByIndex.get(webHostUrlIndex);
        // When the map entry is this very list object, clearing it would also empty the source
        // before the copy, so the list is left as it is.
        if (urls1 == urls) {
            return;
        }
        urls.clear();
        if (urls1 != null) {
            urls.addAll(urls1);
        }
    }

    public boolean containsVasHost(String url) {
        // Matches by substring against the first VAS address only. With none configured, no URL
        // counts as a VAS host.
        if (vasUrls.isEmpty()) return false;
        return url.contains(vasUrls.get(0));
    }

}
