/*
 * Activity base for MVC screens that adds nothing to ABaseActivity.
 */
package com.peldania.lib_base_architecture.view

abstract class ABaseMVCActivity : ABaseActivity()
