package analytics

data class RecordInterval(
    val second: Int,
    val checked: Boolean = false,
    val custom: Boolean = false,
    var inputContent: String = ""
)
