package com.obdera.dlnet.mivonix;

/**
 * Plain JSON body of the gateway's own key and time requests; Gson writes the field names as they
 * stand.
 */
public class ParamsBean {

    private String domain;
    private Object params;
    private String appType;
    private String platform;
    private String appVersion;
    private String resourcePath;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }
}
