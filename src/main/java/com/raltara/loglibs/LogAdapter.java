package com.raltara.loglibs;

/**
 * 日志适配器接口
 */
public interface LogAdapter {

	/**
	 * 输出日志接口
	 *
	 * @param tag 输入Tag
	 * @param msg 需要打印的信息
	 * @param tr 是否需要打印异常信息
	 * @param type 日志等级信息
	 */
	void log(String tag, String msg, Throwable tr, char type);

	/**
	 * Takes a message that may hold sensitive data. AndroidSysLogAdapter writes it unmasked at
	 * info level, the same as log with type 'i'.
	 */
	void SensitiveInfo(String tag, String msg);

	/**
	 * 初始化日志适配器
	 */
	void init(RaltaraLogUtils.Initializer initializer);

	/**
	 * 日志刷新
	 * @param isToServer true上传至日志服务器
	 */
	void appenderFlush(boolean isToServer);
	/**
	 * 日志适配器注销
	 */
	void appenderClose();

	/**
	 * 返回匹配到的敏感信息
	 * @param input dnslookup信息
	 * @return 私有信息字符串
	 */
	String getPrivateMsg(String input);

	/**
	 * 返回匹配到IP的敏感信息
	 * @param input dnslookup信息
	 * @return 获得私有IP信息字符串
	 */
	String getIpPrivateMsg(String input);

	/**
	 * 返回匹配到域名的敏感信息
	 * @param input dnslookup信息
	 * @return 获得私有域名信息字符串
	 */
	String getDomainPrivateMsg(String input);


}
