/*
 * Handles user-level server calls through a UserModel and drives the sleep-record save, which
 * combines local database rows, file writing, object-storage upload and a final request. The plain
 * calls (user info, CES recommendation, latest app version) show the dialog, call the model, then
 * hide the dialog and notify the view. saveSleepRecordV2 checks the cached EEG and other-info
 * rows, builds the request parameters, and hands the rows to two tasks that share an int counter
 * and a CountDownLatch of two. uploadEegFile takes the same kind of counter and latch: it adds one
 * on a successful upload and counts the latch down once in every case. A third task waits on the
 * latch and submits the record only when the counter reaches two.
 */
package app.presenter;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.core.utils.ThreadUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.AppUpdateBean;
import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.bean.LoginUser;
import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.entity.EegEntity;
import com.valriren.talnotia.entity.OtherInfoEntity;
import com.valriren.talnotia.model.UserModel;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.base.BasePresenter;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.MainView;
import app.database.EegEntityManager;
import app.database.OtherInfoManager;
import app.support.DateUtils;
import app.support.OssUploader;

public final class MainPresenter extends BasePresenter<MainView> {

    /**
     * Shared by the plain requests and by the sleep-record save. It is public and non-final.
     */
    public UserModel model;

    public MainPresenter() {
        model = new UserModel();
    }

