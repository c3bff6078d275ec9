// Stand-in for the modified Ultra-PTR library's member PtrClassicDefaultHeader.setLoadingType(int),
// which the served ultra-ptr 1.0.11 lacks. Type 0 (device list, whose own background shows behind the
// pulled header) draws the header texts light; any other type keeps the library's grey texts.
package `in`.srain.cube.views.ptr

import android.graphics.Color
import android.widget.TextView

fun PtrClassicDefaultHeader.setLoadingType(type: Int) {
    val light = type == 0
    findViewById<TextView>(R.id.ptr_classic_header_rotate_view_header_title)
        ?.setTextColor(if (light) Color.WHITE else Color.parseColor("#666666"))
    findViewById<TextView>(R.id.ptr_classic_header_rotate_view_header_last_update)
        ?.setTextColor(if (light) Color.WHITE else Color.parseColor("#999999"))
}
