/*
 * Holds the account screen's state in one MainUiState flow and drives account manager setup, login
 * and logout through the injected use cases. The text-field setters copy single fields into that
 * state, and login builds its request from those fields, so they must be set before login is
 * called. Setup, login and logout run in viewModelScope and write a status message to output;
 * login and logout also fill or clear accessId, accessToken and userId. Each change replaces the
 * whole state with a copy, so observers of uiState see every step as a new value.
 */
package com.prinodex.drarilia.features.account.impl.ui

import com.prinodex.kmpbase.architecture.BaseViewModel
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.drarilia.core.data.account.model.LoginRequest
import com.prinodex.drarilia.core.domain.account.usecase.InitializeAccountMgrUseCase
import com.prinodex.drarilia.core.domain.account.usecase.LoginUseCase
import com.prinodex.drarilia.core.domain.account.usecase.LogoutUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Each use case defaults to the instance from PrinodexDi, so callers may pass their own.
 */
open class MainViewModel(
    private val initializeAccountMgrUseCase: InitializeAccountMgrUseCase =
        PrinodexDi.container.get(InitializeAccountMgrUseCase::class, null, emptyDiParameters),
    private val loginUseCase: LoginUseCase = PrinodexDi.container.get(LoginUseCase::class, null, emptyDiParameters),
    private val logoutUseCase: LogoutUseCase = PrinodexDi.container.get(LogoutUseCase::class, null, emptyDiParameters),
) : BaseViewModel() {

    /**
     * Only this class writes the mutable flow, and observers get the read-only uiState view of it.
     */
    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    fun initializeSharedModule(packageName: String) {
        // If the manager is already set up, the state is marked initialized without launching a
        // coroutine or calling the use case again. This holds whatever packageName is passed.
        if (initializeAccountMgrUseCase.isInitialized()) {
            _uiState.value = _uiState.value.copy(
                initialized = true,
                output = "AccountMgr \u5bb8\u63d2\u57b5\u6fee\u5b2a\u5bf2",
            )
            return
        }

        // runCatching catches errors from the use case, so loading returns to false on both paths
        // and initialized matches the outcome. The failure message appends throwable.message,
        // which can be null.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loading = true, output = "\u59dd\uff45\u6e6a\u9352\u6fc6\ue750\u9356?AccountMgr...")
            runCatching {
                initializeAccountMgrUseCase(packageName)
            }.onSuccess {
                _uiState.value = _uiState.value.copy(
                    initialized = true,
                    loading = false,
                    output = "AccountMgr \u9352\u6fc6\ue750\u9356\u6827\u756c\u93b4\u6136\u7d1d\u7487\u5cf0\u539b\u9427\u8bf2\u7d8d",
                )
            }.onFailure { throwable ->
                _uiState.value = _uiState.value.copy(
                    initialized = false,
                    loading = false,
                    output = "\u9352\u6fc6\ue750\u9356\u6827\u3051\u7490? ${throwable.message}",
                )
            }
        }
    }

    fun login() {
        // The credentials are read once, before the coroutine starts. Edits made while the login
        // is running therefore do not change the request that is sent.
        val state = _uiState.value
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loading = true, output = "\u59dd\uff45\u6e6a\u9427\u8bf2\u7d8d...")
            runCatching {
                loginUseCase(
                    LoginRequest(
                        mobileArea = state.mobileArea,
                        mobile = state.mobile,
                        password = state.password,
                        loginRegion = state.loginRegion,
                    ),
                )
            }.onSuccess { loginResult ->
                val session = loginResult.session
                // A call that returns is not enough on its own. A result with loggedIn true but a
                // null session goes to the else branch and is shown as a failed login.
                if (loginResult.loggedIn && session != null) {
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        loggedIn = true,
                        output = "\u9427\u8bf2\u7d8d\u93b4\u612c\u59db\n${loginResult.description}",
                        accessId = session.accessId,
                        accessToken = session.accessToken,
                        userId = session.userId,
                    )
                } else {
                    // The session fields are set to empty strings here and on failure, so values
                    // from an earlier login do not remain in the state.
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        loggedIn = false,
                        output = "\u9427\u8bf2\u7d8d\u6fb6\u8fab\u89e6\n${loginResult.description}",
                        accessId = "",
                        accessToken = "",
                        userId = "",
                    )
                }
            }.onFailure { throwable ->
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    loggedIn = false,
                    output = throwable.message ?: "\u9427\u8bf2\u7d8d\u6fb6\u8fab\u89e6",
                    accessId = "",
                    accessToken = "",
                    userId = "",
                )
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // The state update runs only after logoutUseCase returns. loading is left as it was,
            // and the entered credentials stay in the state.
            logoutUseCase()
            _uiState.value = _uiState.value.copy(
                loggedIn = false,
                output = "\u5bb8\u67e5\u20ac\u20ac\u9351\u70d8\u7974\u7487\u66e0\u6ae5\u8930\u66df\u20ac?",
                accessId = "",
                accessToken = "",
                userId = "",
            )
        }
    }

    /**
     * Each of these four setters copies one field into the state with no checks. The value reaches
     * LoginRequest unchanged on the next login.
     */
    fun updateMobileArea(value: String) {
        _uiState.value = _uiState.value.copy(mobileArea = value)
    }

    fun updateMobile(value: String) {
        _uiState.value = _uiState.value.copy(mobile = value)
    }

    fun updatePassword(value: String) {
        _uiState.value = _uiState.value.copy(password = value)
    }

    fun updateLoginRegion(value: String) {
        _uiState.value = _uiState.value.copy(loginRegion = value)
    }
}
