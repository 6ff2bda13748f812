/*
 * Stores sleep-monitoring EEG and other-info entities locally, then turns a finished session into
 * an uploaded report. saveSleepRecordV2 validates the stored data, builds the request parameters,
 * and starts two write tasks that share a one-slot success counter and a latch of two. A third
 * task waits on the latch and calls saveSleepRecordV3 only when the counter reached 2. uploadFile
 * counts the latch down once per call on every outcome and increments the counter only on success.
 * Each validation failure clears the stored entities, so the next session starts empty.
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
import com.valriren.talnotia.bean.LoginUser;
import com.valriren.talnotia.entity.EegEntity;
import com.valriren.talnotia.entity.OtherInfoEntity;
import com.valriren.talnotia.model.SleepMonitorRecordModel;

import app.base.BasePresenter;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.SleepMonitorView;
import app.database.EegEntityManager;
import app.database.OtherInfoManager;
import app.support.DateUtils;
import app.support.OssUploader;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class SleepRecordPresenter extends BasePresenter<SleepMonitorView> {

    /**
     * Backs all persistence and network calls; deleteAllEntity, saveEEGData and
     * saveOtherInfoEntity simply pass through to it.
     */
    public SleepMonitorRecordModel sleepModel;

    public SleepRecordPresenter() {
        this.sleepModel = new SleepMonitorRecordModel();
    }

    public void deleteAllEntity() {
        sleepModel.deleteAllEntity();
    }

    public void refreshToken(String ticket) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // The Boolean result is only logged; the view hears just that the refresh succeeded, or
        // receives the failure message.
        sleepModel.refreshToken(ticket, new UiCallback<Boolean>() {
            @Override
            public void onUiSuccess(Boolean data) {
                Boolean aBoolean = (Boolean) data;
                LogUtils.i("[SmjcPresenter] refreshToken onUiSuccess:" + aBoolean);
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onRefreshTokenSuccess();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.i("[SmjcPresenter] refreshToken onUiFailure:" + msg);
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onRefreshTokenFailure(msg);
                }
            }
        });
    }

    public void saveEEGData(EegEntity eegEntity) {
        sleepModel.saveEegEntity(eegEntity);
    }

    public void saveOtherInfoEntity(OtherInfoEntity otherInfoEntity) {
        sleepModel.saveOtherInfoEntity(otherInfoEntity);
    }

    /**
     * Reads counts, the time range and all rows from the EEG and other-info managers, so they must
     * already hold the session's data. The token is used only for saveSleepRecordV3, and code is
     * sent as deviceNumber.
     */
    public void saveSleepRecordV2(Context context, String token, String code, String deviceName) {
        LogUtils.i("[SmjcPresenter] saveSleepRecordV2 start:" + DateUtils.formatCTime(System.currentTimeMillis()));
        final long eegNum = EegEntityManager.getManager().getEegEntityNum();
        final long otherNum = OtherInfoManager.getManager().getOtherEntityNum();
        LogUtils.i("[SmjcPresenter]saveSleepRecordV2 eegNum = " + eegNum + " ,otherNum = " + otherNum);
        // No loading dialog has been shown yet, so these early failure paths report to the view
        // without hiding one.
        if (eegNum <= 0 || otherNum <= 0) {//eeg 或 other数据库中无数据，return
            LogUtils.e("[SmjcPresenter]saveSleepRecordV2 data is empty");
            deleteAllEntity();
            if (!ObjectUtils.isEmpty(mView)) {
                mView.onSaveSleepRecordFailure("睡眠监测时间较短，无法生成睡眠分析数据（请至少10分钟以上）");
            }
            return;
        }
        final long startTime = EegEntityManager.getManager().queryEegEntityMinTime();
        final long endTime = EegEntityManager.getManager().queryEegEntityMaxTime();
        LogUtils.i("[SmjcPresenter]saveSleepRecordV2 startTime = " + DateUtils.formatCTime3(startTime) + " ,endTime = " + DateUtils.formatCTime3(endTime));

        // Durations are in milliseconds against 10 * 60 * 1000 = 600000: for example, start
        // 1000000 and end 1500000 differ by 500000 and are rejected. A non-positive value from
        // either query is also rejected, and only EEG times count.
        if (startTime <= 0 || endTime <= 0 || (endTime - startTime < 10 * 60 * 1000)) {//时间小于10分钟，return
            LogUtils.e("[SmjcPresenter]saveSleepRecordV2 time is less than 10 min");
            deleteAllEntity();
            if (!ObjectUtils.isEmpty(mView)) {
                mView.onSaveSleepRecordFailure("睡眠监测时间较短，无法生成睡眠分析数据（请至少10分钟以上）");
            }
            return;
        }

        final List<EegEntity> allEegEntities = EegEntityManager.getManager().queryAllEegEntities();
        final List<OtherInfoEntity> allOtherEntities = OtherInfoManager.getManager().queryAllOtherEntities();
        LogUtils.i("[SmjcPresenter]saveSleepRecordV2 eegEntityNum = " + allEegEntities.size() + " ,otherEntityNum = " + allOtherEntities.size());
        // The full rows are checked again after the counts, so an empty query still stops the save
        // before any work starts.
        if (allEegEntities.isEmpty() || allOtherEntities.isEmpty()) {//eeg 或 other 数据为0 ，return
            LogUtils.e("[SmjcPresenter]saveSleepRecordV2 data is empty");
            deleteAllEntity();
            if (!ObjectUtils.isEmpty(mView)) {
                mView.onSaveSleepRecordFailure("睡眠监测时间较短，无法生成睡眠分析数据（请至少10分钟以上）");
            }
            return;
        }
        // This dialog is later hidden by an upload failure, by SaveSleepRecordCallback, or by an
        // interrupted wait.
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        LogUtils.i("[SmjcPresenter]saveSleepRecordV2 write local file start");
        //上传参数
        HashMap params = new HashMap<>();
        params.put("deviceNumber", code);
        params.put("deviceName", deviceName);
        // Both times are sent as decimal strings of the same millisecond values validated above.
        params.put("startTime", startTime + "");
        params.put("endTime", endTime + "");
        //存入本地文件
        Date now = new Date();
        String dateStrFolder = DateUtils.formatDate2Str(now);
        String timeStrFloder = DateUtils.formatDate2Str2(now);

        // The path depends on the last user saved as JSON in shared preferences, so that user must
        // have been stored before this runs.
        String userName = GsonUtils.fromJson(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_LAST_USER"), LoginUser.class).getUserName();
        // Both folder parts come from one Date, so they describe the same instant; the same prefix
        // is sent as fileStorageDirPath and passed to the write tasks.
        final String fileStorageDirPath = "sleep_json_data/" + userName + "/" + dateStrFolder + "/" + timeStrFloder;//正式文件存放目录

        params.put("fileStorageDirPath", fileStorageDirPath);

        // A one-element array lets the tasks and the upload listeners increment a shared value; it
        // reaches 2 only after two successful uploads.
        int[] count = new int[]{0};

        // The count of two matches the two write tasks; because uploadFile counts down on success,
        // failure and invalid files alike, the wait ends whatever the uploads do.
        CountDownLatch countDownLatch = new CountDownLatch(2);

        AppExecutors.getInstance().executeCpuTask(new EegWriteTask(this, allEegEntities, context, fileStorageDirPath, count, countDownLatch));
        AppExecutors.getInstance().executeCpuTask(new FileWriteTask(this, allOtherEntities, context, fileStorageDirPath, count, countDownLatch, 0));
        //等待2个线程完成后再执行（在子线程等待，不阻塞界面）
        AppExecutors.getInstance().executeCpuTask(() -> {
        try {
            // Blocks this worker until both tasks have counted down, whether their uploads
            // succeeded or failed.
            countDownLatch.await();
            // When fewer than two uploads succeeded, nothing more happens here, because the
            // failing upload has already hidden the dialog and reported to the view.
            if (count[0] == 2) {
                LogUtils.i("[SmjcPresenter] saveSleepRecord start");
                LogUtils.e("params", params.toString());
                sleepModel.saveSleepRecordV3(token, params, new SaveSleepRecordCallback(this));
            }
        } catch (InterruptedException e) {
            // An interrupted wait abandons the save and reports the exception message.
            if (!ObjectUtils.isEmpty(mView)) {
                mView.hideLoadingDialog();
                mView.onSaveSleepRecordFailure("生成报告上传失败：" + e.getMessage());
            }
            LogUtils.e("[SmjcPresenter] saveSleepRecordV2 error:" + e.getMessage());
        }
        });
    }

    public final void uploadFile(Context context, String fileStorageDirPath, File file, int[] count, CountDownLatch countDownLatch) {
        // The null check must come first because the other checks dereference file; a missing or
        // empty file still counts down so the waiting task is released, and the failure is posted
        // to the UI thread.
        if (file == null || 0 == file.length() || !file.exists()) {
            countDownLatch.countDown();
            LogUtils.i("[SmjcPresenter] writeJsonToEEGFile error");
            ThreadUtils.runOnUiThread(() -> {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onSaveSleepRecordFailure("生成报告失败（文件非法）！");
                }
            });
            return;
        }
        OssUploader ossUploader = new OssUploader.UploaderBuilder(context).
                objectKey(fileStorageDirPath + "/" + file.getName()).
                localFilePath(file.getPath()).build();
        ossUploader.setPushStateListener(new OssUploader.PushStateListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.i("[SmjcPresenter] upload file[" + file.getName() + "] to oss success!");
                // The increment is locked on the class because the two uploads may complete on
                // different threads, and count[0]++ alone is not atomic.
                synchronized (SleepRecordPresenter.class) {
                    count[0]++;
                }
                // Counting down after the increment makes the new value visible to the thread
                // returning from await.
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtils.e("[SmjcPresenter] upload file [" + file.getName() + "] to oss error:"
                        + (clientExcepion != null ? clientExcepion.getMessage() : null) + ", "
                        + (serviceException != null ? serviceException.getMessage() : null));
                // The latch is released before reporting, so the waiting task sees a count below 2
                // and skips the save.
                countDownLatch.countDown();
                ThreadUtils.runOnUiThread(() -> {
                    if (!ObjectUtils.isEmpty(mView)) {
                        mView.hideLoadingDialog();
                        mView.onSaveSleepRecordFailure("生成报告上传失败！");
                    }
                });
            }
        });
        ossUploader.push();
    }
}
