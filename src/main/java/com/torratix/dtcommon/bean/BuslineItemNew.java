/*
 * Wraps a list of map-service BusLineItem results in one object; the list reference is stored and
 * returned as given, with no copy and no null check.
 */
package com.torratix.dtcommon.bean;

import com.amap.api.services.busline.BusLineItem;

import java.util.List;

public class BuslineItemNew {

	private List<BusLineItem> busLineItemList;

	public BuslineItemNew(List<BusLineItem> busLineItemList) {
		super();
		this.busLineItemList = busLineItemList;
	}

	public List<BusLineItem> getBusLineItemList() {
		return busLineItemList;
	}

	public void setBusLineItemList(List<BusLineItem> busLineItemList) {
		this.busLineItemList = busLineItemList;
	}

}
