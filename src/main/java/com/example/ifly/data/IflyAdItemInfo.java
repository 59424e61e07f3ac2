package com.example.ifly.data;

import ia.AdItem;

/**
 * Declares no members and behaves exactly as AdItem under its own type name.
 */
public class IflyAdItemInfo extends AdItem {

}
