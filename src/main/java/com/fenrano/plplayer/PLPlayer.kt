/*
 * Wraps a PLVideoTextureView: the companion initPlayer factories configure the view's options and
 * attach listeners that forward each player event to the CloudPlayerListener set through
 * setOnPlayerListener. Because the listeners read mPlPlayerListener only when they fire, the
 * callback can be set or cleared at any time after creation. SEI frames from the video frame
 * callback are parsed by initSEIData into SEIData and stored in mSeiMap under ts / 1000. An info
 * event with code 10004 looks up extra / 1000 in that map and forwards any match as onSeiData.
 * setVideoPath clears the map for each new source, and destroyPlayer stops playback and drops both
 * references.
 */
package com.fenrano.plplayer

import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.byte_utils.ByteUtils
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnImageCapturedListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.pili.pldroid.player.PLOnSeekCompleteListener
import com.pili.pldroid.player.PLOnVideoFrameListener
import com.pili.pldroid.player.widget.PLVideoTextureView

class PLPlayer {

    private val TAG: String = "PLPlayer"
    private var mPlVideoTextureView: PLVideoTextureView? = null
    private var mPlPlayerListener: CloudPlayerListener? = null

    /**
     * Keyed by the frame timestamp divided by 1000, so frames with the same quotient share one
     * entry and the latest frame wins.
     */
    private var mSeiMap: HashMap<Int, SEIData> = hashMapOf()

    /**
     * Builds a fixed option set that takes no caller input, applies it to the view and then wires
     * the listeners; with a null view, every call here does nothing.
     */
    private fun initPlayer(plVideoTextureView: PLVideoTextureView?) {
        RaltaraLogUtils.i(TAG, "initPlayer(PLVideoTextureView = $plVideoTextureView)")
        this.mPlVideoTextureView = plVideoTextureView

        val options = AVOptions()
        // the unit of timeout is ms
        // 软解
        options.setInteger("mediacodec", 0)
        //直播流
        options.setInteger("live-streaming", 0)
        options.setInteger("log-level", 0)
        options.setInteger("timeout", 10 * 1000)
        //精确seek
        options.setInteger("accurate-seek", 1)
        //是否开启视频帧回调
        options.setInteger("video-data-callback", 1)
        //是否开启音频帧回调
        options.setInteger("audio-data-callback", 1)
        //自定义缓存文件名称
        options.setInteger("cache-filename_encode", 0)
        //开始播放时间戳
        options.setInteger("start-position", 0)

        mPlVideoTextureView?.setAVOptions(options)
        initListener()
    }

    /**
     * Applies the caller's AVOptions unchanged, without any of the defaults set by the other
     * overload.
     */
    private fun initPlayer(plVideoTextureView: PLVideoTextureView?, option: AVOptions) {
        RaltaraLogUtils.i(TAG, "initPlayer(..), PLVideoTextureView = $plVideoTextureView, AVOptions = ${option.optionMap}")
        this.mPlVideoTextureView = plVideoTextureView
        mPlVideoTextureView?.setAVOptions(option)
        initListener()
    }

