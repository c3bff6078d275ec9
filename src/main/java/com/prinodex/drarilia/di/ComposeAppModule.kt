/*
 * Declares the app's dependency module, whose builder block registers no bindings.
 */
package com.prinodex.drarilia.di

import com.prinodex.kmpbase.di.DiModule
import com.prinodex.kmpbase.di.diModule

val appModule: DiModule = diModule {
}
