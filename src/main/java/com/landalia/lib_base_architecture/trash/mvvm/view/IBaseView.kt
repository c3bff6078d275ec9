/*
 * Declares an empty marker interface with no members.
 */
package com.landalia.lib_base_architecture.trash.mvvm.view

interface IBaseView
