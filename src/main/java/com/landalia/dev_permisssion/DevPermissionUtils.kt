/*
 * Answers per-feature permission questions for a device Contact by testing bits in its permission
 * Long. When IoTDeviceUtils.isIoTDevice accepts the contactId, the bits are tested against
 * TPermissionFlag, and otherwise against GPermissionFlag. Most Contact-taking checks follow one
 * ladder. IoT masters and IoT old-mode entries pass, while IoT new-mode shares need a category bit
 * set. G entries with bit 0 clear pass, and so do G entries whose low two bits are both set (AP
 * mode). Other G shares pass only when startPermissionManage equals START_PERMISSION_MANAGE and
 * the feature bits are present. The Long-taking overloads apply the same bit tests to a raw value,
 * and for G values they skip the startPermissionManage check.
 */
package com.landalia.dev_permisssion

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact
import com.landalia.t_saas.kits.IoTDeviceUtils

object DevPermissionUtils {

    private const val TAG = "DevPermissionUtils"

    /**设备被重置*/
    fun deviceHasReset(permission: Long): Boolean {
        // Bit 3 (RESET_MASK 0x8) set means reset; this overload does not check whether the value
        // belongs to an IoT device, unlike deviceHasReset(Contact?).
        return (permission and TPermissionFlag.RESET_MASK) == TPermissionFlag.RESET_MASK
    }

    /**
     * 获取设备角色
     * @return [RoleTypeDescriptor]
     */
    fun getRoleTypeDescriptor(deviceInfo: Contact): String {
        // Order matters: the G old-device test runs first because a G value with bit 0 clear fails
        // both isMaster and isGuest; for IoT contacts isGOldDevice is always false, so only bit 1
        // decides master (set) or guest (clear).
        return if (isGOldDevice(deviceInfo)) {
            RoleTypeDescriptor.OLD_DEVICE
        } else if(isMaster(deviceInfo)){
            RoleTypeDescriptor.MASTER
        } else if(isGuest(deviceInfo)){
            RoleTypeDescriptor.GUEST
        } else {
            RoleTypeDescriptor.UNKOWN
        }
    }

