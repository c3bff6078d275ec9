/*
 * Generic Room DAO base whose insert methods replace any row sharing the primary key, while update
 * and delete match existing rows by primary key, singly or in batches.
 */
package com.peldania.lib_room

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 *  功能: 插入方式设置为替换插入
 */

@JvmSuppressWildcards
interface BaseDao<T> {

    /**
      * 单个数据插入
      */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: T)

    /**
     * 多个数据插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<T>)

    @Update
    fun update(item: T)

    @Update
    fun update(items :List<T>)

    @Delete
    fun delete(item: T)

    @Delete
    fun delete(items: List<T>)
}
