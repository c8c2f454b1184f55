/*
 * Application class that sets global defaults and starts the third-party SDKs once per process. A
 * static block turns on vector drawable support and sets the default initializer, header and
 * footer for every SmartRefreshLayout before onCreate runs. onCreate stores the application
 * context, registers the WeChat API, installs the system-trust SSL factory, starts MobSDK and
 * push, and attaches a MobLink scene listener. The listener writes each restored scene's pid
 * parameter into the static code field that getCode returns. The agreement flag is kept in
 * preferences through SPStaticUtils.
 */
package com.pelsaren.qczzhsy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelsaren.qczzhsy.ui.activity.RegisterActivity;
import com.pelsaren.qczzhsy.utils.SPStaticUtils;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class QcApp extends MultiDexApplication {
    /**
     * Preference key under which setIsAgree writes the user's agreement flag and getIsAgree reads
     * it back.
     */
    private static final String IS_AGREE = "isAgree";
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";//替换为自己的appid
    public final static String APP_Secret = "YOUR_WECHAT_APP_SECRET";
    /**
     * Push registration id; it stays null until the MobPush callback in onCreate delivers it, so
     * readers must handle null.
     */
    public static String pushRid;
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    public static IWXAPI api;
    /**
     * Holds the pid parameter of the latest restored MobLink scene; it starts empty and is
     * overwritten on every restore.
     */
    private static String code = "";

    public static String getCode() {
        return code;
    }

    public static void setCode(String code) {
        QcApp.code = code;
    }

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // This runs when the class loads, so these defaults are in place before any refresh layout
        // is inflated: auto load-more is on, over-scroll drag is off with bounce on, and load-more
        // is allowed on short lists.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                // 开启全局加载更多功能
                layout.setEnableAutoLoadMore(true);
                //是否启用越界拖动
                layout.setEnableOverScrollDrag(false);
                //是否启用越界回弹
                layout.setEnableOverScrollBounce(true);
                //是否在列表不满一页时候开启上拉加载功能
                layout.setEnableLoadMoreWhenContentNotFull(true);
                //是否在刷新完成时滚动列表显示新的内容
                layout.setEnableScrollContentWhenRefreshed(true);
                //全局设置主色调
                layout.setPrimaryColorsId(android.R.color.white, android.R.color.holo_blue_dark);
            }
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(android.R.color.white, android.R.color.holo_blue_dark);
                // Each new layout gets a classic header drawn fixed behind the content, and its
                // primary colours are set again here to match the initializer.
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    public static void setIsAgree(boolean isAgree) {
        SPStaticUtils.put(IS_AGREE, isAgree);
    }

    public static boolean getIsAgree() {
        return SPStaticUtils.getBoolean(IS_AGREE);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
        // This runs before the SDK initialisation below, so HttpsURLConnection instances created
        // after this point use the new default factory.
        QcApp.installDefaultSSLSocketFactory();
        //在此初始化MobSDK
        MobSDK.init(this);

        // The callback is asynchronous: pushRid is filled only when it fires, which may be after
        // onCreate returns.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String rid) {
                Log.e("TG", "onCallback: " + rid);
                pushRid = rid;
            }
        });

        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        MobLink.setRestoreSceneListener(new QcApp.SceneListener());
        MultiDex.install(this);
    }

    /**
     * Inner, non-static listener registered with MobLink; it maps a restored scene to the activity
     * class to open.
     */
    class SceneListener implements RestoreSceneListener {

        //还原一个场景
        @Override
        public Class<? extends Activity> willRestoreScene(Scene scene) {
            //通过scene.getParams()可以获取创建场景时添加的参数
            //拿取参数
            QcApp.setCode((String) scene.getParams().get("pid"));
            // The pid is saved before the path check, so every restored scene replaces code, even
            // one whose path is not matched.
            String path = scene.getPath();
            if (path.equals("user/register")) {
                return RegisterActivity.class;
            }
            // Any path other than user/register yields null, so this listener picks no activity
            // for it.
            return null;
        }

        //场景还原完成后回调
        @Override
        public void completeRestore(Scene scene) {

        }

        //找不到场景时回调
        @Override
        public void notFoundScene(Scene scene) {
        }
    }

    /**
     * 使用系统默认的证书校验设置全局SSL工厂
     */
    public static void installDefaultSSLSocketFactory() {
        // Builds a TLS context from the platform's default trust managers and makes it
        // HttpsURLConnection's default factory. Any exception is swallowed, and because the
        // default is set only in the last step, the previous factory then stays in place.
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, trustManagers, new SecureRandom());

            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取全局context
     */
    public static Context getAppContext() {
        return context;
    }

}
