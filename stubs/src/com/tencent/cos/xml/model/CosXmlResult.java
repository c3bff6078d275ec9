// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): the service's answer to a request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;

    public String printResult() {
        return httpCode + " " + httpMessage;
    }
}
