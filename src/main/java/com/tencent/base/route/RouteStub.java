package com.tencent.base.route;

/**
 * Package-private class that declares no fields or methods.
 */
class RouteStub {

}