    /**
     * 是否有接收报警消息权限
     */
    fun hasAlarmMsgPermission(deviceInfo: Contact): Boolean {
        // IoT branch: the master bit 0x2 grants first, then a clear mode bit 0x4 (old mode) grants
        // by default; only new-mode shares reach the category test.
        if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {//是IoT设备
            return if ((deviceInfo.permission and TPermissionFlag.ROLE_MASTER) == TPermissionFlag.ROLE_MASTER) {//是IoT设备管理员
                true
            } else if ((deviceInfo.permission and TPermissionFlag.PERMISSION_MODE_NEW) == 0L) {//是IoT老权限模式设备
                //老设备默认有接收报警消息权限
                true
            } else {//是IoT新权限模式分享设备
                // CATEGORY_3 is 0x44, so both the new-mode bit 2 and bit 6 must be set; for
                // example the new-mode share default 0x75 passes, because 0x75 and 0x44 equals
                // 0x44.
                return (deviceInfo.permission and TPermissionFlag.CATEGORY_3) == TPermissionFlag.CATEGORY_3
            }
        } else {//不是IoT设备
            // For G values, bit 0 set marks a non-old entry that is checked further; with bit 0
            // clear the else branch grants.
            return if ((deviceInfo.permission and GPermissionFlag.ROLE_GUEST) == GPermissionFlag.ROLE_GUEST) {//非设备管理员
                //注意与 (deviceInfo.permission and ROLE_MASK) == 0L的区别
                if ((deviceInfo.permission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式
                    // Reached when the low two bits are 11 (AP mode), which grants every feature;
                    // a plain share has low bits 01.
                    true
                } else {

                    // With permission management off, a G share is denied even if the flag bits
                    // are set; with it on, RECEIVE_ALARM_MSG (0x101) needs both bit 0 and bit 8.
                    return if (deviceInfo.startPermissionManage == GPermissionFlag.START_PERMISSION_MANAGE) {//开启权限管理
                        (deviceInfo.permission and GPermissionFlag.RECEIVE_ALARM_MSG) == GPermissionFlag.RECEIVE_ALARM_MSG
                    } else {//未开启权限管理
                        false
                    }
                }
            } else {//设备管理员
                //老设备默认有接收报警消息权限
                true
            }
        }
    }

    /**
     * 是否有购买云服务权限
     */
    fun hasBuyCloudPermission(device: Contact): Boolean {
        RaltaraLogUtils.i(TAG, "contact permission:" + device.permission)
        // isMaster for G requires low bits 11, so a G old device (bit 0 clear) is not a master
        // here; it falls through to hasGPlaybackPermission, which grants it because bit 0 is
        // clear.
        return if (isMaster(device)) {
            true
        } else {
            //非管理员
            if (IoTDeviceUtils.isIoTDevice(device.contactId)) {//Iot设备
                // IoT shares in old mode are denied cloud purchase, unlike the old-mode defaults
                // in the feature checks; new mode defers to hasTPermissionCategory3, which
                // re-checks IoT and master before testing 0x44.
                return if (isTOldPermissionMode(device)) {//老权限模式没有使用云服务权限
                    false
                } else {//新权限模式判断是否有使用云服务权限
                    hasTPermissionCategory3(device)
                }
            } else {//非Iot设备，按回放权限判断
                // Uses the Long-only G check, so startPermissionManage is not consulted: a G share
                // holding 0x21 passes even with management off, whereas hasPlaybackPermission
                // would deny it.
                hasGPlaybackPermission(device.permission)
            }
        }
    }

    /**
     * 是否有布撤防权限
     */
    fun hasDefencePermission(deviceInfo: Contact): Boolean {
        // Same ladder as hasAlarmMsgPermission, with CATEGORY_2 (0x24, bits 2 and 5) for IoT
        // shares and SET_DEFENCE (0x41, bits 0 and 6) for G shares.
        if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {//是IoT设备
            return if ((deviceInfo.permission and TPermissionFlag.ROLE_MASTER) == TPermissionFlag.ROLE_MASTER) {//是IoT设备管理员
                true
            } else if ((deviceInfo.permission and TPermissionFlag.PERMISSION_MODE_NEW) == 0L){//是IoT老权限模式设备
                //老权限默认有布撤防权限
                true
            } else {//IoT新权限模式设备
                //type2
                return (deviceInfo.permission and TPermissionFlag.CATEGORY_2) == TPermissionFlag.CATEGORY_2
            }
        } else {//不是IoT设备
            return if ((deviceInfo.permission and GPermissionFlag.ROLE_GUEST) == GPermissionFlag.ROLE_GUEST) {//非设备管理员
                if ((deviceInfo.permission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式下设备
                    true
                } else {
                    // Example: a G share holding GUEST_DEFAULT_PERMISSION 0x3d is denied here even
                    // with management on, since 0x3d and 0x41 is only 0x01.
                    return if (deviceInfo.startPermissionManage == GPermissionFlag.START_PERMISSION_MANAGE) {//开启权限管理
                        (deviceInfo.permission and GPermissionFlag.SET_DEFENCE) == GPermissionFlag.SET_DEFENCE
                    } else {//未开启权限管理
                        false
                    }
                }
            } else {
                //老版本默认有布撤防权限
                true
            }
        }
    }

    /**
     * 是否为 G 老设备
     */
    fun isGOldDevice(deviceInfo: Contact): Boolean {
        // Only non-IoT contacts can be old devices, and the test is bit 0 (ROLE_GUEST) being
        // clear; for example permission 0x2 yields true and 0x3 yields false.
        return if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
            false
        } else {
            (deviceInfo.permission and GPermissionFlag.ROLE_GUEST) == 0L
        }
    }

    /**
     * 是否开启新权限管理
     */
    fun hasGStartPermissionManage(deviceInfo: Contact): Boolean {
        // IoT contacts always report false, whatever their startPermissionManage holds.
        return if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
            false
        } else {
            deviceInfo.startPermissionManage == GPermissionFlag.START_PERMISSION_MANAGE
        }
    }

