// Stand-in for the update plugin's org.lzh.framework.updatepluginlib.model.Update (the real plugin
// is not served): what the parser found out about the newest version.
package org.lzh.framework.updatepluginlib.model;

public class Update {
    private String mOriginal;
    private boolean mForced;
    private boolean mIgnore;
    private String mUpdateContent;
    private long mUpdateTime;
    private String mUpdateUrl;
    private int mVersionCode;
    private String mVersionName;

    public Update(String original) {
        mOriginal = original;
    }

    public void setForced(boolean forced) {
        mForced = forced;
    }

    public boolean isForced() {
        return mForced;
    }

    /**
     * The ignore flag, update time and original reply are stored with no getters in this stub,
     * unlike the plugin's Update, which exposes them.
     */
    public void setIgnore(boolean ignore) {
        mIgnore = ignore;
    }

    public void setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    public void setUpdateUrl(String updateUrl) {
        mUpdateUrl = updateUrl;
    }

    public String getUpdateUrl() {
        return mUpdateUrl;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public String getVersionName() {
        return mVersionName;
    }
}
