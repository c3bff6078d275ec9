package com.peldania.lib_base_architecture.vm

/**
 * Describe:  空的 隐藏界面
 */
class PlaceHolderActivityVM : ABaseVM()
