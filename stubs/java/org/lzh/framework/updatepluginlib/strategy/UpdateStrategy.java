// Stand-in for the update plugin's org.lzh.framework.updatepluginlib.strategy.UpdateStrategy (the
// real plugin is not served). Only isShowUpdateDialog is consulted: downloading and installing are
// left to the device.
package org.lzh.framework.updatepluginlib.strategy;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {
    boolean isShowUpdateDialog(Update update);

    boolean isAutoInstall();

    boolean isShowDownloadDialog();
}
