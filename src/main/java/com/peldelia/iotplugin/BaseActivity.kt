/*
 * An open AppCompatActivity subclass with no added behaviour, for screens to extend.
 */
package com.peldelia.iotplugin

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
