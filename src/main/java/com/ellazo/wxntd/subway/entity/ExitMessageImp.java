package com.ellazo.wxntd.subway.entity;

/**
 * 接口数据（Gson）
 */
public class ExitMessageImp {
}
