// Stand-in for the update plugin's org.lzh.framework.updatepluginlib.UpdateBuilder (the real plugin
// is not served). check(): GET the check url, parse off the UI thread, and when the update's version
// code is above the installed one and the strategy agrees, show a dialog on the foreground Activity.
// Its "立即更新" hands the download url to the system (ACTION_VIEW); downloading and installing the
// APK are the device's part.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {
    private static final String TAG = "UpdateBuilder";
    private static OkHttpClient sClient;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public void check() {
        final UpdateConfig config = UpdateConfig.getConfig();
        Request request = new Request.Builder().url(config.getCheckUrl()).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "update check failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                response.close();
                final Update update;
                try {
                    update = config.getParser().parse(body);
                } catch (RuntimeException e) {
                    Log.w(TAG, "update reply not understood", e);
                    return;
                }
                if (update == null || update.getVersionCode() <= installedVersionCode(config.getContext())
                        || !config.getStrategy().isShowUpdateDialog(update)) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(config.getForegroundActivity(), update);
                    }
                });
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static int installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static void showDialog(final Activity activity, final Update update) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
                    }
                });
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
