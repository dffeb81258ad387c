/*
 * Empty package-private class with no fields or methods.
 */
package com.bokecc.sdk.mobile.push.core;

class PushPlaceholder {

}