    private fun initListener() {
        RaltaraLogUtils.i(TAG, "initListener()")
        mPlVideoTextureView?.setOnClickListener(
            View.OnClickListener { view ->
                RaltaraLogUtils.i(TAG, "OnClickListener.onClick(..), view = $view")
                // The view is cast to PLVideoTextureView, and the tag is always
                // NORMAL_VIEW.ordinal, which is 0.
                mPlPlayerListener?.onClick(
                    view as PLVideoTextureView,
                    OnPlayerCallBack.ViewTag.NORMAL_VIEW.ordinal
                )
            })

        mPlVideoTextureView?.setOnErrorListener(object : PLOnErrorListener {
            override fun onError(errorCode: Int, any: Any?): Boolean {
                RaltaraLogUtils.e(TAG, "PLOnErrorListener.onError(..), errorCode = $errorCode, any = $any")

                // The player's extra object is only logged: userInfo and dataSource always reach
                // the callback as null, and with no listener the error is reported as unhandled.
                return mPlPlayerListener?.onError(errorCode, null, null) ?: false
            }
        })

        mPlVideoTextureView?.setOnPreparedListener(PLOnPreparedListener { preparedTime ->
            RaltaraLogUtils.i(TAG, "PLOnPreparedListener.onPrepared(preparedTime = $preparedTime)")
            mPlPlayerListener?.onPrepare(preparedTime)
        })

        mPlVideoTextureView?.setOnInfoListener(PLOnInfoListener { what, extra, any ->
            if (10004 == what) {
                val key = extra / 1000
                val data = mSeiMap[key]
                if (data != null) {
                    mPlPlayerListener?.onSeiData(data)
                }
            }
            // Every info event, 10004 included, is forwarded afterwards, with pts left at its
            // default of 0.
            mPlPlayerListener?.onInfo(what, extra)
        })

        mPlVideoTextureView?.setOnCompletionListener(PLOnCompletionListener {
            RaltaraLogUtils.i(TAG, "PLOnCompletionListener.onCompletion()")
            mPlPlayerListener?.onComplete()
        })

        mPlVideoTextureView?.setOnVideoFrameListener(object : PLOnVideoFrameListener {
            override fun onVideoFrameAvailable(
                data: ByteArray?, size: Int, width: Int, height: Int, format: Int, ts: Long
            ) {
                // Only frames of format FORMAT_SEI are parsed; all other frame data is ignored
                // here.
                if (format == FORMAT_SEI) {
                    val seiData = data?.let {
                        // 数据较长时只打印前100字节
                        if (it.size >= 100) {
                            val lessData = ByteArray(100)
                            System.arraycopy(it, 0, lessData, 0, lessData.size)
                            RaltaraLogUtils.longLog(TAG, "PLOnVideoFrameListener.onVideoFrameAvailable(..), lessData:${ByteUtils.bytesToHexString(lessData)}")
                        } else {
                            RaltaraLogUtils.longLog(TAG, "PLOnVideoFrameListener.onVideoFrameAvailable(..), data:${ByteUtils.bytesToHexString(it)}")
                        }
                        initSEIData(it)
                    }
                    // seiData is null both when data was null and when initSEIData rejected it,
                    // and both cases log the same message.
                    if (seiData != null) {
                        // The 18-byte payload is read as bytes 2-3 for spsId, 4-11 for the
                        // timestamp and 12-15 for ignoreMsg; bytes 0-1 and 16-17 are not used.
                        val spsId = ByteArray(2)
                        System.arraycopy(seiData, 2, spsId, 0, spsId.size)

                        val timeStamp = ByteArray(8)
                        System.arraycopy(seiData, 4, timeStamp, 0, timeStamp.size)


                        val ignoreMsg = ByteArray(4)
                        System.arraycopy(seiData, 12, ignoreMsg, 0, ignoreMsg.size)

                        val longStamp = ByteUtils.bytesTolong(timeStamp,0)

                        val spsIdShort = ByteUtils.byte2ToShort(spsId,0)
                        val ignoreInt = ByteUtils.bytesToInt(ignoreMsg,0)

                        // Uses the same key rule as the 10004 lookup, so the map links only frames
                        // and info events whose values give the same quotient by 1000.
                        val frameIndex = (ts / 1000).toInt()
                        val data = SEIData(spsIdShort.toInt(),longStamp,ignoreInt)
                        mSeiMap[frameIndex] = data
                    } else {
                        RaltaraLogUtils.e(TAG, "video frame data is null")
                    }
                }
            }
        })

        mPlVideoTextureView?.setOnSeekCompleteListener(PLOnSeekCompleteListener {
            RaltaraLogUtils.i(TAG, "PLOnSeekCompleteListener.onSeekComplete()")
            mPlPlayerListener?.onSeekComplete()
        })

        mPlVideoTextureView?.setOnImageCapturedListener(PLOnImageCapturedListener { imgData ->
            RaltaraLogUtils.i(TAG, "PLOnImageCapturedListener.onImageCaptured(imgData)")
            mPlPlayerListener?.onSnapShot(imgData)
        })

    }

