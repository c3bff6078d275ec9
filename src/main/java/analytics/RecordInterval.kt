/*
 * One selectable recording interval in seconds; only inputContent is mutable.
 */
package analytics

data class RecordInterval(
    val second: Int,
    val isChecked: Boolean = false,
    val isCustom: Boolean = false,
    var inputContent: String = ""
)
