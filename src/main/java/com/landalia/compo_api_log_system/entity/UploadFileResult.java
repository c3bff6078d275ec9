package com.landalia.compo_api_log_system.entity;

/**
 * Reply of a file upload: the server's resource id of the stored file is in data.resId.
 */
public class UploadFileResult {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String resId;

        @Override
        public String toString() {
            return "DataBean{resId='" + resId + "'}";
        }
    }

    @Override
    public String toString() {
        return "UploadFileResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