    /**
     * Returns the 18-byte payload that follows the 16-byte UUID in a user-data SEI message. It
     * returns null when the NAL type, payload type, length or UUID does not match, or when the
     * array is too short. The NAL header is one byte for H.264 and two bytes for H.265, which sets
     * where the payload type byte sits.
     */
    private fun initSEIData(data: ByteArray): ByteArray? {
        /**
         *  从SEI数据中取出UUID之后的18字节负载
         */
        fun isH265(data: ByteArray):Boolean{
            var index = 0
            val nalType = ((data[index].toInt() shr 1) and 0x3F)
            return nalType == IV_H265_NAL_SEI
        }

        fun isH264(data: ByteArray):Boolean{
            return (data[0].toInt() and 0x1F) == IV_H264_NAL_SEI
        }

        var isH265 = false
        var isH264 = false
        isH265 = isH265(data)
        isH264 = isH264(data)
        val seiStartIndex = if (isH264) {
            RaltaraLogUtils.i(TAG, "initSEIData(data), isH264 = $isH264")
            1
        } else if (isH265) {
            RaltaraLogUtils.i(TAG, "initSEIData(data), isH265 = $isH265")
            2
        } else {
            RaltaraLogUtils.e(TAG, "initSEIData(data), isH264 = $isH264, isH265 = $isH265")
            return null
        }

        if (data[seiStartIndex].toInt() != IV_SEI_USER_DATA) {
            RaltaraLogUtils.e(TAG, "initSEIData(data), not sei data")
            return null
        }

        var index = seiStartIndex + 1

        var lengthSize = 0
        var n: Int

        // The payload size counts each 0xFF byte as 255 and adds the first byte below 0xFF: bytes
        // FF 23 give 255 + 35 = 290, and index then points at the UUID's first byte.
        while ((data[index].toInt() and 0xff) == 255) {
            lengthSize += 255
            index++

            if (index >= data.size) {
                return null
            }
        }

        n = lengthSize + (data[index].toInt() and 0xff)
        index++

        if (n < 34) {
            RaltaraLogUtils.e(TAG, "sei data error,length is short")
            return null
        } else {
            val uuidData = ByteArray(IV_SEI_UUID_LEN)
            val srcPos = index
            val copyLen = uuidData.size
            if (index + copyLen > data.size) {
                RaltaraLogUtils.i(
                    TAG,
                    "initSEIData error, data.size = ${data.size}, srcPos = $srcPos, copy.length = $copyLen"
                )
                return null
            }
            System.arraycopy(data, srcPos, uuidData, 0, copyLen)

            // The payload is returned only when all 16 bytes match UUID; the bounds check before
            // copying returns null instead of throwing on a short array.
            return if (UUID.contentEquals(uuidData)) {
                val infoData = ByteArray(IV_SEI_LEN)
                val srcPosInfo = index + IV_SEI_UUID_LEN
                val copyInfoLen = infoData.size
                if (srcPosInfo + copyInfoLen > data.size) {
                    RaltaraLogUtils.i(
                        TAG,
                        "initSEIData error, data.size = ${data.size}, srcPos = $srcPosInfo, copy.length = $copyInfoLen"
                    )
                    return null
                }
                System.arraycopy(data, srcPosInfo, infoData, 0, copyInfoLen)
                infoData
            } else {
                RaltaraLogUtils.e(TAG, "UUID data is error")
                null
            }
        }
    }


    fun destroyPlayer() {
        RaltaraLogUtils.i(TAG, "destroyPlayer()")
        // The listeners stay attached to the view object, but once mPlPlayerListener is null they
        // forward nothing.
        mPlVideoTextureView?.stopPlayback()
        mPlVideoTextureView = null
        mPlPlayerListener = null
    }

    fun setOnPlayerListener(playerListener: CloudPlayerListener) {
        RaltaraLogUtils.i(TAG, "setOnPlayerListener(PLPlayerListener = $playerListener)")
        mPlPlayerListener = playerListener
    }

    fun setVideoPath(path: String) {
        RaltaraLogUtils.i(TAG, "setVideoPath(..), path = $path")
        mPlVideoTextureView?.pause()
        mPlVideoTextureView?.setVideoPath(path)
        // Clearing mSeiMap after the switch keeps keys from the previous source from matching info
        // events of the new one.
        mSeiMap.clear()
    }

    /**
     * Unlike destroyPlayer, this keeps the view and playback, so a later setOnPlayerListener
     * resumes forwarding.
     */
    fun unRegisterListener() {
        this.mPlPlayerListener = null
    }

    companion object {
        private const val FORMAT_SEI = 2


        /**
         * SEI 数据的 UUID
         */
        private val UUID = byteArrayOf(
            0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0x88.toByte(),
            0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
            0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
            0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte()
        )
        private const val IV_SEI_USER_DATA = 5
        private const val IV_H264_NAL_SEI = 6
        private const val IV_H265_NAL_SEI = 39
        private const val IV_SEI_LEN = 18
        private const val IV_SEI_UUID_LEN = 16


        /**
         * Creates a PLPlayer and configures it with the default options. The bare constructor
         * attaches no view, and the private initPlayer overloads cannot be called from outside the
         * class.
         */
        fun initPlayer(plVideoTextureView: PLVideoTextureView): PLPlayer {
            val player = PLPlayer()
            player.initPlayer(plVideoTextureView)
            return player
        }

        fun initPlayer(plVideoTextureView: PLVideoTextureView, option: AVOptions): PLPlayer {
            val player = PLPlayer()
            player.initPlayer(plVideoTextureView, option)
            return player
        }
    }

}
