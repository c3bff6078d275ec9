/*
 * Lists PAGE2 sub-command numbers as mutable properties, not compile-time constants, so any code
 * can reassign them at runtime; most infer Int, the last three are Byte.
 */
package com.landalia.p2p.message.cmd

object GwPAGE2SubCmd {
     var MSG_TYPE_PAGE2_GET_RESOLUTION_IP_MAC =5

     var MSG_TYPE_PAGE2_RET_RESOLUTION_IP_MAC =6


     var MSG_TYPE_PAGE2_GET_SUPPORT_433_DOORBELL =8

     var MSG_TYPE_PAGE2_SET_SUPPORT_433_DOORBELL =9


     /**
      * Declared GET, RET, SET, while the values run GET 15, SET 16, RET 17.
      */
     var MSG_TYPE_PAGE2_GET_GARAGE_LIGHTS_STATUS =15

     var MSG_TYPE_PAGE2_RET_GARAGE_LIGHTS_STATUS =17

     var MSG_TYPE_PAGE2_SET_GARAGE_LIGHTS_STATUS =16


     var MSG_TYPE_PAGE2_GET_PROTECT_PLAN =18

     var MSG_TYPE_PAGE2_SET_PROTECT_PLAN =19

     var MSG_TYPE_PAGE2_RET_PROTECT_PLAN =20

     var MSG_TYPE_PAGE2_GET_PROTECT_SETTING =21

     var MSG_TYPE_PAGE2_SET_PROTECT_SETTING =22

     var MSG_TYPE_PAGE2_RET_PROTECT_SETTING =23


     var MSG_TYPE_PAGE2_GET_REC_DAYS =24

     var MSG_TYPE_PAGE2_RET_REC_DAYS =25

     /**
      * As Byte, these need conversion before == against an Int compiles.
      */
     var MSG_TYPE_PAGE2_RET_APP_BIND: Byte =26


     var MSG_TYPE_PAGE2_GET_4G_MODULE_VERSION: Byte =27

     var MSG_TYPE_PAGE2_RET_4G_MODULE_VERSION: Byte =28

}
