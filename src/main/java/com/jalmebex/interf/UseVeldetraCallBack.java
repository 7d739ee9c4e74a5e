/*
 * Callbacks that report upload success, failure or connection error, the outcome of a news update,
 * and LiveIsStop.
 */
package com.jalmebex.interf;

/**
 * 使用前台Spestream的回调接口
 */
    public interface UseVeldetraCallBack {

        void LiveIsStop();
        void uploadIsOk();
        void uploadIsfail();
        void uploadConnectError();
        void updateNewsMessageSuccess();
        void updateNewsMessageFail();
    }
