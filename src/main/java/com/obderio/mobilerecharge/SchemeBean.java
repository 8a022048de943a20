package com.obderio.mobilerecharge;

/**
 * Empty class: no fields or methods, so instances carry no data.
 */
public class SchemeBean {
}
