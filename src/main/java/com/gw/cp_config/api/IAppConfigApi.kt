package com.gw.cp_config.api

import com.gw.cp_config.entity.DevConfigEntity

/**
 * APP获取配置信息提供者
 */
interface IAppConfigApi {
    /**
     * 同步更新配置
     * @param retry 重试次数
     */
    suspend fun updateConfigSync(retry: Int = 3)

    /**
     * 更新配置。<br></br>
     * 注意：要保证能及时获取到数据，请调用 [updateConfigSync]
     */
    fun uploadConfig()


    /**
     * 【废弃】这个API过期了，使用[getDevConfigList]替代
     *
     * 获取设备配置
     *
     * @return 返回为Map结构
     */
    @Deprecated("这个API过期了，使用getDevConfigList替代", ReplaceWith("getDevConfigList"))
    fun getDevConfig(): Map<String, DevConfigEntity>?


    /**
     * 获取设备配置列表
     */
    fun getDevConfigList(): List<DevConfigEntity>

    /**
     * 根据设备PID数据，获取对应设备的[DevConfigEntity]
     *
     * @param pid PID数据
     * @return [DevConfigEntity]
     */
    fun getDevConfigByPid(pid: String): DevConfigEntity?

    /**
     * 根据设备模块名，获取对应设备的[DevConfigEntity]
     *
     * @param module 模块名
     * @return [DevConfigEntity]
     */
    fun getDevConfigByProductModule(module: String): DevConfigEntity?

    /**
     * 获取产品名称
     *
     * @param pid    PID数据
     * @param module 模块名
     * @return 返回对应产品名称
     */
    fun getProductName(pid: String, module: String?): String?

    /**
     * 获取产品解决方案
     *
     * @param pid    PID
     * @param module 模块名
     * @return 返回PID对应的解决方案
     */
    fun getProductSolution(pid: String, module: String?): String?

    /**
     * 获取设备图片
     *
     * @param pid     PID数据
     * @param module  模块名
     * @param imgType 图片类型
     * @return 返回设备对应的图片的url
     */
    fun getProductImgUrl(pid: String?, module: String?, imgType: ProductImgType = ProductImgType.LIST): String?

    /**
     * 获取设备图片
     *
     * @param pid     PID数据
     * @param module  模块名
     * @param imgType 图片类型
     * @return 返回设备对应的图片Url
     */
    fun getProductImgUrl_C(pid: String?, module: String?, imgType: ProductImgType = ProductImgType.LIST): String?

    /**
     * 获取设备图片
     *
     * @param pid     PID数据
     * @param module  模块名
     * @param imgType 图片类型
     * @return 返回设备对应的图片的Url
     */
    fun getProductImgUrl_D(pid: String?, module: String?, imgType: ProductImgType = ProductImgType.LIST): String?

    /**
     * 获取系统场景列表
     */
    fun getSystemScenes(language: String, country: String?) : List<String>?

    /**
     * 获取国家代码列表
     *
     * @return 返回所有国家的代码
     */
    fun getCountryCodeList(): List<String>

    /**
     * 获取权限控制模式
     *
     * @return 授权模式 [PermissionMode]
     */
    fun getPermissionMode(): Int

    /**
     * 设置授权控制模式
     *
     * @param mode see [PermissionMode]
     */
    fun setPermissionMode(mode: Int)
}
