/*
 * Picks a base address for requests from the list WebHostManager keeps under index mark, and
 * remembers which addresses failed so later picks avoid them. A caller asks nextBasePath for an
 * address, calls recordCurrentPath when the request on it fails, then calls nextBasePath again;
 * reset forgets all failures. Each nextBasePath refills httpPaths with a copy of the shared list
 * and chooses by language (getType 0) or by the serviceCount bit pattern (getType 1). runedPaths
 * and isChooseOne carry the failure history between calls.
 */
package app.http;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 服务地址线路的选择与失败记录
 */
public class ServiceHub {
    /**
     * Failed addresses in order of failure, repeats included. chooseAlternatePath reads its first
     * two entries, and selectPathByStrategy resets everything once it holds four.
     */
    public List runedPaths = new ArrayList();
    public List httpPaths = new ArrayList();
    public String CurrenBasePath;
    public Random random = new Random();
    public int mark;//服务地址类型索引
    public String language;
    public int serviceCount;//服务器组合策略
    public boolean isChooseOne = false;//全部失败时在已用地址间交替
    /**
     * 0 chooses by language and 1 by the serviceCount pattern. Any other value makes nextBasePath
     * return the previous CurrenBasePath unchanged.
     */
    public int getType;

    @Override
    public String toString() {
        return "ServiceHub{" +
                "runedPaths=" + runedPaths +
                ", httpPaths=" + httpPaths +
                ", CurrenBasePath='" + CurrenBasePath + '\'' +
                ", random=" + random +
                ", mark=" + mark +
                ", language='" + language + '\'' +
                ", serviceCount=" + serviceCount +
                ", isChooseOne=" + isChooseOne +
                ", getType=" + getType +
                '}';
    }

    /**
     * 记录请求失败路径，并从可用服务地址中删除失败的地址，从而下一次请求将不会用此服务地址
     */
    public void recordCurrentPath() {
        // Nulling after recording means a second call without a new nextBasePath records null
        // rather than the same address twice.
        runedPaths.add(CurrenBasePath);
        CurrenBasePath = null;
    }

    /**
     * 主要用于在随机服务情况下选取可用地址
     */
    public final String chooseRandomPath(int index) {
        // remove(int) removes by position. The index refers to the list as WebHostManager
        // delivered it, before failed entries are dropped.
        httpPaths.remove(index);
        httpPaths.removeAll(runedPaths);
        if (httpPaths.size() == 0) {
            // All allowed addresses have failed, so a random failed one is retried. If runedPaths
            // is empty too, nextInt(0) throws, and selectPathByStrategy turns that into null.
            return (String) runedPaths.get(random.nextInt(runedPaths.size()));
        } else {
            return (String) httpPaths.get(random.nextInt(httpPaths.size()));
        }
    }

    /**
     * 主要用于在限定某一位服务器时的选取
     */
    public final String chooseAlternatePath(int firstIndex, int secondIndex) {
        // The second index applies to the already shortened list. For example, (0, 2) on [A, B, C,
        // D] removes A, then D, leaving [B, C].
        httpPaths.remove(firstIndex);
        httpPaths.remove(secondIndex);
        httpPaths.removeAll(runedPaths);
        if (httpPaths.size() == 0) {
            // With both allowed addresses failed, the flag alternates the answer. Example: B and C
            // fail, giving [B, C]. B is returned and fails again, giving [B, C, B]. C is returned
            // next, and its failure makes four entries, which clears the history.
            if (isChooseOne) {
                isChooseOne = false;
                if (runedPaths.size() < 2) {
                    return (String) runedPaths.get(0);
                }
                return (String) runedPaths.get(1);
            } else {
                isChooseOne = true;
                return (String) runedPaths.get(0);
            }
        } else {
            return (String) httpPaths.get(random.nextInt(httpPaths.size()));
        }
    }

    public void reset() {
        runedPaths.clear();
        CurrenBasePath = null;
        isChooseOne = false;
    }

    public String getLanguage() {
        return language;
    }

    public int getMark() {
        return mark;
    }

