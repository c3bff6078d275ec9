/*
 * Keeps an in-memory, sorted cache of the active user's messages of three kinds: msgType 1 system
 * notices, 2 share messages and 3 feedback messages. The cache is loaded from three databases, and
 * inserts, deletes and read-state updates are written to the matching database. The constructor,
 * normally reached through getInstance, loads the lists for the current user id, drops entries
 * that are 30 days old or older, and sorts the result. insert stores a message and adds it to the
 * cache. For system notices it then shows a notification or broadcasts a popup, and for share
 * messages it broadcasts an intent. The message lists are static, so every instance shares them.
 */
package com.fenrano.impl_msg_center.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.process_utils.ProcessUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_push.api.INotificationManagerApi;
import com.landalia.database_shared.olddb.feedback_message.FeedBackMessage;
import com.landalia.database_shared.olddb.feedback_message.FeedBackMessageDB;
import com.landalia.database_shared.olddb.new_message.SystemMessageCenterDB;
import com.landalia.database_shared.olddb.share_message.ShareMessage;
import com.landalia.database_shared.olddb.share_message.ShareMessageDB;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_saas.entity.BaseMessage;
import com.landalia.lib_saas.entity.SystemMessageCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseMessageList {
	/**
	 * 30 days in milliseconds is 2,592,000,000, which is larger than the int range. The 30L
	 * literal makes the whole product long arithmetic.
	 */
	private static final long ONE_MONTH_MILLISECOND = 30L * 24 * 60 * 60 * 1000;
	/**
	 * Holds all three message kinds together, ordered by BaseMessage's natural ordering after each
	 * load and each insert.
	 */
	private static List<BaseMessage> lists = new ArrayList<>();
	private static List<SystemMessageCenter> sysList = new ArrayList<SystemMessageCenter>();

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static BaseMessageList baseMessageList;

	/**
	 * Recomputed from the list each time isReadAll is called.
	 */
	private boolean isReadAll = true;// 列表内的通知是否全部阅读

	public BaseMessageList() {

		AccountSPApi api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
		String contactId = "";
		if (api != null) {
			contactId = api.getUserId();
		}

		// With no user id, the lists are not cleared and keep whatever they held before.
		if (!TextUtils.isEmpty(contactId)) {
			if (sysList != null) {
				sysList.clear();
			}
			if (lists != null) {
				lists.clear();
			}
			// Replaces sysList with the database result, so the clear above only emptied the
			// previous list object.
			sysList = SystemMessageCenterDB.findSysMessageByActiveUser(AppEnv.APP, contactId);
			lists.addAll(sysList);
			List<ShareMessage> shareMessages = ShareMessageDB.findShareMessageByActiveUser(AppEnv.APP, contactId);
			lists.addAll(shareMessages);
			List<FeedBackMessage> feedbackMessages = FeedBackMessageDB.findFeedbackMessageByActiveUser(AppEnv.APP, contactId);
			lists.addAll(feedbackMessages);
			// 如果有超过一个月的消息由数据库删除，保证收到的消息不会过多
			deleteAfterOneMonth();
			// 对消息做排序
			Collections.sort(lists);
		}
	}

	/**
	 * 如果有超过一个月的消息由数据库删除，保证收到的消息不会过多
	 */
	private void deleteAfterOneMonth() {
		// Example: a message received 31 days ago is 2,678,400,000 ms old, which is at least the
		// limit. It is deleted from its own database and queued for removal. An old message whose
		// type is not 1 to 3 stays in the list.
		long now = System.currentTimeMillis();
		List<BaseMessage> list = new ArrayList<BaseMessage>();
		BaseMessage baseMessage = null;
		for (int i = 0; i < lists.size(); i++) {
			baseMessage = lists.get(i);
			// 如果消息超过一个月，删除消息
			if (now - baseMessage.getRecieveTime() >= ONE_MONTH_MILLISECOND) {
				if (baseMessage.getMsgType() == 1) {// 系统通告
					SystemMessageCenterDB.deleteSysMessage(AppEnv.APP, baseMessage.getMesgId());
					list.add(baseMessage);
				} else if (baseMessage.getMsgType() == 2) {// 好友分享
					ShareMessageDB.deleteShareMessage(AppEnv.APP, baseMessage.getMesgId());
					list.add(baseMessage);
				} else if (baseMessage.getMsgType() == 3) {// 用户反馈
					FeedBackMessageDB.deleteFeedbackMessage(AppEnv.APP, baseMessage.getMesgId());
					list.add(baseMessage);
				}
			}

		}
		// Removal happens after the loop so the index walk never runs over a list that is
		// shrinking.
		lists.removeAll(list);
	}

	/**
	 * 单例模式 获取系统通告列表实例
	 * 
	 * @return
	 */
	public static BaseMessageList getInstance() {
		if (baseMessageList == null) {
			baseMessageList = new BaseMessageList();
		}
		return baseMessageList;
	}

	/**
	 * 删除
	 * 
	 * @param baseMessage
	 */
	public void delete(BaseMessage baseMessage) {
		// Messages that are not in the cache, or that have a type other than 1 to 3, cause no
		// database or list change.
		if (lists.contains(baseMessage)) {
			if (baseMessage.getMsgType() == 1) {// 系统通告
				SystemMessageCenterDB.deleteSysMessage(AppEnv.APP, baseMessage.getMesgId());
				lists.remove(baseMessage);
			} else if (baseMessage.getMsgType() == 2) {// 好友分享通告
				ShareMessageDB.deleteShareMessage(AppEnv.APP, baseMessage.getMesgId());
				lists.remove(baseMessage);
			} else if (baseMessage.getMsgType() == 3) {// 用户反馈通告
				FeedBackMessageDB.deleteFeedbackMessage(AppEnv.APP, baseMessage.getMesgId());
				lists.remove(baseMessage);
			}
		}
	}

	/**
	 * 查看是否有未展示的系统通告
	 * 
	 * @return
	 */
	public SystemMessageCenter getIsNotShow() {
		SystemMessageCenter systemMessageCenter = null;
		for (BaseMessage baseMessage : lists) {
			if (baseMessage.getMsgType() == 1) {// 系统通告
				systemMessageCenter = (SystemMessageCenter) baseMessage;
				// Matches a system notice with showOption "1", isShow 1 and not yet read. Because
				// the list is sorted, the first match in sort order wins.
				if (systemMessageCenter.getShowOption().equals("1") && systemMessageCenter.getIsShow() == 1
						&& !systemMessageCenter.getIsRead()) {
					return systemMessageCenter;
				}

			}
		}
		systemMessageCenter = null;
		return systemMessageCenter;
	}

	/**
	 * 查看是否有未展示的好友分享通告
	 *
	 * @return
	 */
	public ShareMessage getIsNotShowShareMsg() {
		ShareMessage shareMessage = null;
		for (BaseMessage baseMessage : lists) {
			if (baseMessage.getMsgType() == 2) {// 好友分享通告
				shareMessage = (ShareMessage) baseMessage;
				// Returns the first unread share message whose result is still NOT_USER.
				if (!shareMessage.getIsRead() && shareMessage.getShareResult().equals(ShareMessage.NOT_USER)) {
					return shareMessage;
				}
			}
		}
		return null;
	}

	/**
	 * 获取是否是全部阅读状态
	 */
	public void updateIsReadAll() {
		// Returns at the first unread message. An empty list counts as all read.
		isReadAll = true;
		if (lists.size() > 0) {
			for (int i = 0; i < lists.size(); i++) {
				if (!lists.get(i).getIsRead()) {
					isReadAll = false;
					return;
				}
			}
		} else {
			isReadAll = true;
		}
	}

	/**
	 * 获取列表
	 * 
	 * @return
	 */
	public List<BaseMessage> getList() {
		// Returns the shared list itself, so a caller's changes alter the cache.
		return lists;
	}

	/**
	 * 根据消息ID获取好友分享消息
	 *
	 * @return
	 */
	public ShareMessage getShareMessageByMesID(String mesgId) {
		for (BaseMessage baseMessage : lists) {
			if (baseMessage.getMsgType() == 2 && baseMessage.getMesgId().equals(mesgId)) {
				return (ShareMessage) baseMessage;
			}
		}
		return null;
	}

	/**
	 * 根据系统通告消息Id，获取系统消息消息实例
	 *
	 * @param mesgId
	 * @return
	 */
	public SystemMessageCenter getSystemMesgCenterByMesID(String mesgId) {
		SystemMessageCenter systemMessageCenter = null;
		for (BaseMessage baseMessage : lists) {
			// Only system notices (type 1) match, even if a message of another type has the same
			// id.
			if (baseMessage.getMsgType() == 1 && baseMessage.getMesgId().equals(mesgId)) {// 系统通告
				systemMessageCenter = (SystemMessageCenter) baseMessage;
				return systemMessageCenter;
			}
		}
		systemMessageCenter = null;
		return systemMessageCenter;
	}

	/**
	 * 插入消息消息
	 * 
	 * @param baseMessage
	 */
	public synchronized void insert(BaseMessage baseMessage) {
		// A message already in the cache by equals is skipped before any database write or
		// broadcast.
		if (lists.contains(baseMessage)) {
			return;
		}
		if (baseMessage.getMsgType() == 1) {// 系统通告
			SystemMessageCenter sysMessageCenter = (SystemMessageCenter) baseMessage;
			SystemMessageCenterDB.insertSysMessage(AppEnv.APP, sysMessageCenter);
			lists.add(baseMessage);
			// In the background, only showOption "2" notices post a notification.
			if (ProcessUtils.isBackground(AppEnv.APP)) {
				if (sysMessageCenter.getShowOption().equals("2")) {
					long lastTime = SystemSPUtils.getInstance().getSystemCenterTime();
					// Notices within 2000 ms either side of the last notified time are suppressed.
					// Example: with a stored time of 10,000, a receive time of 11,500 gives 1,500
					// and shows nothing. A receive time of 12,500 gives 2,500, so the notification
					// is shown and 12,500 is stored.
					if (baseMessage.getRecieveTime() - lastTime > 2000 || baseMessage.getRecieveTime() - lastTime < -2000) {
						GwCompoMediator.getInstance().getCompoApi(INotificationManagerApi.class).showNotification(sysMessageCenter);
						SystemSPUtils.getInstance().putSystemCenterTime(baseMessage.getRecieveTime());
					}
				}
			} else if (sysMessageCenter.getShowOption().equals("1")) {
				Intent intent = new Intent();
				intent.setAction("com.prinodex.SHOW_SYSTEM_MESSAGE_POPUP");
				intent.setPackage(AppEnv.APP.getPackageName());
				intent.putExtra("SystemMesgCenter", baseMessage);
				AppEnv.APP.sendBroadcast(intent);
			}
		} else if (baseMessage.getMsgType() == 2) {// 好友分享通告
			ShareMessageDB.insertShareMessage(AppEnv.APP, (ShareMessage) baseMessage);
			lists.add(baseMessage);
			Intent intent = new Intent();
			intent.setAction("SHARE_MESSAGE");
			intent.setPackage(AppEnv.APP.getPackageName());
			intent.putExtra("shareMsg", baseMessage);
			AppEnv.APP.sendBroadcast(intent);
		} else if (baseMessage.getMsgType() == 3) {// 用户反馈通告
			FeedBackMessageDB.insertFeedBackMessage(AppEnv.APP, (FeedBackMessage) baseMessage);
			lists.add(baseMessage);
		}
		// Sorts again after every insert that was not a duplicate, even when an unknown type added
		// nothing.
		Collections.sort(lists);
	}

	public void insertFeedBackMsg(long index, String userId, String feedbackInfo, String type, String title,
			String content, String url, String createTime) {
		AccountSPApi compoApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
		String activeUser = "";
		if (compoApi != null) {
			activeUser = compoApi.getUserId();
		}
		FeedBackMessage feedBackMessage = new FeedBackMessage();
		feedBackMessage.setActiveUser(activeUser);
		// The numeric index becomes the string message id.
		feedBackMessage.setMesgId(String.valueOf(index));
		feedBackMessage.setUserId(userId);
		feedBackMessage.setFeedbackInfo(feedbackInfo);
		feedBackMessage.setType(type);
		feedBackMessage.setTitle(title);
		feedBackMessage.setContent(content);
		feedBackMessage.setUrl(url);
		feedBackMessage.setCreateTime(createTime);
		feedBackMessage.setMsgType(3);
		feedBackMessage.setRecieveTime(System.currentTimeMillis());
		// New feedback messages start unread, so isReadAll turns false once they are cached.
		feedBackMessage.setIsRead(0);
		// The refresh broadcast below is sent even when insert skipped the message as a duplicate.
		insert(feedBackMessage);
		Intent intent = new Intent();
		intent.setAction("com.prinodex.RET_REFRESH_SYSTEM_MESSAGE");
		intent.setPackage(AppEnv.APP.getPackageName());
		intent.putExtra("SystemMesgCenter", feedBackMessage);
		AppEnv.APP.sendBroadcast(intent);
	}

	public void insertShareMsg(long index, String masterName, String msg, String inviteCode, String extension) {
		AccountSPApi compoApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
		String activeUser = "";
		if (compoApi != null) {
			activeUser = compoApi.getUserId();
		}
		ShareMessage shareMessage = new ShareMessage();
		shareMessage.setActiveUser(activeUser);
		shareMessage.setMesgId(String.valueOf(index));
		shareMessage.setMasterName(masterName);
		shareMessage.setMsg(msg);
		shareMessage.setInviteCode(inviteCode);
		shareMessage.setMsgType(2);
		// Starting at NOT_USER lets getIsNotShowShareMsg return this message while it is unread.
		shareMessage.setShareResult(ShareMessage.NOT_USER);
		shareMessage.setRecieveTime(System.currentTimeMillis());
		shareMessage.setIsRead(0);
		shareMessage.setTopicType("1");
		shareMessage.setExtension(extension);
		// For type 2, insert already broadcasts SHARE_MESSAGE, so a new share message causes two
		// broadcasts.
		insert(shareMessage);
		Intent intent = new Intent();
		intent.setAction("com.prinodex.RET_REFRESH_SYSTEM_MESSAGE");
		intent.setPackage(AppEnv.APP.getPackageName());
		intent.putExtra("SystemMesgCenter", shareMessage);
		AppEnv.APP.sendBroadcast(intent);
	}

	public boolean isReadAll() {
		// Refreshes the flag first, so the value reflects the current list.
		updateIsReadAll();
		return isReadAll;
	}

	/**
	 * 更新
	 * 
	 * @param baseMessage
	 */
	public synchronized void update(BaseMessage baseMessage) {
		// Only the read state is written to the database. The cached list is left unchanged, and
		// messages not in it are ignored.
		if (lists.contains(baseMessage)) {
			if (baseMessage.getMsgType() == 1) {// 系统通告
				SystemMessageCenterDB.updateSysMessageReadState(AppEnv.APP, (SystemMessageCenter) baseMessage);
			} else if (baseMessage.getMsgType() == 2) {// 好友分享通告
				ShareMessageDB.updateShareMessageReadState(AppEnv.APP, (ShareMessage) baseMessage);
			} else if (baseMessage.getMsgType() == 3) {// 用户反馈通告
				FeedBackMessageDB.updateFeedbackMessageReadState(AppEnv.APP, (FeedBackMessage) baseMessage);
			}
		}
	}

}
