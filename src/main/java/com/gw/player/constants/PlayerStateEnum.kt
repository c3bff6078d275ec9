/*
 * Player states carry explicit int values from 0 to 10; transform looks them up by value, so 5
 * gives PLAYING and any other int yields UN_INIT.
 */
package com.gw.player.constants

enum class PlayerStateEnum(val value: Int) {
    UN_INIT(0),
    INITED(1),
    PREPARING(2),
    PREPARED(3),
    LOADING(4),
    PLAYING(5),
    PAUSED(6),
    STOPPING(7),
    STOPPED(8),
    COMPLETED(9),
    ERROR(10);

    companion object {
        fun transform(stateValue: Int): PlayerStateEnum {
            for (pse in PlayerStateEnum.values()) {
                if (stateValue == pse.value) {
                    return pse
                }
            }
            return UN_INIT
        }
    }

}
