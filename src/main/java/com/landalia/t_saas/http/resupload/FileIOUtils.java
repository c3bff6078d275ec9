package com.landalia.t_saas.http.resupload;

/**
 * 文件信息工具，同 com.fenrevo.iotvideo.utils.FileIOUtils
 */
public class FileIOUtils extends com.fenrevo.iotvideo.utils.FileIOUtils {
}