    /**
     * 是否有监控权限
     */
    fun hasMonitorPermission(deviceInfo: Contact): Boolean {
        // Same ladder with CATEGORY_1 (0x14) for IoT shares and BASE_PERMISSION (0x5, bits 0 and
        // 2) for G shares; the G share default 0x3d passes because it contains 0x5.
        if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {//是IoT设备
            return if ((deviceInfo.permission and TPermissionFlag.ROLE_MASTER) == TPermissionFlag.ROLE_MASTER) {//是IoT设备管理员
                true
            } else if ((deviceInfo.permission and TPermissionFlag.PERMISSION_MODE_NEW) == 0L){//是IoT老权限模式设备
                //老权限默认有监控权限
                true
            } else {//IoT新权限模式设备
                //type1
                return (deviceInfo.permission and TPermissionFlag.CATEGORY_1) == TPermissionFlag.CATEGORY_1
            }
        } else {//不是IoT设备
            return if ((deviceInfo.permission and GPermissionFlag.ROLE_GUEST) == GPermissionFlag.ROLE_GUEST) {//非设备管理员
                if ((deviceInfo.permission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式下设备
                    true
                } else {
                    return if (deviceInfo.startPermissionManage == GPermissionFlag.START_PERMISSION_MANAGE) {//开启权限管理
                        (deviceInfo.permission and GPermissionFlag.BASE_PERMISSION) == GPermissionFlag.BASE_PERMISSION
                    } else {//未开启权限管理
                        false
                    }
                }
            } else {
                //老版本默认有监控权限
                true
            }
        }
    }

    /**
     * 是否有回放权限
     */
    fun hasPlaybackPermission(contact: Contact?) = contact?.let {
        // A null contact yields false through the trailing elvis. The when tests IoT first and
        // then the G share bit, so any G value with bit 0 clear lands in else and is granted.
        when{
            IoTDeviceUtils.isIoTDevice(contact.contactId) -> {//是IoT设备
                if ((contact.permission and TPermissionFlag.ROLE_MASTER) == TPermissionFlag.ROLE_MASTER) {//是IoT设备管理员
                    true
                } else if ((contact.permission and TPermissionFlag.PERMISSION_MODE_NEW) == 0L){//是IoT老权限模式设备
                    //老权限默认有回放权限
                    true
                } else {//IoT新权限模式设备
                    //type3
                    (contact.permission and TPermissionFlag.CATEGORY_3) == TPermissionFlag.CATEGORY_3
                }
            }
            (contact.permission and GPermissionFlag.ROLE_GUEST) == GPermissionFlag.ROLE_GUEST -> {//非设备管理员
                if ((contact.permission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式下设备
                    true
                } else {
                    // PLAYBACK is 0x21, so a share holding 0x3d with management on passes, because
                    // 0x3d and 0x21 is 0x21.
                    if (contact.startPermissionManage == GPermissionFlag.START_PERMISSION_MANAGE) {//开启权限管理
                        (contact.permission and GPermissionFlag.PLAYBACK) == GPermissionFlag.PLAYBACK
                    } else {//未开启权限管理
                        false
                    }
                }
            }
            else -> true//老版本默认有回放权限
        }
    } ?: false

    /**
     * 是否有摇头权限
     */
    fun hasShakeHeadPermission(deviceInfo: Contact): Boolean {
        // Same ladder with CATEGORY_2 for IoT shares and SHAKE_HEAD (0x9, bits 0 and 3) for G
        // shares.
        if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {//是IoT设备
            return if ((deviceInfo.permission and TPermissionFlag.ROLE_MASTER) == TPermissionFlag.ROLE_MASTER) {//是IoT设备管理员
                true
            } else if ((deviceInfo.permission and TPermissionFlag.PERMISSION_MODE_NEW) == 0L){//是IoT老权限模式设备
                //老权限默认有摇头权限
                true
            } else {//IoT新权限模式设备
                //type2
                return (deviceInfo.permission and TPermissionFlag.CATEGORY_2) == TPermissionFlag.CATEGORY_2
            }
        } else {//不是IoT设备
            return if ((deviceInfo.permission and GPermissionFlag.ROLE_GUEST) == GPermissionFlag.ROLE_GUEST) {//非设备管理员
                if ((deviceInfo.permission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式下设备
                    true
                } else {
                    return if (deviceInfo.startPermissionManage == GPermissionFlag.START_PERMISSION_MANAGE) {//开启权限管理
                        (deviceInfo.permission and GPermissionFlag.SHAKE_HEAD) == GPermissionFlag.SHAKE_HEAD
                    } else {//未开启权限管理
                        false
                    }
                }
            } else {
                //老版本默认有摇头权限
                true
            }
        }
    }

    /**
     * 是否开启智能警报
     */
    @Deprecated(message = "pls use hasSmartGuardPermission(Contact) function")
    fun hasSmartAlertPermission(device: Contact): Boolean {
        //管理员肯定有权限
        return if (isMaster(device)) {
            return true
        } else {
            //非管理员
            if (IoTDeviceUtils.isIoTDevice(device.contactId)) {//Iot设备
                // Unlike hasBuyCloudPermission, an IoT share in old mode is granted here; G shares
                // are again judged by hasGPlaybackPermission without the startPermissionManage
                // gate.
                return if (isTOldPermissionMode(device)) {//老权限模式默认有权限
                    true
                } else {//新权限模式判断是否有使用云服务权限
                    hasTPermissionCategory3(device)
                }
            } else {//非Iot设备，改为G设备使用云服务逻辑
                hasGPlaybackPermission(device.permission)
            }
        }
    }

    /**
     * 是否开启智能守护
     */
    fun hasSmartGuardPermission(deviceInfo: Contact): Boolean {
        // Non-IoT contacts are always granted; IoT contacts follow the master, old-mode,
        // CATEGORY_3 ladder.
        return if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {//是IoT设备
            return if ((deviceInfo.permission and TPermissionFlag.ROLE_MASTER) == TPermissionFlag.ROLE_MASTER) {//是IoT设备管理员
                true
            } else if ((deviceInfo.permission and TPermissionFlag.PERMISSION_MODE_NEW) == 0L){//是IoT老权限模式设备
                //老权限默认有智能守护权限
                true
            } else {//IoT新权限模式设备
                //type3
                return (deviceInfo.permission and TPermissionFlag.CATEGORY_3) == TPermissionFlag.CATEGORY_3
            }
        } else {//不是IoT设备
            return true
        }
    }

    /**
     * 是否有对讲权限
     */
    fun hasSpeakPermission(deviceInfo: Contact): Boolean {
        // Same ladder with CATEGORY_2 for IoT shares and SPEAK (0x11, bits 0 and 4) for G shares;
        // the G default 0x3d contains both of those bits.
        if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {//是IoT设备
            return if ((deviceInfo.permission and TPermissionFlag.ROLE_MASTER) == TPermissionFlag.ROLE_MASTER) {//是IoT设备管理员
                true
            } else if ((deviceInfo.permission and TPermissionFlag.PERMISSION_MODE_NEW) == 0L){//是IoT老权限模式设备
                //老权限默认有对讲权限
                true
            } else {//IoT新权限模式设备
                //type2
                return (deviceInfo.permission and TPermissionFlag.CATEGORY_2) == TPermissionFlag.CATEGORY_2
            }
        } else {//不是IoT设备
            return if ((deviceInfo.permission and GPermissionFlag.ROLE_GUEST) == GPermissionFlag.ROLE_GUEST) {//非设备管理员
                if ((deviceInfo.permission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式下设备
                    true
                } else {
                    return if (deviceInfo.startPermissionManage == GPermissionFlag.START_PERMISSION_MANAGE) {//开启权限管理
                        (deviceInfo.permission and GPermissionFlag.SPEAK) == GPermissionFlag.SPEAK
                    } else {//未开启权限管理
                        false
                    }
                }
            } else {
                //老版本默认有对讲权限
                true
            }
        }
    }

    /**
     * 是否有开锁权限
     */
    fun hasUnlockPermission(deviceInfo: Contact): Boolean {
        // Same ladder with CATEGORY_2 for IoT shares and UNLOCK_DEVICE (0x81, bits 0 and 7) for G
        // shares, so a G share holding the default 0x3d is denied.
        if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {//是IoT设备
            return if ((deviceInfo.permission and TPermissionFlag.ROLE_MASTER) == TPermissionFlag.ROLE_MASTER) {//是IoT设备管理员
                true
            } else if ((deviceInfo.permission and TPermissionFlag.PERMISSION_MODE_NEW) == 0L){//是IoT老权限模式设备
                //老权限默认有开锁权限
                true
            } else {//IoT新权限模式设备
                //type2
                return (deviceInfo.permission and TPermissionFlag.CATEGORY_2) == TPermissionFlag.CATEGORY_2
            }
        } else {//不是IoT设备
            return if ((deviceInfo.permission and GPermissionFlag.ROLE_GUEST) == GPermissionFlag.ROLE_GUEST) {//非设备管理员
                if ((deviceInfo.permission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式下设备
                    true
                } else {
                    return if (deviceInfo.startPermissionManage == GPermissionFlag.START_PERMISSION_MANAGE) {//开启权限管理
                        (deviceInfo.permission and GPermissionFlag.UNLOCK_DEVICE) == GPermissionFlag.UNLOCK_DEVICE
                    } else {//未开启权限管理
                        false
                    }
                }
            } else {
                //老版本默认有开锁权限
                true
            }
        }
    }

    /**
     * 是否为设备管理员
     */
    fun isMaster(deviceInfo: Contact): Boolean {
        // An IoT master needs only bit 1, while a G master needs both low bits; for example 0x7 is
        // a G master and 0x5 is not.
        return if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
            (deviceInfo.permission and TPermissionFlag.ROLE_MASTER) == TPermissionFlag.ROLE_MASTER
        } else {
            (deviceInfo.permission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER
        }
    }

    /**
     * 是否为分享设备
     */
    fun isGuest(deviceInfo: Contact): Boolean {
        // An IoT guest has bit 1 clear (ROLE_GUEST 0x0), so every IoT contact is either master or
        // guest; a G guest has low bits exactly 01, so a G value with bit 0 clear is neither.
        return if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
            (deviceInfo.permission and TPermissionFlag.ROLE_MASK) == TPermissionFlag.ROLE_GUEST
        } else {
            (deviceInfo.permission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_GUEST
        }
    }

    /**
     * IoT 设备是否为老权限模式
     */
    fun isTOldPermissionMode(permissionInLong: Long): Boolean {
        // The mode bit is 0x4, and clear means old mode; for example 0x2 is old and 0x6 is new.
        return (permissionInLong and TPermissionFlag.PERMISSION_MODE_MASK) == TPermissionFlag.PERMISSION_MODE_OLD
    }

    /**
     * IoT 设备是否为老权限模式
     */
    fun isTOldPermissionMode(deviceInfo: Contact): Boolean {
        // Non-IoT contacts report false for both old and new mode, so false here does not imply
        // new mode.
        return if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
            isTOldPermissionMode(deviceInfo.permission)
        } else {
            false
        }
    }

    /**
     * IoT 设备是否为新权限模式
     */
    fun isTNewPermissionMode(permissionInLong: Long): Boolean {
        return (permissionInLong and TPermissionFlag.PERMISSION_MODE_MASK) == TPermissionFlag.PERMISSION_MODE_NEW
    }

    /**
     * IoT 设备是否为新权限模式
     */
    fun isTNewPermissionMode(deviceInfo: Contact): Boolean {
        return if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
            isTNewPermissionMode(deviceInfo.permission)
        } else {
            false
        }
    }

    /**
     * IoT 设备是否有门锁分分组的权限
     */
    fun hasTPermissionCategory1(permissionInLong: Long): Boolean {
        // Masters pass whatever their category bits are; otherwise both bits of CATEGORY_1 (0x14)
        // must be set, and since that includes the new-mode bit, old-mode shares fail.
        return ((permissionInLong and TPermissionFlag.ROLE_MASK) == TPermissionFlag.ROLE_MASTER) ||
                ((permissionInLong and TPermissionFlag.CATEGORY_1_MASK) == TPermissionFlag.CATEGORY_1)

    }

    /**
     * IoT 设备是否有门锁分分组的权限
     */
    fun hasTPermissionCategory1(deviceInfo: Contact): Boolean {
        return if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
            hasTPermissionCategory1(deviceInfo.permission)
        } else {
            false
        }
    }

    /**
     * IoT 设备是否有二类权限
     */
    fun hasTPermissionCategory2(permissionInLong: Long): Boolean {
        // && binds tighter than ||, so a master passes on its own; a share needs the CATEGORY_2
        // bits and must not be in old mode.
        return ((permissionInLong and TPermissionFlag.ROLE_MASK) == TPermissionFlag.ROLE_MASTER) ||
                ((permissionInLong and TPermissionFlag.CATEGORY_2_MASK) == TPermissionFlag.CATEGORY_2) && !isTOldPermissionMode(permissionInLong)
    }

    /**
     * IoT 设备是否有二类权限
     */
    fun hasTPermissionCategory2(deviceInfo: Contact): Boolean {
        return if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
            hasTPermissionCategory2(deviceInfo.permission)
        } else {
            false
        }
    }

    /**
     * IoT 设备是否有三类权限
     */
    fun hasTPermissionCategory3(permissionInLong: Long): Boolean {
        // Example: the new-mode share default 0x75 has bit 1 clear but contains 0x44, so it
        // passes; 0x2 passes as a master.
        return ((permissionInLong and TPermissionFlag.ROLE_MASK) == TPermissionFlag.ROLE_MASTER) ||
                ((permissionInLong and TPermissionFlag.CATEGORY_3_MASK) == TPermissionFlag.CATEGORY_3)
    }

    /**
     * IoT 设备是否有三类权限
     */
    fun hasTPermissionCategory3(deviceInfo: Contact): Boolean {
        return if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
            hasTPermissionCategory3(deviceInfo.permission)
        } else {
            false
        }
    }

