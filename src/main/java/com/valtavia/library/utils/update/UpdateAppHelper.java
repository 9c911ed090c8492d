/*
 * Checks a server for a newer app version and guides the user to update. The singleton keeps the
 * activity passed to loadUpdateStatusAction, and every later step uses it for dialogs, toasts and
 * intents, so that call must come first. The check posts to the given URL and compares
 * data.vsersion_code in the reply with the installed versionCode. It then either shows an update
 * dialog or a toast through mDelegate. The dialog sends the user to the download URL in another
 * app. The in-app path downloads the APK with progress, checks its package name and signature
 * against the installed app, then launches the installer.
 */
package com.valtavia.library.utils.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.valtavia.library.R;
import com.valtavia.library.base.BaseActivity;
import com.valtavia.library.base.IBaseView;
import com.valtavia.library.utils.dialog.UpdateProgreesDialog;
import com.valtavia.library.utils.dialog.UpdateTipsDialog;
import com.valtavia.library.utils.log.HHLog;
import com.valtavia.library.utils.log.JsonFormat;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAppHelper {
    private static UpdateAppHelper instance;

    /**
     * Replaced on each check; holding it in the singleton keeps that activity referenced until the
     * next call.
     */
    private BaseActivity mAct = null;
    /**
     * Optional; when null the up-to-date toast is skipped.
     */
    public IBaseView mDelegate = null;

    /**
     * Created once by showDownloadProgress; while it is non-null, further calls start no download.
     */
    private UpdateProgreesDialog mProgressDialog = null;

    private UpdateAppHelper() {
    }

    /**
     * Lazily creates the single instance with double-checked locking.
     */
    public static UpdateAppHelper getInstance() {
        if (null == instance) {
            synchronized (UpdateAppHelper.class) {
                if (null == instance) {
                    instance = new UpdateAppHelper();
                }
            }
        }
        return instance;
    }

    public void setDelegate(IBaseView delegate) {
        mDelegate = delegate;
    }

    //加载升级提示状态
    public void loadUpdateStatusAction(String url, BaseActivity act) {
        this.mAct = act;
        HttpParams params = new HttpParams();
        params.put("", "");
        // Requests are tagged with the activity so OkGo can cancel them by that tag.
        OkGo.<String>post(url)
                .tag(act)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Pretty-printing only feeds the log, so it is done off the callback
                        // thread; the parse below uses the raw body.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String result = JsonFormat.format(response.body());
                                HHLog.e(url + ">>>result：" + result);
                            }
                        }).start();

                        onRequestDataFormat(response.body());
                    }
                });

    }

    private void onRequestDataFormat(String result) {
        // Malformed JSON is only printed. A reply without a data object does nothing, so the user
        // sees no message.
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            if (null != data) {
                // optInt returns 0 when the key is missing, so such a reply never counts as newer
                // and reports up to date.
                int serverVersionCode = data.optInt("vsersion_code");
                String downloadUrl = data.optString("downloadurl");
                int localVersionCode = getVisionCode(mAct);
                if (serverVersionCode > localVersionCode) {
                    showUpdateDialog(data);
                } else {
                    if (null != mDelegate) {
                        mDelegate.showToast("当前已是最新版本！");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(JSONObject data) {
        int vsersion_code = data.optInt("vsersion_code");
        String newversion = data.optString("newversion");
        String downloadurl = data.optString("downloadurl");
        String content = data.optString("content");
        int enforce = data.optInt("enforce", 0);

        UpdateTipsDialog dialog = new UpdateTipsDialog(mAct, new UpdateTipsDialog.OnClick() {
            @Override
            public void click(View v) {
                // Any click other than the later button counts as accepting the update.
                if (v.getId() != R.id.textLater) {
                    downloadFileToWeb(downloadurl);
                }
            }
        });
        dialog.show();
        dialog.setVision("V" + newversion);
        dialog.setContent(content);
        // A value of 1 makes the update mandatory: the later button is hidden and back cannot
        // dismiss the dialog. Touches outside are ignored in both cases.
        if (enforce == 1) {
            dialog.hideUpdateLaterBtn();
            dialog.setCancelable(false);
        }
        dialog.setCanceledOnTouchOutside(false);


    }

    /**
     * Shows a non-cancelable progress dialog labeled with the version and starts the download in
     * one step.
     */
    private void showDownloadProgress(String downloadUrl, String versionName) {
        if (null == mProgressDialog) {
            mProgressDialog = new UpdateProgreesDialog(mAct);
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setTextVersion("V" + versionName);
            downloadFileAction(downloadUrl);
        }
    }

    private void downloadFileAction(String downloadUrl) {
        // The default is the public download folder. On Android 10+ without legacy storage, the
        // app's external cache is used instead, because scoped storage blocks the public path.
        String fPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            fPath = mAct.getExternalCacheDir().getAbsolutePath();
        }
        File file = new File(fPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file is saved under the fixed name updateApp.apk in the chosen folder.
        OkGo.<File>get(downloadUrl)
                .tag(mAct)
                .execute(new FileCallback(fPath, "updateApp.apk") {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        HHLog.e(">>>>>>>>>>开始下载");

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        //下载 成功
                        mAct.showToast("下载完成");
                        HHLog.e(">>>>>>>下载完成路径：" + response.body().getAbsolutePath());
                        installingAPK(response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        //下载 进度
                        HHLog.e("下载进度：" + progress.fraction * 100);
                        // fraction runs from 0 to 1; 0.374 becomes 37 after truncation.
                        mProgressDialog.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        HHLog.e(">>>>>>>>>>下载出错");
                        mAct.showToast("下载出错");
                        mProgressDialog.dismiss();
                    }
                });
    }

    private void downloadFileToWeb(String downloadUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(downloadUrl);
        intent.setData(content_url);
        // The VIEW intent opens the URL only if some app handles it. The activity is finished 500
        // ms later either way, so the app closes even when nothing opened.
        if (intent.resolveActivity(mAct.getPackageManager()) != null) {
            intent.resolveActivity(mAct.getPackageManager());
            mAct.startActivity(intent);
        }
        //退出应用
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAct.finish();
            }
        }, 500);
    }

    /**
     * 安装 apk 文件
     */
    private void installingAPK(File data) {
        // The installer starts only for an APK that passes the package and signature check;
        // otherwise the user sees the download error toast.
        if (!matchesInstalledSignature(data)) {
            mAct.showToast("下载出错");
            if (null != mProgressDialog) {
                mProgressDialog.dismiss();
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces any existing flags, so on Android 7+ only the read grant is set.
            // The installer gets a FileProvider content URI because file URIs can't be shared
            // across apps there.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 7.0中必须加上，否则会出现无法解析安装包的问题
            Uri contentUri = FileProvider.getUriForFile(mAct, "com.wt.smart_village.fileprovider", new File(data.getPath()));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Older versions accept a plain file URI; NEW_TASK is added only on this branch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(data), "application/vnd.android.package-archive");
        }
        mAct.startActivity(intent);
    }

    /**
     * 安装 apk 文件
     */
    private void installingAPKToWeb(File data) {
        if (!matchesInstalledSignature(data)) {
            mAct.showToast("下载出错");
            return;
        }
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            Uri contentUri = FileProvider.getUriForFile(mAct, "com.wt.smart_village.fileprovider", data);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8+ the app may need the unknown sources permission. The settings
                // screen is opened, but the install intent below still starts and the process is
                // then killed.
                if (!mAct.getPackageManager().canRequestPackageInstalls()) {
                    startInstallPermissionSettingActivity();
                }
            }

        } else {
            install.setDataAndType(Uri.fromFile(data), "application/vnd.android.package-archive");
        }
        mAct.startActivityForResult(install, 0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * 校验安装包与当前应用的包名及签名是否一致
     */
    @SuppressWarnings("deprecation")
    private boolean matchesInstalledSignature(File apk) {
        // Rejects a missing file, an unreadable archive, an archive without signatures, or one
        // whose package name differs from this app.
        if (null == apk || !apk.isFile()) {
            return false;
        }
        PackageManager pm = mAct.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (null == archive || null == archive.signatures || archive.signatures.length == 0
                || !mAct.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mAct.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares signatures one by one in order, so both must list the same
            // signatures in the same order.
            return null != installed.signatures && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the system screen where the user allows this app to install packages.
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mAct.startActivity(intent);
    }

    /**
     * 获取versionCode
     */
    public int getVisionCode(Context context) {
        // Returns the deprecated int versionCode, the value compared against the server's
        // vsersion_code.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }

}
