/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.pelsaren.qczzhsy.model;

public class ProductListData {

}
