package com.landalia.base_crash

/**
 * 所有key都为大写
 * 上传到Bugly的参数key
 */
object BuglyUploadInfo {
    /**
     * 大版本号
     */
    const val VERSION_CODE = "VERSION_CODE"

    /**
     * 子版本号
     */
    const val SUB_VERSION = "SUB_VERSION"

    /**
     * 是否Jenkins构建
     */
    const val IS_JENKINS_ENV = "IS_JENKINS_ENV"

    /**
     * 是否是Release包
     */
    const val IS_RELEASE_APK = "IS_RELEASE_APK"

    /**
     * 构建类型
     */
    const val BUILD_TYPE = "BUILD_TYPE"

    /**
     * 构建时间
     */
    const val BUILD_TIME = "BUILD_TIME"

    /**
     * 构建Code
     */
    const val BUILD_NUMBER = "BUILD_NUMBER"
}
