/*
 * Holds one message with read and show flags, topic, title, summary, content, type and id, and is
 * Serializable so it can be passed or stored as bytes. Two messages count as the same when their
 * id and message type match, and hashCode follows that same pair, so they behave as keys in hash
 * sets and maps. Natural ordering sorts by receive time, newest first.
 */
package com.landalia.lib_saas.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 功能描述：消息基类
 */

public class BaseMessage implements Serializable, Comparable<BaseMessage> {

    /**
     * 消息类型
     */
    public class MesgType {
        /**
         * 系统消息中心
         */
        public static final int SYSTEM_MSG_CEMTER = 1;
        /**
         * 分享消息
         */
        public static final int SHARE_MSG = 2;

        /**
         * 意见反馈消息
         */
        public static final int FEEDBACK_MSG = 3;
    }

    /**
     * 消息是未读状态
     */
    public static final int MESSAGE_STATE_NO_READ = 0;

    /**
     * 消息是已读状态
     */
    public static final int MESSAGE_STATE_READED = 1;

    /**
     * 接收的时间
     */
    private long recieveTime;
    /**
     * 消息是否已读:0:未读 1:已读
     */
    private int isRead;
    /**
     * 是否显示消息在消息中心（1：不显示 ，0：显示）
     */
    private int isShow;
    /**
     * 推送类型
     */
    private String topicType;
    /**
     * 消息标题
     */
    private String title;
    /**
     * 消息摘要
     */
    private String summary;
    /**
     * 完整内容
     */
    private String content;
    /**
     * 消息类型
     */
    private int msgType;
    /**
     * 消息ID
     */
    private String mesgId;
    /**
     * 显示消息在消息中心
     */
    public static final int SHOW = 0;
    /**
     * 不显示消息在消息中心
     */
    public static final int NO_SHOW = 1;

    public long getRecieveTime() {
        return recieveTime;
    }

    public void setRecieveTime(long recieveTime) {
        this.recieveTime = recieveTime;
    }

    /**
     * True only when isRead equals MESSAGE_STATE_READED (1); any other value, including the unset
     * 0, reads as unread, while getRead returns the raw int.
     */
    public boolean getIsRead() {
        return isRead == MESSAGE_STATE_READED;
    }

    public int getRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * An empty value or the literal text "null" both map to "1", so callers never get null or
     * empty here; the setter still stores the raw value.
     */
    public String getTopicType() {
        //兼容设备端push
        if (TextUtils.isEmpty(topicType) || "null".equals(topicType)) {
            return "1";
        }
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMesgId() {
        return mesgId;
    }

    public void setMesgId(String mesgId) {
        this.mesgId = mesgId;
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BaseMessage)) {
            return false;
        }
        // TextUtils.equals treats two null ids as equal, so two messages with no id and the same
        // type are equal.
        if (TextUtils.equals(((BaseMessage) o).getMesgId(), getMesgId()) && ((BaseMessage) o).getMsgType() == getMsgType()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines id and type as equals does; a null id counts as 0, so equal messages always
        // share a hash.
        String id = getMesgId();
        return (id == null ? 0 : id.hashCode()) * 31 + getMsgType();
    }

    @Override
    public String toString() {
        return "BaseMessage{" +
                "recieveTime=" + recieveTime +
                        ", isRead=" + isRead +
                        ", isShow=" + isShow +
                        ", topicType='" + topicType + '\'' +
                        ", title='" + title + '\'' +
                        ", summary='" + summary + '\'' +
                        ", content='" + content + '\'' +
                        ", msgType=" + msgType +
                        ", mesgId='" + mesgId + '\'' +
                        '}';
    }

    /**
     * Ties in time return 0 even when ids differ, since ordering ignores the fields that equals
     * uses.
     */
    @Override
    public int compareTo(@NonNull BaseMessage baseMessage) {
            // Compares the other message's time against this one, reversing the usual order: this
            // at 100 and other at 200 returns 1, so this sorts after and lists run newest first.
            long searchTime = baseMessage.getRecieveTime();
            long currentTime = this.getRecieveTime();
            if(searchTime > currentTime) {
                return 1;
            }else if(searchTime < currentTime) {
                return -1;
        } else {
                return 0;
            }
    }
    
}
