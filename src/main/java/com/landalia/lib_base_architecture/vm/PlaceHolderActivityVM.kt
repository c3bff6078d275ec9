package com.landalia.lib_base_architecture.vm

/**
 * The view model of the empty placeholder screen.
 */
class PlaceHolderActivityVM : ABaseVM()
