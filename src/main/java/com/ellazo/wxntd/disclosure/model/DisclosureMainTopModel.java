package com.ellazo.wxntd.disclosure.model;

/**
 * 爆料首页顶部的栏目（{id, name}）；调用者只数栏目，不读字段
 */
public class DisclosureMainTopModel {
}
