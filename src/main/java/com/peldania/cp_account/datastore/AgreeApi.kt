/*
 * Holds one mutable flag that decides whether the protocol must be shown.
 */
package com.peldania.cp_account.datastore

interface AgreeApi {
    var needShowProtocol: Boolean
}
