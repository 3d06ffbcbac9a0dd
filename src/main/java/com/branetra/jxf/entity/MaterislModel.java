package com.branetra.jxf.entity;

/**
 * 物料列表适配器的类型参数
 */
public class MaterislModel {
}
