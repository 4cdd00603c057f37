package com.soltatia.qimingdao.util;

/**
 * 占位符
 */
public class Placeholder {

}
