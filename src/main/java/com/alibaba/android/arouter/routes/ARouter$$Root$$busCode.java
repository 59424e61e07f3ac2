package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root index of the route group "buscode": ARouter loads the group's table on the first navigation to
 * one of its paths. One root per group, so that each group joins the app as soon as its table
 * compiles (see com.midanor.publictransport.app.RouteTables).
 */
public class ARouter$$Root$$busCode implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("busCode", ARouter$$Group$$busCode.class);
  }
}
