/*
 * Models the HTTP response that carries a page of user messages: Gson maps its "data" object onto
 * Data, whose "list" holds ListBean entries next to an "end" flag. Each ListBean keeps its own
 * "data" payload as an undecoded string. MessageData and DeviceShareInviteData are separate JSON
 * models with fields such as url, deviceId and showWay, and they are not filled in by this class.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.List;

public class UserMessage extends HttpResult {

	/**
	 * The Java name differs from the JSON key "data", so renaming the field is safe only while the
	 * annotation keeps "data".
	 */
	@SerializedName(value = "data")
	public Data message;

	public static class Data implements IJsonEntity {

		@SerializedName(value = "list")
		public List<ListBean> list;

		/**
		 * Copied as-is from the "end" key; when the key is absent it stays false, the primitive
		 * default.
		 */
		@SerializedName(value = "end")
		public boolean end;

		@Override
		public String toString() {
			return "Data{" +
					"list=" + list +
					", end=" + end +
					'}';
		}
	}

	/**
	 * One message entry. Its "data" key is held in msgData as a string, not as a nested object.
	 * The sample in the comment below shows 10-digit times, while the MessageData sample shows a
	 * 13-digit expireTime, so convert the units before comparing the two.
	 */
	public static class ListBean implements IJsonEntity {
		/**
		 * tag : PopupH5.XXX
		 * expireTime : 1614052771
		 * createTime : 1614052771
		 * msgId : 132456
		 * status : 0
		 */

		@SerializedName(value = "data")
		public String msgData;

		@SerializedName(value = "tag")
		public String tag;

		@SerializedName(value = "expireTime")
		public long expireTime;

		@SerializedName(value = "createTime")
		public long createTime;

		@SerializedName(value = "msgId")
		public long msgId;

		@SerializedName(value = "status")
		public int status;


		/**
		 * TYPE_POPUP_H5 ends with a dot and the sample tag "PopupH5.XXX" extends it, so it works
		 * as a prefix. TYPE_DEVICE_SHARE_INVITE is a whole tag.
		 */
		public interface TagType {
			String TYPE_POPUP_H5 = "PopupH5.";

			String TYPE_DEVICE_SHARE_INVITE = "DeviceShareInvite";
		}

		/**
		 * A response without "status" leaves 0 in the field, which reads as STATUS_UNREAD.
		 */
		public interface Status {
			int STATUS_UNREAD = 0;
			int STATUS_READ = 1;
		}

		public static class MessageData implements IJsonEntity {
			/**
			 * msgType : NewDevFreeReceive
			 * packageDays : 7
			 * expireTime : 1614171527686
			 * validateDays : 30
			 * skip : true
			 */

			@SerializedName(value = "msgType")
			public String msgType;

			@SerializedName(value = "url")
			public String url;

			@SerializedName(value = "deviceId")
			public String deviceId;

			@SerializedName(value = "packageDays")
			public int packageDays;

			@SerializedName(value = "expireTime")
			public long expireTime;

			@SerializedName(value = "validateDays")
			public int validateDays;

			@SerializedName(value = "skip")
			public boolean skip;

			public interface MsgType {
				String NEW_DEVICE_RECEIVE = "NewDevFreeReceive";

				String COUPON_RECEIVE = "CouponReceive";
				String COUPON_EXPIRE = "CouponExpire";
			}

			/**
			 * MessageData has an implicit no-arg constructor that runs this initializer, so a
			 * payload without "showWay" keeps 1, which is DIALOG.
			 */
			@SerializedName(value = "showWay")
			public int showWay = 1;

			/**
			 * This interface is separate from DeviceShareInviteData.ShowWayType even though the
			 * values match, so changing one leaves the other unchanged.
			 */
			public interface ShowWayType {
				int NONE = 0;
				int DIALOG = 1;
				int WEB = 2;
			}

			@Override
			public String toString() {
				return "MessageData{" +
						"url='" + url + '\'' +
						", deviceId='" + deviceId + '\'' +
						", showWay=" + showWay +
						", msgType='" + msgType + '\'' +
						", packageDays=" + packageDays +
						", expireTime=" + expireTime +
						", validateDays=" + validateDays +
						", skip=" + skip +
						'}';
			}
		}

		@Override
		public String toString() {
			return "ListBean{" +
					"tag='" + tag + '\'' +
					", msgData='" + msgData + '\'' +
					", status=" + status +
					", createTime=" + createTime +
					", expireTime=" + expireTime +
					", msgId=" + msgId +
					'}';
		}

		public static class DeviceShareInviteData implements IJsonEntity {

			/**
			 * showWay : 0
			 */

			@SerializedName(value = "url")
			public String url;

			@SerializedName(value = "deviceId")
			public String deviceId;

			/**
			 * ShowWayType here resolves to DeviceShareInviteData's own interface, and the default
			 * is NONE (0), unlike MessageData's default of DIALOG.
			 */
			@SerializedName(value = "showWay")
			public int showWay = ShowWayType.NONE;

			public interface ShowWayType {
				int NONE = 0;
				int DIALOG = 1;
				int WEB = 2;
			}

			@Override
			public String toString() {
				return "DeviceShareInviteData{" +
						"url='" + url + '\'' +
						", deviceId='" + deviceId + '\'' +
						", showWay=" + showWay +
						'}';
			}
		}
	}

	/**
	 * code and msg are inherited from HttpResult.
	 */
	@Override
	public String toString() {
		return "UserMessage{" +
				"code=" + code +
				", msg='" + msg + '\'' +
				", message=" + message +
				'}';
	}
}
