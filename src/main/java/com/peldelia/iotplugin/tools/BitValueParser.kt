/*
 * Tracks a feature bitmask as a zero-padded binary string whose last character is bit 0, answers
 * per-bit support queries, and lets callers edit single bits. Edits touch only the string:
 * placeChar changes it, update folds it back into functionMask through transformInt, and
 * notifyChanged then passes functionMask to the listener, so calling notifyChanged before update
 * reports the old mask. restore and reset rebuild the string from functionMask, which drops any
 * placeChar edits that update has not yet applied.
 */
package com.peldelia.iotplugin.tools

import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils

/**
 * BitValueParser解析类
 */
class BitValueParser(
    /**
     * 功能掩码
     */
    private var functionMask: Int,
    /**
     * 位数
     */
    private var bitNum: Int) {

    /**
     * 二进制掩码字符串
     */
    private var maskBinaryStr: String = toMaskBinaryString()

    /**
     * 数据监听
     */
    private var onChangeListener:OnChangeListener? = null

    /**
     * 变化监听
     */
    interface OnChangeListener{
        /**
         * 数据变化回调
         * @param functionMask 功能掩码
         */
        fun onChanged(functionMask: Int)
    }

    /*
     * 掩码转二进制字符串
     */
    private fun toMaskBinaryString():String{
        var maskString = Integer.toBinaryString(functionMask)
        if(!TextUtils.isEmpty(maskString)){
            // Left-pads to bitNum digits: functionMask 5 with bitNum 4 gives "101", then "0101". A
            // mask whose binary form is already longer than bitNum is left as is.
            while(maskString.length < bitNum){
                maskString = "0$maskString"
            }
        }
        RaltaraLogUtils.i(TAG, "toMaskBinaryString:$maskString")
        return maskString
    }

    /**
     * 通过具体位数查找是否支持该功能
     *
     * @param bitIndex 位置
     * @return 功能
     */
    fun isSupportByBitIndex(bitIndex:Int):Boolean{
        if(TextUtils.isEmpty(maskBinaryStr)){
            return false
        }
        if(maskBinaryStr.length <= bitIndex){
            return false
        }
        // Bits count from the right end. For "0101", bitIndex 0 reads position 3 ('1', true) and
        // bitIndex 1 reads position 2 ('0', false).
        return '1' == maskBinaryStr[maskBinaryStr.length - bitIndex - 1]
    }

    /**
     * 通知数据更新
     */
    fun notifyChanged(){

        onChangeListener?.let {
            it.onChanged(functionMask)
        }

    }

    /**
     * 放置字符
     * @param index 位置
     * @param value 值
     */
    fun placeChar(index:Int, value:Int){
        if(TextUtils.isEmpty(maskBinaryStr)){
            return
        }
        if(maskBinaryStr.length <= index){
            return
        }
        // Uses the same right-to-left mapping as isSupportByBitIndex, replacing the one character
        // at length - index - 1 with the decimal text of value.
        maskBinaryStr = StringBuilder(maskBinaryStr)
            .replace(
                maskBinaryStr.length - index - 1,
                maskBinaryStr.length - index, value.toString())
            .toString()

        RaltaraLogUtils.i(TAG, "srcBinaryStr:$maskBinaryStr")

    }

    /**
     * 重置
     * @param functionMask 功能掩码
     * @param bitNum 位数
     */
    fun reset(functionMask: Int, bitNum: Int){
        this.functionMask = functionMask
        this.bitNum = bitNum
        this.maskBinaryStr = toMaskBinaryString()
    }

    /**
     * 恢复
     */
    fun restore(){
        this.maskBinaryStr = toMaskBinaryString()
    }

    /**
     * 设置变化监听
     * @param l 变化监听
     */
    fun setOnChangeListener(l: OnChangeListener){
        onChangeListener = l
    }

    /**
     * 转成字符串
     * @return 二进制掩码字符串
     */
    override fun toString(): String {
        return maskBinaryStr
    }

    /**
     * 转换为数字
     * @return 数字
     */
    fun transformInt():Int{
        if(TextUtils.isEmpty(maskBinaryStr)){
            return -1
        }

        var result = 0

        for(value in maskBinaryStr.toCharArray()){
            // Reads the string with the most significant digit first, doubling each step: "0101"
            // goes 0, 1, 2, 5. Any character other than '1' counts as 0.
            result = result * 2 + if(value == '1'){ 1 }else{ 0 }
        }

        return result
    }

    /**
     * 更新
     */
    fun update(){
        functionMask = transformInt()
    }

    companion object{
        /**
         * TAG
         */
        private const val TAG = "BitValueParser"
    }

}
