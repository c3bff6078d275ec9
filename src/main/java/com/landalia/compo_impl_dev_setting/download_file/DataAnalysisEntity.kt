/*
 * Pairs an input stream with a total length that defaults to zero.
 */
package com.landalia.compo_impl_dev_setting.download_file

import java.io.InputStream

class DataAnalysisEntity {
    var totalLength:Long = 0
    var inputStream: InputStream? = null
}