    /**
     * IoT 设备是否被重置
     */
    fun deviceHasReset(contact: Contact?): Boolean {
        // Only IoT contacts are checked; null and non-IoT contacts yield false, and the return
        // inside let exits the whole function.
        contact?.let {
            if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                return deviceHasReset(contact.permission)
            }
        }
        return false
    }

    /**
     * G 设备是否有接收报警消息权限
     */
    fun hasGAlarmMsgPermission(gPermission: Long): Boolean {
        // The G Long checks have no startPermissionManage gate: bit 0 clear or low bits 11 pass,
        // and otherwise the feature bits decide.
        return if ((gPermission and GPermissionFlag.ROLE_GUEST) == 0L) {//管理员
            true
        } else {//分享用户
            if ((gPermission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式
                true
            } else {
                return (gPermission and GPermissionFlag.RECEIVE_ALARM_MSG) == GPermissionFlag.RECEIVE_ALARM_MSG
            }
        }
    }

    /**
     * G 设备是否有布防权限
     */
    fun hasGDefencePermission(gPermission: Long): Boolean {
        return if ((gPermission and GPermissionFlag.ROLE_GUEST) == 0L) {//管理员
            true
        } else {//分享用户
            if ((gPermission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式
                true
            } else {
                (gPermission and GPermissionFlag.SET_DEFENCE) == GPermissionFlag.SET_DEFENCE
            }
        }
    }

    /**
     * G 设备是否有监控权限
     */
    fun hasGMonitorPermission(gPermission: Long): Boolean {
        // A share holding 0x3d passes because BASE_PERMISSION 0x5 is contained in it, while 0x1
        // alone fails.
        return if ((gPermission and GPermissionFlag.ROLE_GUEST) == 0L) {//管理员
            true
        } else {//分享用户
            if ((gPermission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式
                true
            } else {
                (gPermission and GPermissionFlag.BASE_PERMISSION) == GPermissionFlag.BASE_PERMISSION
            }
        }
    }

    /**
     * G 设备是否有回放权限
     */
    fun hasGPlaybackPermission(gPermission: Long): Boolean {
        // Also reached by hasBuyCloudPermission and hasSmartAlertPermission for non-master G
        // contacts.
        return if ((gPermission and GPermissionFlag.ROLE_GUEST) == 0L) {//管理员
            true
        } else {//分享用户
            if ((gPermission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式
                true
            } else {
                (gPermission and GPermissionFlag.PLAYBACK) == GPermissionFlag.PLAYBACK
            }
        }
    }

    /**
     * G 设备是否有摇头权限
     */
    fun hasGShakeHeadPermission(gPermission: Long): Boolean {
        return if ((gPermission and GPermissionFlag.ROLE_GUEST) == 0L) {//管理员
            true
        } else {//分享用户
            if ((gPermission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式
                true
            } else {
                (gPermission and GPermissionFlag.SHAKE_HEAD) == GPermissionFlag.SHAKE_HEAD
            }
        }
    }

    /**
     * G 设备是否有对讲权限
     */
    fun hasGSpeakPermission(gPermission: Long): Boolean {
        return if ((gPermission and GPermissionFlag.ROLE_GUEST) == 0L) {//管理员
            true
        } else {//分享用户
            if ((gPermission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式
                true
            } else {
                (gPermission and GPermissionFlag.SPEAK) == GPermissionFlag.SPEAK
            }
        }
    }

    /**
     * G 设备是否有开锁权限
     */
    fun hasGUnlockPermission(gPermission: Long): Boolean {
        // A share holding 0x3d fails because bit 7 is clear, while 0xbd (0x3d plus 0x80) passes.
        return if ((gPermission and GPermissionFlag.ROLE_GUEST) == 0L) {//管理员
            true
        } else {//分享用户
            if ((gPermission and GPermissionFlag.ROLE_MASK) == GPermissionFlag.ROLE_MASTER) {//AP模式
                true
            } else {
                return (gPermission and GPermissionFlag.UNLOCK_DEVICE) == GPermissionFlag.UNLOCK_DEVICE
            }
        }
    }
}
