/*
 * Declares an ad item type that adds nothing to AdItem.
 */
package com.example.ifly.data;

import ads.AdItem;

public class IflyAdItemInfo extends AdItem {

}
