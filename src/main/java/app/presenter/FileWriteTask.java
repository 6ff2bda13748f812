/*
 * Runs on a worker thread, writing a list of items to a JSON file and passing that file to a
 * presenter's upload method. The type field picks the path. TYPE_OF_SLEEP builds a
 * FileOtherInfoEntityBean and calls SleepRecordPresenter.uploadFile, while any other type builds
 * an EEG bean and calls MainPresenter.uploadEegFile. Both paths pass on context, cem, channels and
 * latch unchanged.
 */
package app.presenter;

import android.content.Context;

import app.base.BasePresenter;
import app.file.FileDataWriter;

import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.FileEEGFormatBean;
import com.valriren.talnotia.bean.FileOtherInfoEntityBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class FileWriteTask implements Runnable {

    /**
     * Only this value has its own case; every other int falls through to the default EEG path.
     */
    public final static int TYPE_OF_SLEEP = 0;
    public final int type;
    /**
     * Held as a raw BasePresenter and cast in run. A target whose class does not match the type
     * therefore fails with ClassCastException only once the task runs.
     */
    public final BasePresenter target;
    public final List items;
    public final Context context;
    public final String cem;
    public final int[] channels;
    public final CountDownLatch latch;

    public FileWriteTask(BasePresenter target, List items, Context context, String cem,
                         int[] channels, CountDownLatch latch, int type) {
        this.type = type;
        this.target = target;
        this.items = items;
        this.context = context;
        this.cem = cem;
        this.channels = channels;
        this.latch = latch;
    }

    @Override
    public void run() {
        switch (this.type) {
            case TYPE_OF_SLEEP: {
                SleepRecordPresenter presenter = (SleepRecordPresenter) this.target;
                FileOtherInfoEntityBean bean = FileDataWriter.otherInfo2Bean(items);
                File file = FileDataWriter.writeJsonToOtherInfoFile(SApplication.getApplication(), GsonUtils.toJson(bean));
                LogUtils.i("[SmjcPresenter] writeJsonToOtherInfoFile end");
                presenter.uploadFile(context, cem, file, channels, latch);
                break;
            }
            // For example, type 1 takes this branch, so target must be a MainPresenter.
            default: {
                // Any other type writes EEG data for the main presenter
                MainPresenter presenter = (MainPresenter) this.target;
                FileEEGFormatBean bean = FileDataWriter.eeg2Bean(items);
                File file = FileDataWriter.writeJsonToEEGFile(SApplication.getApplication(), GsonUtils.toJson(bean));
                LogUtils.i("[MainPresenter] writeJsonToEEGFile end");
                presenter.uploadEegFile(context, cem, file, channels, latch);
                break;
            }
        }

    }
}
