package com.obdera.framework.net.model;

/**
 * Base of the singletons that build a request type's URL and params (getUrl, getPostUrl,
 * buildParams in the subclasses).
 */
public abstract class BaseModelFactory {
}
