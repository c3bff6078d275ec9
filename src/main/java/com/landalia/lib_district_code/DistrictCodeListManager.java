/*
 * Lazily created singleton that loads the calling-code list once, at construction, from an asset
 * chosen by language, and serves lookups over it. Parsing fills an ordered list plus a map keyed
 * by region identifier. A second pass keeps only the entries whose codes appear in the locally
 * stored code array from DistrictCodeSPUtils. Lookups by code scan the list linearly, and the
 * filtered list is rebuilt only when getSupportPhoneVerCode is called again.
 */
package com.landalia.lib_district_code;

import com.google.gson.Gson;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.local.LanguageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DistrictCodeListManager {

    private static final String TAG = "DistrictCodeListManager";

    public static final String CHINESE_CODE = "86";

    /**
     * volatile pairs with the double-checked locking in getInstance, so other threads never see a
     * partly constructed instance.
     */
    private static volatile DistrictCodeListManager sInstance;

    private HashMap<String, DistrictCodeList.DistrictCodeBean> maps = new HashMap<>();

    private List<DistrictCodeList.DistrictCodeBean> mDistrictCodeList;

    private List<DistrictCodeList.DistrictCodeBean> mSupportList;

    private static final String CHINA_MAINLAND = "CN"; //中国
    private static final String CHINA_HK = "HK";  //中国香港
    private static final String CHINESE_TAIWAN = "TW";//中国台湾
    private static final String CHINESE_MACAU = "MO";//中国澳门

    private DistrictCodeListManager() {
        // Reading must come first, because getSupportPhoneVerCode filters mDistrictCodeList and
        // returns early while it is null, for example when the asset cannot be read.
        readDistrictCodeList();//读取国家或地区区号列表
        getSupportPhoneVerCode();//获取支持手机号注册的区号列表
    }

    public static DistrictCodeListManager getInstance() {
        if (null == sInstance) {
            synchronized (DistrictCodeListManager.class) {
                if (null == sInstance) {
                    sInstance = new DistrictCodeListManager();
                }
            }
        }
        return sInstance;
    }

    private void parseJSON(String json) {
        try {
            Gson gson = new Gson();
            DistrictCodeList data = gson.fromJson(json, DistrictCodeList.class);
            mDistrictCodeList = data.getDistrictCodeList();
            for (DistrictCodeList.DistrictCodeBean customer : mDistrictCodeList) {
                // Keyed by region identifier; if two entries share one, the later entry replaces
                // the earlier in the map while both stay in the list.
                maps.put(customer.getDistrict(), customer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DistrictCodeList.DistrictCodeBean getChinese() {
        return getDistrictCodeInfoByCode(CHINESE_CODE);
    }

    public DistrictCodeList.DistrictCodeBean getDistrictCodeInfo(String district) {
        return maps.get(district);
    }

    public DistrictCodeList.DistrictCodeBean getDistrictCodeInfoByCode(String districtCode) {
        for (DistrictCodeList.DistrictCodeBean bean : mDistrictCodeList) {
            if (districtCode.equals(bean.getDistrictCode())) {
                return bean;
            }
        }
        return null;
    }

    public List<DistrictCodeList.DistrictCodeBean> getDistrictCodeList(boolean isNeedChinese) {
        DistrictCodeList.DistrictCodeBean bean = null;
        // The loop does not break, so if several entries carry code 86, the last one is the one
        // removed.
        for (DistrictCodeList.DistrictCodeBean bean1 : mDistrictCodeList) {
            if (CHINESE_CODE.equals(bean1.getDistrictCode())) {
                bean = bean1;
            }
        }
        // A new list is returned, so removing an entry never alters the cached list.
        List<DistrictCodeList.DistrictCodeBean> list = new ArrayList<>(mDistrictCodeList);
        // The entry is dropped only when AppEnv.IS_GOOGLE_FLAVOR is set and the caller opts out;
        // in every other case the full copy is returned.
        if (AppEnv.IS_GOOGLE_FLAVOR && !isNeedChinese) {
            if (null != bean) {
                list.remove(bean);
            }
        }
        return list;
    }



    /**
     * 根据本地保存的区号 获取对应的 手机号注册区号列表
     */
    public List<DistrictCodeList.DistrictCodeBean> getSupportPhoneRegisterAreaList() {
        if (mDistrictCodeList == null) {
            return null;
        }
        String[] codes  = DistrictCodeSPUtils.getDistrictCodeList();
        List<DistrictCodeList.DistrictCodeBean> mRegisterList = new ArrayList<>();
        // The result follows the order of the full list, unlike getSupportPhoneVerCode, whose
        // result follows the order of the stored codes.
        for (DistrictCodeList.DistrictCodeBean bean : mDistrictCodeList) {
            String districtCode = bean.getDistrictCode();
            for (String code : codes) {
                if (code.equals(districtCode)) {
                    mRegisterList.add(bean);
                }
            }
        }
        return mRegisterList;
    }

    public List<DistrictCodeList.DistrictCodeBean> getSupportPhoneRegisterList() {
        return mSupportList;
    }

    /***
     * 按本地保存的区号，筛选出支持的国家电话区号名称列表
     */
    public void getSupportPhoneVerCode(){
        if(mDistrictCodeList == null){
            return;
        }
        if(mSupportList==null){
            mSupportList = new ArrayList<>();
        }else{
            // Cleared in place, so a caller holding the list from getSupportPhoneRegisterList sees
            // the refreshed contents.
            mSupportList.clear();
        }
        String[] codes  = DistrictCodeSPUtils.getDistrictCodeList();
        // The outer loop runs over the stored codes, so mSupportList is ordered by them; a code
        // matching several entries adds each of them.
        for (int i = 0; i < codes.length; i++){
            for(int j=0; j<mDistrictCodeList.size();j++){
                if(codes[i].equals(mDistrictCodeList.get(j).getDistrictCode())){
                    mSupportList.add(mDistrictCodeList.get(j));
                }
            }
        }
    }
    public void readDistrictCodeList(){
        InputStream inputStream;
        try {
            RaltaraLogUtils.i(TAG,"district:" + Locale.getDefault().getCountry()+", language:"+ Locale.getDefault().getLanguage());
            // The LanguageUtils checks run in order, isZhCn first and then isZh, with the oversea
            // asset as the fallback, so the more specific check must stay first.
            if (LanguageUtils.isZhCn(AppEnv.APP)) {
                inputStream = AppEnv.APP.getAssets().open("district_code/district_code.txt");
            } else if (LanguageUtils.isZh(AppEnv.APP)) {
                inputStream = AppEnv.APP.getAssets().open("district_code/district_code_tc.txt");
            } else {
                inputStream = AppEnv.APP.getAssets().open("district_code/district_code_oversea.txt");
            }
            // The asset is read into memory in one buffer and decoded as UTF-8 before parsing.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            String countryStr = new String(buffer, "utf-8");
            parseJSON(countryStr);
        }catch(IOException e) {
            e.printStackTrace();
        }
    }
}
