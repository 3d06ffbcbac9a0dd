// Stand-in for the update plugin's org.lzh.framework.updatepluginlib.model.CheckEntity (the real
// plugin is not served): the url to check, used instead of UpdateConfig.url when set.
package org.lzh.framework.updatepluginlib.model;

public class CheckEntity {
    private String mUrl;

    public CheckEntity setUrl(String url) {
        mUrl = url;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }
}
