package com.prinodex.drarilia.core.data.account.runtime

import com.prinodex.kmpsaas.accountmgr.api.SessionProvider

class AccountSessionProvider : SessionProvider {
    private var session = AccountServiceSession()

    fun currentSession(): AccountServiceSession = session

    fun updateSession(session: AccountServiceSession) {
        this.session = session
    }

    fun clearSession() {
        session = AccountServiceSession()
    }

    override fun accessId(): String? = session.accessId.takeIf { it.isNotBlank() }

    override fun accessToken(): String? = session.accessToken.takeIf { it.isNotBlank() }
}
