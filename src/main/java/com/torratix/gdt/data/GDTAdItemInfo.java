/*
 * Subclass of AdItem that adds no fields or methods.
 */
package com.torratix.gdt.data;

import ads.AdItem;

public class GDTAdItemInfo extends AdItem {

}