    /**
     * 构造接口服务器url时获取服务器地址的方法
     *
     * @return 选中的服务地址
     */
    public String nextBasePath() {
        httpPaths.clear();
        if (getType == 0) {
            //按语言选择地址
            httpPaths.addAll(WebHostManager.getInstance().getUrls(mark));
            if (AppEnv.IS_DEBUG) {
                RaltaraLogUtils.d("ServiceHub", "httpPaths:" + Arrays.toString(httpPaths.toArray()) + ",getType:" + getType
                        + ",mark:" + mark + ",runedPaths:" + Arrays.toString(runedPaths.toArray()));
            }
            CurrenBasePath =  selectPathForLanguage();
        } else if (getType == 1) {
            //服务组方式,根据serviceCount选择服务器
            httpPaths.addAll(WebHostManager.getInstance().getUrls(mark));
            CurrenBasePath = selectPathByStrategy();
        }
        if (AppEnv.IS_DEBUG) {
            RaltaraLogUtils.d("ServiceHub", "httpPaths:" + Arrays.toString(httpPaths.toArray()) + ",getType:" + getType
                    + ",mark:" + mark + ",runedPaths:" + Arrays.toString(runedPaths.toArray()));
        }
        return CurrenBasePath;
    }

    public final String selectPathByStrategy() {
        if (httpPaths.size() == 0 && runedPaths.size() == 0) {
            return null;
        }
        // Four recorded failures end a round. The history and the alternation flag are cleared and
        // null is returned once, so the next call starts over from the full list.
        if (runedPaths.size() == 4) {
            runedPaths.clear();
            isChooseOne = false;
            CurrenBasePath = "";
            return null;
        }
        try {
            // Only the low eight bits count. The values 8, 4, 2 and 1 mark the first, second,
            // third and fourth address, and a set bit keeps that address in the pool. A single bit
            // returns that fixed address with no failover. Example: 10 is binary 1010, which keeps
            // the first and third addresses.
            switch (0xFF & serviceCount) {
                default:
                    return null;
                case 1://第4台服务器
                    return (String) httpPaths.get(3);
                case 15://未失败的服务器中随机
                    httpPaths.removeAll(runedPaths);
                    return (String) httpPaths.get(random.nextInt(httpPaths.size()));
                case 14://去掉第4台后随机
                    return chooseRandomPath(3);
                case 13://去掉第3台后随机
                    return chooseRandomPath(2);
                case 12://去掉第3、4台后随机
                    return chooseAlternatePath(2, 2);
                case 11://去掉第2台后随机
                    return chooseRandomPath(1);
                case 10://去掉第2、4台后随机
                    return chooseAlternatePath(1, 2);
                case 9://去掉第2、3台后随机
                    return chooseAlternatePath(1, 1);
                case 8://第1台服务器
                    return (String) httpPaths.get(0);
                case 7://去掉第1台后随机
                    return chooseRandomPath(0);
                case 6://去掉第1、4台后随机
                    return chooseAlternatePath(0, 2);
                case 5://去掉第1、3台后随机
                    return chooseAlternatePath(0, 1);
                case 4://第2台服务器
                    return (String) httpPaths.get(1);
                case 3://去掉第1、2台后随机
                    return chooseAlternatePath(0, 0);
                case 2://第3台服务器
                    return (String) httpPaths.get(2);
            }
        } catch (Exception ignored) {
            // A list shorter than four, or nextInt on an empty list, ends here as null instead of
            // propagating.
            return null;
        }
    }

    /**
     * 按语言选择服务地址
     */
    public final String selectPathForLanguage() {
        // Failures are removed only when the two lists differ as sets. When they hold the same
        // addresses, the full list is kept and selection goes on over failed ones.
        if (!httpPaths.containsAll(runedPaths) || !runedPaths.containsAll(httpPaths))
            httpPaths.removeAll(runedPaths);
        if (httpPaths.size() == 0) {
            runedPaths.clear();
            CurrenBasePath = "";
            return null;//所有地址都请求失败则清空失败记录
        } else {
            //中文环境从前两个地址中选择
            if (language.equals("zh-CN")) {
                // Only a four-entry list gets a random pick. For example, [A, B, C, D] yields A or
                // B here and C or D below. After B fails, [A, C, D] always yields A for zh-CN and
                // D otherwise.
                if (httpPaths.size() == 4) {
                    return (String) httpPaths.get(random.nextInt(2));
                }
                return (String) httpPaths.get(0);
            }
            //其他语言从后两个地址中选择
            if (httpPaths.size() == 4) {
                return (String) httpPaths.get(random.nextInt(2) + 2);
            }
            return (String) httpPaths.get(httpPaths.size() - 1);
        }
    }

    public ServiceHub(int mark, String language) {
        this.mark = mark;
        this.language = language;
    }

    public ServiceHub(int mark, String language, int getType, int serviceCount) {
        this.mark = mark;
        this.language = language;
        this.getType = getType;
        this.serviceCount = serviceCount;
    }
}
