package com.dorledex.gamecenter.utils;

/**
 * 游戏中心日志（同 util.LogUtill）
 */
public class LogUtill extends com.ellazo.wxntd.util.LogUtill {
}
