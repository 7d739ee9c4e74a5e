package com.dorledex.gamecenter.utils;

/**
 * Gson 解析（同 subway.util.JSONUtils）
 */
public class JSONUtils extends com.ellazo.wxntd.subway.util.JSONUtils {
}
