package app.http2;

import com.cydara.entity.HttpResult;

/**
 * 功能：HTTP请求返回的回调接口
 */

public interface HttpResultListener {

    /**
     * 收到HTTP返回包之后的回调
     * @param result HTTP返回包对象
     */
    void onRcvHttpResult(HttpResult result);
}
