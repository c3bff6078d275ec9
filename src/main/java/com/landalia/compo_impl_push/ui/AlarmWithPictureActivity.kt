package com.landalia.compo_impl_push.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.landalia.compo_impl_push.R

/**
 * A device alarm with its picture: the alarm type, the picture ("picture", a path or URL) and a
 * button that dismisses the alarm.
 */
class AlarmWithPictureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_with_pictrue)
        findViewById<TextView>(R.id.tv_alarm_type).text = intent.getIntExtra("alarm_type", 0).toString()
        val picture = intent.getStringExtra("picture")
        if (!picture.isNullOrEmpty()) {
            Glide.with(this).load(picture).into(findViewById<ImageView>(R.id.iv_alarm_pictrue))
        }
        findViewById<TextView>(R.id.tx_ignore).setOnClickListener { finish() }
    }
}
