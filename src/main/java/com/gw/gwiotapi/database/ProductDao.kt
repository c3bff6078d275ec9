/*
 * Room access to the ProductInfo catalogue, which is read only as a whole list and rewritten in
 * bulk.
 */
package com.gw.gwiotapi.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.gw.gwiotapi.entities.ProductInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface ProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(products: List<ProductInfo>)

    @Query("SELECT * FROM ProductInfo")
    fun getAllAsFlow(): Flow<List<ProductInfo>>

    @Query("DELETE FROM ProductInfo")
    suspend fun deleteAll()

    /**
     * Runs the delete and the insert in one transaction, so getAllAsFlow collectors never see the
     * empty table in between, and a failed insert rolls the delete back.
     */
    @Transaction
    suspend fun replaceAll(products: List<ProductInfo>) {
        deleteAll()
        insert(products)
    }
}
