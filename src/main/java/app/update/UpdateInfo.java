/*
 * Holds one update-check result as the raw strings UpdateInfoParser copies in. versionCode
 * defaults to "0" and the other fields to null. Callers parse versionCode and ignoreDay as numbers
 * and compare updateFlag with "0" and "2".
 */
package app.update;

public class UpdateInfo {
    private String versionCode = "0";
    private String versionName;
    private String info;
    private String downloadPath;
    private String updateFlag;
    private String ignoreDay;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getIgnoreDay() {
        return ignoreDay;
    }

    public void setIgnoreDay(String day) {
        this.ignoreDay = day;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getInfo() {
        return this.info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDownloadPath() {
        return this.downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getUpdateFlag() {
        return this.updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }
}
