package com.peldelia.iotplugin.p2pproxy;

import com.landalia.iotvideo.httpviap2p.Field;
import com.landalia.iotvideo.httpviap2p.HttpViaP2PMethod;
import com.landalia.iotvideo.player.api.IIoTCallback;

import java.util.List;

public interface ViaP2PService {
    /**
     *  获取资源上传信息
     *
     *  resType: 资源类型
     *  fileName: 文件名称
     *  termTag: 标签化终端
     *  url: 上传地址
     *  token: token
     */
    @HttpViaP2PMethod(method = "POST", url = "resfile/getuploadpath")
    void getResUploadInfo(@Field("resType") int resType, @Field("fileName") String fileName, @Field("termTag") String termTag, @Field("flags") String[] flags, IIoTCallback<String> callback);

    /**
     * 上报资源文件
     *
     * resType: 资源类型
     * token: token
     * keyWord: 备注名
     * desc: 上传的描述
     */
    @HttpViaP2PMethod(method = "POST", url = "resfile/reportresinfo")
    void reportResFileInfo(@Field("resType") int resType, @Field("url") String url, @Field("crc32") long crc32, @Field("size") int size, @Field("token") String token, @Field("keyWord") String keyWord, @Field("desc") String desc, @Field("expireTime") int expireTime, IIoTCallback<String> callback);

    /**
     * 查看资源文件
     *
     * pageSize:页大小
     * curPage:页码
     * resTypes:查询的文件资源类型列表
     * bySys: 非0表示只获取系统文件, 0表示只获取用户上传的文件
     *
     * return:
     * resIds:资源ID列表
     * urls:路径列表
     * keyWords:备注名列表
     * descs:说明列表
     * sizes:文件大小列表
     */

    @HttpViaP2PMethod(method = "POST", url = "resfile/queryres")
    void queryAllResFileList(@Field("pageSize") int pageSize, @Field("curPage") int curPage, @Field("resTypes") List<Integer> resTypes, @Field("bySys") int sysType, @Field ("keyWord") String keyWord, IIoTCallback<String> callback);

    /**
     * 修改资源文件信息
     * resId:资源ID, 传入的资源ID必须是前面查询出来的或是从服务端上传返回的
     * desc:描述信息
     */
    @HttpViaP2PMethod(method = "POST", url = "resfile/modifydesc")
    void modifyResFileInfo(@Field("resId") String resId, @Field("desc") String desc, IIoTCallback<String> callback);

    /**
     * 获取资源文件下载路径
     *
     * resIds:资源ID列表
     * 返回参数:
     * urls:下载路径列表
     */
    @HttpViaP2PMethod(method = "POST", url = "resfile/getdlpath")
    void getResFileDownloadUrl(@Field("resIds") List<String> resIds, IIoTCallback<String> callback);


    /**
     * 删除文件
     */
    @HttpViaP2PMethod(method = "POST", url = "resfile/remove")
    void deleteResFileAtServer(@Field("resIds") List<String> resIds, IIoTCallback<String> callback);


    /**
     * 获取设备配网token
     *
     * accessId: 账号
     * devId: 设备编号
     * expire: token有效时间
     *
     * return:
     * netringToken： 配网token
     * then:
     * 调用配网的步骤为：
     * 1.设置device list:Netconfig.setDeviceList
     * 2. 设置Token:Netconfig.setToken()
     * 3. 启动discover：Netconfig.start()
     */
    @HttpViaP2PMethod(method = "POST", url = "cloud/netcfg/genbindtoken")
    void getNetConfigToken(@Field("accessId") String accessId, @Field("devId") String devId, @Field("expire") int expire, IIoTCallback<String> callback);

    /**
     * 查询设备配网结果
     *
     * token: 调用P2PViaServ中创建的配网token，用于将配网结果和之前创建的token做验证
     * return:
     * wifissid:设备连接的WF SSID。与P2P中的连接结果一致
     * bssid:设备连接的WIFI BSSID. 与P2P中的连接结果一致
     */
    @HttpViaP2PMethod(method = "POST", url = "cloud/netcfg/devresult")
    void queryNetConfigRet(@Field("token") String token, IIoTCallback<String> callback);
}
