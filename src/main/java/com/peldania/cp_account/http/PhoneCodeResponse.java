/*
 * Response body for a phone code request that carries a numeric id and a key; getKey and setKey
 * read and write the vKey field, and toString labels the output PhoneCodeResult.
 */
package com.peldania.cp_account.http;

import com.peldania.lib_http.HttpResponse;

public class PhoneCodeResponse extends HttpResponse {

    private int id;
    private String vKey;

    public int getId() {
        return id;
    }

    public String getKey() {
        return vKey;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        vKey = key;
    }

    @Override
    public String toString() {
        return "PhoneCodeResult{" + "id=" + id + ", vKey='" + vKey + '\'' + '}';
    }

}
