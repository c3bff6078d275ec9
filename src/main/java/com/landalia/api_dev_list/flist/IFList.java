package com.landalia.api_dev_list.flist;

import android.os.Handler;

import com.landalia.contact.Contact;
import com.landalia.g_saas.entity.ContactConfig;
import com.landalia.iotvideo.netconfig.DeviceInfo;
import com.landalia.lib_saas.entity.LocalDevice;
import com.landalia.p2p.utils.rxjava.IGwResultListener;

import java.util.List;

/**
 * 此类已废弃
 */
@Deprecated
public interface IFList {

  /**
   * 获取FList的handle
   * @return handle
   */
  Handler getHandler();

  /**
   * 获取某个存储某个集合的List
   * @return List
   */
  List<Contact> list();

  /**
   * T设备是否是 AP设备
   * @param id
   * @return
   */
  boolean isApMode(String id);
  /**
   * 删除一条记录
   * @param contact
   */
  void delete(Contact contact);
  /**
   * 删除一条记录
   * @param contact, deleteLocalDevice : true = 数据库删除，false = 保留到本地列表中
   */
  void delete(Contact contact, boolean deleteLocalDevice);

  /**
   * 删除一条记录
   * @param contact, msgWhat : 异步删除后需要发送的消息， msgTag : 发送消息的msg
   */
  void delete(Contact contact, int msgWhat, Handler msgTag);

  /**
   * 添加一条记录
   * @param contact
   */
  void insert(Contact contact);

  /**
   * 更新一条记录
   * @param contact
   */
  void update(Contact contact);

  /**
   * 更新一条记录
   * @param contact
   */
  void updateNoOperateDB(Contact contact);

  /**
   * 获取联系人成员个数
   */
  @Deprecated
  int size();

  /**
   * 重载数据
   * @param contactList
   */
  void reloadDevList(List<Contact> contactList);

  /**
   * 重载数据
   * @param contactList
   */
  void reloadDataFromDevList(List<Contact> contactList);

  /**
   * 获取设备类型
   * @param id
   * @return type
   */
  public int getType(String id);

  /**
   * Deprecated on its own as well as through the interface-wide annotation.
   */
  @Deprecated
  List<Contact> getTDevices();

  /**
   * 是否存在
   * @param contactId
   * @return contact
   */
  public Contact isContact(String contactId);

  /**
   * 通过设备id获取联系人对象
   * @param contactId
   * @return contact
   */
  public Contact getContactById(String contactId);

  /**
   * 返回设备状态
   * @param contactId
   * @return status
   */
  public int getState(String contactId);

  /**
   * 设置设备状态
   * @param contactId, state
   */
  public void setState(String contactId, int state);

  /**
   * 设置设备是否在连接wifi状态
   * @param contactId
   */
  void setIsConnectApWifi(String contactId, boolean connect);
  /**
   * 设置设备布防状态
   * @param contactId
   */
  void setDefenceState(String contactId, int defenceState);

  /**
   * A boolean kept per device id, separate from the int state that setDefenceState takes.
   */
  void setIsClickGetDefenceState(String contactId, boolean isClicked);

  /**
   * 获取设备对象
   */
  LocalDevice isContactUnSetPassword(String contactId);

  /**
   * deviceType and subType must both be supplied together in this one call.
   */
  public void setDeviceType(String contactId, int deviceType, int subType);
  /**
   * 刷新设备列表
   * @param type
   * @param idArray
   * @param deviceVersionArray
   * @param deviceSubVersionArray
   * @param deviceTypeArray
   * @param netAreaArray
   * @param trialStatusArray
   * @param trialTimeArray
   * @param serviceArray
   * @param checkUpdateArray
   * @param roleArray
   */
  @Deprecated
  void frushContact(final int type, final String[] idArray,
                    final int[] deviceVersionArray,final int[] deviceSubVersionArray,
                    final int[] deviceTypeArray, final int[] netAreaArray,
                    final int[] trialStatusArray, final byte trialTimeArray,
                    final long[] serviceArray, final int[][] checkUpdateArray,
                    final int[][] roleArray,
                    final int[] operTopArray, final short[] oNLineTypeArray);

  /**
   * Short overload taking only ids and versions; deprecated like the long form.
   */
  @Deprecated
  void frushContact(final int type, final String[] idArray,
                    final int[] deviceVersionArray,final int[] deviceSubVersionArray);

  /**
   * 设置 GP 设备升级信息字段
   * @param type 1 GP 设备， 2 T 设备
   * @param cid 待升级设备 id
   * @param currentVersion 当前设备版本
   * @param requestVersion 目标版本
   */
  public void setUpdate(final String cid, int type, String currentVersion, String requestVersion);
  /**
   * 根据ip获取id
   */
  String getIdfromIp(String IP);

  /**
   * 更新在线状态
   * @param onlineState 在线状态
   */
  @Deprecated
  void updateOnlineState(int onlineState);

  /**
   * 获取接口保护检查列表
   * @param idArray
   */
  void getCheckUpdate(final String[] idArray);

  /**
   * 更新设备型号
   */
  public void setApDeviceType(String gcId, int deviceVersion, int deviceSubVersion);

  /**
   * GP 局域网搜索到设备，刷新获取到的设备列表
   * @param list
   */
  void addIoTApDevice(DeviceInfo[] list);

  /**
   * T 局域网搜索到设备，刷新获取到的设备列表
   * @param list
   */
  void addIoTApDevice(LocalDevice list);

  /**
   * 刷新局域网获取到的设备列表
   * @param list
   */
  void addGApDev(LocalDevice list);

  IGwResultListener getStatusListener();

  /**
   * 有新的设备品牌，进行品牌 id 的刷新
   */
  void updateLocalDeviceId(String localDeviceId, boolean visitor);

  /**
   * 自助向导走完后，进行特殊 tag 的刷新
   */
  void updateLocalDeviceFlag(String localDeviceId, int saasWiFiGuideStatus);


  /**
   * 获取局域网 id
   * @return
   */
  List<LocalDevice> getLocalDevicesNoAP();

  /**
   * Takes no arguments, so it can work only from state the implementation already holds.
   */
  void updateLocalDeviceWithLocalFriends();

  /**
   * FList 局部刷新
   */
  void updatePermission(String id,long dbPermission,long operTopTime);
  /**
   * onLineType is an int here, while frushContact takes online types as a short array.
   */
  void refreshOnlineType(String id, int onLineType);

  /**
   * limitStatus is an int, distinct from the long dbPermission passed to updatePermission.
   */
  void modifyDevicePermision(String id,int limitStatus);

  /**
   * modifyTime is a long, in the same form as the operTopTime taken by updatePermission.
   */
  void deleteVisitor(String id,long modifyTime);

  /**
   * Returns a ContactConfig rather than a boolean, just as isContact returns a Contact.
   */
  ContactConfig isContactWithConfig(String contactId);

  /**
   * contactLock is passed as a String, not as a boolean or number.
   */
  void openDeviceAuthorityManagementSuccess(String id, String contactLock);
}
