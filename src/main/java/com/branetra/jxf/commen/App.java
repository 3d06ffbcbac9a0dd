/*
 * Sets up process-wide services when the application starts: OkGo networking, the image loader,
 * the map SDK, push, crash reporting, and an update checker. The update checker fetches the server
 * version record, turns its "data" field into a VersionInfo, and compares it with the installed
 * version code. The result is stored in the static versionIsNew flag, which other code can read
 * after the check has run. Each setup step runs once per process, before any activity is created.
 */
package com.branetra.jxf.commen;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.branetra.jxf.callback.GsonUtils;
import com.branetra.jxf.entity.VersionInfo;
import com.branetra.jxf.utils.HUtil;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONException;
import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class App extends Application {

    /**
     * 是否是最新版本
     */
    public static boolean versionIsNew = true;

    @Override
    public void onCreate() {
        super.onCreate();
        initOkhttp(this);
        initImageLoader(this);
        // The map SDK is initialized with the application Context so that map views created later
        // can use it.
        SDKInitializer.initialize(this);
        //极光推送
        JPushInterface.setDebugMode(true);
        // Debug mode is set first so that logging covers the push init call itself.
        JPushInterface.init(this);
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //版本检测
        initVersionCheck();
    }


    /**
     * OkGo.init must run before getInstance is configured; each timeout is 60 * 1000 = 60000 ms,
     * applied to every request unless a request sets its own.
     */
    private void initOkhttp(App app) {
        /*--------------网络初始化-----------*/
        HttpHeaders headers = new HttpHeaders();
        headers.put("commonHeaderKey1", "commonHeaderValue1");    //header不支持中文，不允许有特殊字符
        headers.put("commonHeaderKey2", "commonHeaderValue2");
        HttpParams params = new HttpParams();
        params.put("commonParamsKey1", "commonParamsValue1");     //param支持中文,直接传,不要自己编码
        params.put("commonParamsKey2", "这里支持中文参数");
        //必须调用初始化
        OkGo.init(this);
        //以下设置的所有参数是全局参数,同样的参数可以在请求的时候再设置一遍,那么对于该请求来讲,请求中的参数会覆盖全局参数
        OkGo.getInstance()
                .debug("OkGo")
                .setConnectTimeout(60 * 1000)  //全局的连接超时时间
                .setReadTimeOut(60 * 1000)     //全局的读取超时时间
                .setWriteTimeOut(60 * 1000)    //全局的写入超时时间

                .setCookieStore(new MemoryCookieStore())        //cookie使用内存缓存（app退出后，cookie消失）
                .setCookieStore(new PersistentCookieStore());        //cookie持久化存储，如果cookie不过期，则一直有效
    }


    /**
     * 网络图片初始化
     *
     * @param context
     */
    private void initImageLoader(Context context) {

        // Worker priority is NORM_PRIORITY - 2 = 5 - 2 = 3, so image loading yields to the UI
        // thread; LIFO loads the most recently requested images first, which suits fast-scrolling
        // lists.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())// 将保存的时候的URI名称用MD5 加密
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(ImageOpterHelper.getImgOptions())
                .build();
        // Must finish before any screen asks ImageLoader to display an image, which is why it runs
        // in onCreate.
        ImageLoader.getInstance().init(configuration);
    }


    /**
     * 获取App包名
     *
     * @param context
     */
    public static String getAppPackageName(Context context) {
        // Returns the package name of the Context given, so the caller chooses which Context is
        // asked.
        String pkName = context.getPackageName();
        return pkName;
    }


    /**
     * 版本管理
     */
    private void initVersionCheck() {
        // The check URL built from Paramas, SERVICE_HEADER + VERSION, gives the same address as
        // the literal url passed here.
        UpdateConfig.getConfig()
                .init(App.this)
                .url("http://app-server.example/app.php?s=/index/version")
                .checkEntity(new CheckEntity().setUrl(Paramas.SERVICE_HEADER + Paramas.VERSION))
                .jsonParser(new UpdateParser() {
                    @Override
                    public Update parse(String s) {
                        Update update = null;
                        try {
                            // If the reply is not JSON or has no "data" field, a JSONException is
                            // caught below and parse returns null.
                            JSONObject jsonObject = new JSONObject(s);

                            VersionInfo versionInfo = GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<VersionInfo>() {
                            }.getType());

                            // The installed versionCode is read through HUtil and then compared
                            // with the server record.
                            int nowVersion = HUtil.getVersion(getApplicationContext()).versionCode;
                            // For example, a server version_code of 12 with an installed 12 gives
                            // true; a server value of 13 gives false.
                            versionIsNew = versionInfo.getVersion_code() <= nowVersion;

                            // The constructor takes the installed version code as a string; the
                            // server's code and name are set separately below.
                            update = new Update(nowVersion + "");
                            update.setForced(versionInfo.isForced_update());
                            update.setIgnore(true);
                            update.setUpdateContent(versionInfo.getAndroid_content());
                            update.setUpdateTime(System.currentTimeMillis());
                            // The download URL is FORMAL_URL with the server's file path appended,
                            // and FORMAL_URL has no trailing slash.
                            update.setUpdateUrl(Paramas.FORMAL_URL + versionInfo.getFile());
                            update.setVersionCode(versionInfo.getVersion_code());
                            update.setVersionName(versionInfo.getAndroid_num());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return update;
                    }
                })
                .strategy(new UpdateStrategy() {
                    // Every method returns true, so an update dialog and a download dialog are
                    // always shown and the package installs automatically once downloaded.
                    @Override
                    public boolean isShowUpdateDialog(Update update) {
                        return true;
                    }

                    @Override
                    public boolean isAutoInstall() {
                        return true;
                    }

                    @Override
                    public boolean isShowDownloadDialog() {
                        return true;
                    }
                });
    }


}
