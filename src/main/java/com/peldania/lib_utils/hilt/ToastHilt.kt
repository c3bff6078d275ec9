/*
 * Hilt module in the singleton component that binds ToastImpl as the implementation supplied
 * wherever IToast is injected.
 */
package com.peldania.lib_utils.hilt

import com.peldania.lib_utils.toast.IToast
import com.peldania.lib_utils.toast.ToastImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
interface ToastHilt {
    @Binds
    fun toastApi(impl: ToastImpl): IToast
}
