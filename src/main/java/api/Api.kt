/*
 * Combines the auth, user, device and service API groups into one interface, so a single
 * implementation serves all four.
 */
package api

import com.prinodex.kmpsaas.accountmgr.api.group.AuthApi
import com.prinodex.kmpsaas.accountmgr.api.group.DeviceApi
import com.prinodex.kmpsaas.accountmgr.api.group.ServiceApi
import com.prinodex.kmpsaas.accountmgr.api.group.UserApi

interface Api : AuthApi, UserApi, DeviceApi, ServiceApi
