package com.landalia.database_shared.olddb.system_msg;

/**
 * Plain holder for one pushed system message; it checks nothing and has no logic.
 */
public class SystemMsg {
	
	/** 自增 id*/
	public int id;
	
	/** 接收到的uuid */
	public String msgId;
	
    public String active_user;
	
    /** 标题*/
	public String title;
	
	/** 推送自带的时间串*/
	public String time;
	
	/** 默认的大小为大图片的URL */
	public String pictrue_url ;
	
	/** 大图片的缓存 */
	public byte[] pictrue ;
	
	/** 推送正文*/
	public String content;
	
	public String url;
	
	/** 是否已被读取*/
	public int isRead;
}
