/*
 * Ranks initialization tasks by number; the dispatcher runs higher numbers first, from 5 down to
 * 1.
 */
package com.peldania.module_mount.initializetask

enum class TaskPriority(var priority: Int) {
    PRIORITY_HIGHEST(5),
    PRIORITY_HIGH(4),
    PRIORITY_DEFAULT(3),
    PRIORITY_LOW(2),
    PRIORITY_LOWEST(1),
}
