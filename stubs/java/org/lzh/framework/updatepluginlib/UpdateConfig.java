// Stand-in for the update plugin's org.lzh.framework.updatepluginlib.UpdateConfig (the real plugin
// is not served): the check settings, and the foreground Activity that the update dialog is shown on.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class UpdateConfig {
    private static UpdateConfig sConfig;

    private Context mContext;
    private String mUrl;
    private CheckEntity mCheckEntity;
    private UpdateParser mParser;
    private UpdateStrategy mStrategy;
    private Activity mForeground;

    public static synchronized UpdateConfig getConfig() {
        if (sConfig == null) {
            sConfig = new UpdateConfig();
        }
        return sConfig;
    }

    /** Keeps the context; with an Application, tracks the top-level resumed Activity. */
    public UpdateConfig init(Context context) {
        mContext = context;
        if (context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                    new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        }

                        @Override
                        public void onActivityStarted(Activity activity) {
                        }

                        @Override
                        public void onActivityResumed(Activity activity) {
                            // An activity inside a TabActivity: its top-level parent holds the window.
                            while (activity.getParent() != null) {
                                activity = activity.getParent();
                            }
                            mForeground = activity;
                        }

                        @Override
                        public void onActivityPaused(Activity activity) {
                        }

                        @Override
                        public void onActivityStopped(Activity activity) {
                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        }

                        @Override
                        public void onActivityDestroyed(Activity activity) {
                            if (activity == mForeground) {
                                mForeground = null;
                            }
                        }
                    });
        }
        return this;
    }

    public UpdateConfig url(String url) {
        mUrl = url;
        return this;
    }

    public UpdateConfig checkEntity(CheckEntity checkEntity) {
        mCheckEntity = checkEntity;
        return this;
    }

    public UpdateConfig jsonParser(UpdateParser parser) {
        mParser = parser;
        return this;
    }

    public UpdateConfig strategy(UpdateStrategy strategy) {
        mStrategy = strategy;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    /** The check entity's url when set, else the config url. */
    public String getCheckUrl() {
        if (mCheckEntity != null && mCheckEntity.getUrl() != null) {
            return mCheckEntity.getUrl();
        }
        return mUrl;
    }

    public UpdateParser getParser() {
        return mParser;
    }

    public UpdateStrategy getStrategy() {
        return mStrategy;
    }

    public Activity getForegroundActivity() {
        return mForeground;
    }
}
