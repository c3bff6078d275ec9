/*
 * Describes a user configuration row that Room stores in the UserConfig table and
 * kotlinx.serialization encodes. Only the three constructor fields are serialized and feed the
 * data-class hashCode, which the key getter returns, so equal content means an equal key. The body
 * fields are stored columns that serialization skips.
 */
package com.gw.gwiotapi.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.gw.gwiotapi.database.Converters
import com.gw.gwiotapi.getPlatform
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Entity(tableName = "UserConfig")
@TypeConverters(Converters::class)
data class UserConfigData(
    @ColumnInfo("country_code_list")
    val countryCodeList: List<String>,

    @ColumnInfo("product_conf_url")
    val productConfUrl: String,

    @ColumnInfo("product_conf_ver")
    val productConfVer:Int
)
{
    // Stored as the primary key; always read back as the content hash of the data fields.
    @Transient
    @PrimaryKey
    var hash = 0
        get() = hashCode()

    /**
     * Set once from the platform clock at construction, so a decoded instance carries its decoding
     * time.
     */
    @Transient
    @ColumnInfo(name="create_time")
    var createTime: Long = getPlatform().currentTimeMillis()

    @Transient
    @ColumnInfo(name = "db_ver", defaultValue = "0")
    var dbVer: Int = 0

    /**
     * The initial value matches the column's defaultValue, as dbVer and appId also do.
     */
    @Transient
    @ColumnInfo(name = "env", defaultValue = "Prod")
    var env: String = "Prod"

    @Transient
    @ColumnInfo(name = "app_id", defaultValue = "")
    var appId: String = ""
}
