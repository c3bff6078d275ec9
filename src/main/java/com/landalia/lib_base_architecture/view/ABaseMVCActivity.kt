package com.landalia.lib_base_architecture.view

/**
 * An activity without a view model; subclasses still implement onContentViewLoad.
 */
abstract class ABaseMVCActivity : ABaseActivity()
