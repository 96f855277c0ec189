package com.mitezo.classes.entity;

/**
 * The keep list of one account. error_code is 0 when the list could be read.
 */
public class VideoKeepTotalBean extends BasePageBean<VideoKeepBean> {
    private int error_code;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }
}
