/*
 * Converts a list of EEG items into a FileEEGFormatBean, serializes it to JSON with Gson, and
 * writes the JSON to a file through FileDataWriter. It then hands that file to
 * SleepRecordPresenter.uploadFile, together with the cem string, the channel array and the latch
 * it was built with. As a Runnable, the task does all of this on whichever thread runs it.
 */
package app.presenter;

import android.content.Context;

import app.file.FileDataWriter;

import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.FileEEGFormatBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class EegWriteTask implements Runnable {

    public final SleepRecordPresenter presenter;
    public final List items;
    public final Context context;
    public final String cem;
    public final int[] channels;
    public final CountDownLatch latch;

    public EegWriteTask(SleepRecordPresenter presenter, List items, Context context, String cem, int[] channels, CountDownLatch latch) {
        this.presenter = presenter;
        this.items = items;
        this.context = context;
        this.cem = cem;
        this.channels = channels;
        this.latch = latch;
    }

    @Override
    public void run() {
        // Serialize the EEG items to a JSON file, then hand the file to the presenter
        FileEEGFormatBean bean = FileDataWriter.eeg2Bean(items);
        // The file is written with the application object, while the context field is only passed
        // on to uploadFile.
        File file = FileDataWriter.writeJsonToEEGFile(SApplication.getApplication(), GsonUtils.toJson(bean));
        LogUtils.i("[SmjcPresenter] writeJsonToEEGFile end");
        // This task never counts the latch down itself; anything waiting on it depends on what
        // uploadFile does.
        presenter.uploadFile(context, cem, file, channels, latch);
    }
}