    //获取用户信息
    public void getUserInfo(String auth) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        model.getUserInfo(auth, new UiCallback<LoginUserInfo>() {
            @Override
            public void onUiSuccess(LoginUserInfo view) {
                LoginUserInfo loginUserInfo = (LoginUserInfo)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUserInfoSuccess(loginUserInfo);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                // Unlike the other failures here, this one is logged, and the view gets no failure
                // callback; only the dialog is hidden.
                LogUtils.e("getUserInfo error: code = " + code + ", msg = " + msg);
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                }
            }
        });
    }

    //获取CES推荐
    public void getCESRecommend(String auth) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        model.getCESRecommend(auth, new UiCallback<CESRecommendInfo>() {
            @Override
            public void onUiSuccess(CESRecommendInfo view) {
                CESRecommendInfo cesRecommendInfo = (CESRecommendInfo)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    // The CESRecommendInfo from the response is forwarded unchanged once the
                    // dialog is hidden.
                    mView.onGetCESRecommendSuccess(cesRecommendInfo);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
               if (!ObjectUtils.isEmpty(mView)) {
                   mView.hideLoadingDialog();
                   mView.onGetCESRecommendFailed(msg);
               }
            }
        });
    }

    //获取最新APP版本
    public void getLatestAppVersion(String auth) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // auth is the only input. The AppUpdateBean is passed to the view as received, with no
        // version comparison in this presenter.
        model.getLatestAppVersion(auth, new UiCallback<AppUpdateBean>() {
            @Override
            public void onUiSuccess(AppUpdateBean view) {
                AppUpdateBean appUpdateBean = (AppUpdateBean)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetLatestAppVersionSuccess(appUpdateBean);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetLatestAppVersionFailed(msg);
                }
            }
        });
    }

    //保存睡眠数据 - 版本2
    public void saveSleepRecordV2(Context context, String auth,
                                  String deviceNumber, String deviceName) {
        // Reads the cached EEG and other-info rows and rejects sessions shorter than ten minutes.
        // It then writes and uploads two files in parallel and saves the record only after both
        // uploads succeed. A worker thread waits until both files have released the latch.
        LogUtils.i("[MainPresenter] saveSleepRecordV2 start:" +
                DateUtils.formatCTime(System.currentTimeMillis()));
        //1-1. 获取脑点数和其他数据条数
        long eegEntityNum = EegEntityManager.getManager().getEegEntityNum();
        long otherEntityNum = OtherInfoManager.getManager().getOtherEntityNum();
        //1-2. 判断数据是否为空
        if (eegEntityNum <= 0 || otherEntityNum <= 0) {
            LogUtils.e("[MainPresenter]saveSleepRecordV2 data is empty");
            // Both checks on counts and times clear the cache through deleteAllEntity before
            // reporting; the empty-list exit further down does not.
            deleteAllEntity();
            if (!ObjectUtils.isEmpty(mView)) {
                mView.onSaveSleepRecordFailure("睡眠监测时间较短，无法生成睡眠分析数据（请至少10分钟以上）");
            }
            return;
        }
        //1-3. 获取当前最大最小时间戳
        long minT = EegEntityManager.getManager().queryEegEntityMinTime();
        long maxT = EegEntityManager.getManager().queryEegEntityMaxTime();
        // A zero or negative timestamp counts as missing. The span must be at least 600000 ms. For
        // example, minT 1000 and maxT 500000 give 499000, which is under the limit, so the save is
        // rejected.
        if (minT <= 0 || maxT <= 0 || (maxT - minT) < 10*60*1000) {
            LogUtils.e("[MainPresenter]saveSleepRecordV2 time is less than 10 min");
            deleteAllEntity();
            if (!ObjectUtils.isEmpty(mView)) {
                mView.onSaveSleepRecordFailure("睡眠监测时间较短，无法生成睡眠分析数据（请至少10分钟以上）");
            }
            return;
        }
        //1-4. 获取所有脑点实体
        List<EegEntity> eegEntityList = EegEntityManager.getManager().queryAllEegEntities();
        //1-5. 获取所有其他信息实体
        List<OtherInfoEntity> otherInfoEntityList = OtherInfoManager.getManager().queryAllOtherEntities();
        // The lists are checked again because they are read separately from the counts taken
        // above.
        if (eegEntityList.isEmpty() || otherInfoEntityList.isEmpty()) {
            LogUtils.e("[MainPresenter]saveSleepRecordV2 data is empty");
            if (!ObjectUtils.isEmpty(mView)) {
                mView.onSaveSleepRecordFailure("睡眠监测时间较短，无法生成睡眠分析数据（请至少10分钟以上）");
            }
            return;
        }
        // The dialog appears only after every early exit, so none of those exits has to hide it.
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        LogUtils.i("[MainPresenter]saveSleepRecordV2 write local file start");
        //1-6. 准备两个线程写文件数据
        HashMap<String, String> sendParams = new HashMap<>();
        sendParams.put("deviceNumber", deviceNumber);
        sendParams.put("deviceName", deviceName);
        // Both timestamps come from the EEG rows only and are sent as decimal strings.
        sendParams.put("startTime", "" + minT);
        sendParams.put("endTime", "" + maxT);

        Date curDate = new Date();
        String curDateStr = DateUtils.formatDate2Str(curDate);
        String curTimeStr = DateUtils.formatDate2Str2(curDate);
        // The path has the form sleep_json_data/user name/date/time. The user name is parsed from
        // the LoginUser JSON stored under SP_KEY_LAST_USER.
        String fileDirPath = "sleep_json_data/" +
                GsonUtils.fromJson(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_LAST_USER"),
                        LoginUser.class).getUserName() +
                "/" + curDateStr + "/" + curTimeStr;
        // The same directory string is given to both write tasks and sent in the request.
        sendParams.put("fileStorageDirPath", fileDirPath);
        //1-7. 每个文件都写完才能去调用保存数据
        int[] writeResultRet = new int[]{0};
        // The count is two, one per file. Each file's path must count down exactly once, otherwise
        // await below never returns.
        final CountDownLatch countDownLatch = new CountDownLatch(2);
        //写脑电文件线程
        FileWriteTask eegFileWriteTask = new FileWriteTask(this, eegEntityList,
                context, fileDirPath, writeResultRet, countDownLatch, 1);
        AppExecutors.getInstance().executeCpuTask(eegFileWriteTask);
        //写其他数据文件线程
        OtherInfoWriteTask otherInfoWriteTask = new OtherInfoWriteTask(this,
                otherInfoEntityList, context, fileDirPath, writeResultRet, countDownLatch);
        AppExecutors.getInstance().executeCpuTask(otherInfoWriteTask);
        //1-8. 等待两个任务执行完毕（在子线程等待，不阻塞界面）
        AppExecutors.getInstance().executeCpuTask(() -> {
        try {
            countDownLatch.await();
            // Exactly 2 means both files uploaded. uploadEegFile reports its own failures to the
            // view, so the else branch below only hides the dialog.
            if (writeResultRet[0] == 2) {
                LogUtils.e("params", sendParams.toString());
                // The parameters are logged and the record is submitted; SaveRecordCallback hides
                // the dialog and reports the outcome.
                model.saveSleepRecordV3(auth, sendParams, new SaveRecordCallback(this));
            } else {
                // Posted to the UI thread because this branch runs on the pool thread.
                ThreadUtils.runOnUiThread(() -> {
                    if (!ObjectUtils.isEmpty(mView)) {
                        mView.hideLoadingDialog();
                    }
                });
            }
        } catch (InterruptedException e) {
            LogUtils.e("[MainPresenter] saveSleepRecordV2 error:" + e.getMessage());
            // Interruption ends the wait without submitting the record.
            if (!ObjectUtils.isEmpty(mView)) {
                mView.hideLoadingDialog();
            }
        }
        });
    }

    //删除缓存实体
    public void deleteAllEntity() {
        // Delegates to the model; saveSleepRecordV2 calls it on its count and time checks.
        model.deleteAllEntity();
    }

    //上传数据文件到OSS，成功时计数，无论成败都释放一次等待
    public final void uploadEegFile(Context context, String prefix, File file,
                                    int[] writeResultRet, CountDownLatch cdl) {
        // A null, empty or missing file still counts the latch down once, so the waiting task is
        // released with the counter unchanged.
        if (file == null || file.length() == 0 || !file.exists()) {
            cdl.countDown();
            LogUtils.i("[MainPresenter] writeJsonToEEGFile error");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!ObjectUtils.isEmpty(mView)) {
                        mView.onSaveSleepRecordFailure("无法加载数据文件，上传失败");
                    }
                }
            });
            return;
        }
        // The object key is prefix, a slash, then the file name; for example, prefix a/b and file
        // eeg.json give a/b/eeg.json.
        OssUploader ossUploader = new OssUploader.UploaderBuilder(context)
                .objectKey(prefix + "/" + file.getName())
                .localFilePath(file.getPath())
                .build();
        ossUploader.setPushStateListener(new OssUploader.PushStateListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.i("[MainPresenter] upload file[" + file.getName() + "] to oss success!");
                // Locking on the class object means two uploads finishing at once cannot lose an
                // increment.
                synchronized (MainPresenter.class) {
                    writeResultRet[0] = writeResultRet[0] + 1;
                }
                // The latch is counted down after the increment, so the waiting task sees the new
                // count once await returns.
                cdl.countDown();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                   ServiceException serviceException) {
                LogUtils.e("[MainPresenter] upload file [" + file.getName() + "] to oss error:" +
                        (clientException != null ? clientException.getMessage() : null) + ", " + (serviceException != null ? serviceException.getMessage() : null));
                // Failure counts down without incrementing, and the message to the view is posted
                // to the UI thread separately.
                cdl.countDown();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!ObjectUtils.isEmpty(mView)) {
                            mView.onSaveSleepRecordFailure("上传数据失败");
                        }
                    }
                });
            }
        });
        // Starts the upload; its outcome arrives only through the listener set above.
        ossUploader.push();
    }
}
