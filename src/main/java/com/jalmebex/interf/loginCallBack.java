package com.jalmebex.interf;

/**
 * 登陆请求的回调接口
 */
public interface loginCallBack {
    /**
     * Reports whether a login attempt succeeded, apart from UseVeldetraCallBack.
     */
    void loginIsok();
    void loginIsfail();

}
