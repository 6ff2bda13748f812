/*
 * Runnable that turns a list of other-info entities into a FileOtherInfoEntityBean, writes that
 * bean as JSON to a file through FileDataWriter, and then hands the file to the presenter's
 * uploadEegFile. The counter array and the latch are passed through untouched, so the upload step
 * can record its outcome in state shared with other tasks.
 */
package app.presenter;

import android.content.Context;

import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.FileOtherInfoEntityBean;

import app.file.FileDataWriter;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class OtherInfoWriteTask implements Runnable {

    public final MainPresenter presenter;
    public final List entities;
    public final Context context;
    public final String dirPath;
    /**
     * Both the single-element counter and the latch belong to the caller; this task never reads or
     * changes them itself.
     */
    public final int[] counter;
    public final CountDownLatch latch;

    public OtherInfoWriteTask(MainPresenter presenter, List entities, Context context, String dirPath, int[] counter, CountDownLatch latch) {
        this.presenter = presenter;
        this.entities = entities;
        this.context = context;
        this.dirPath = dirPath;
        this.counter = counter;
        this.latch = latch;
    }

    @Override
    public void run() {
        final FileOtherInfoEntityBean fileOtherInfoEntityBean = FileDataWriter.otherInfo2Bean(entities);
        final File file = FileDataWriter.writeJsonToOtherInfoFile(SApplication.getApplication(), GsonUtils.toJson(fileOtherInfoEntityBean));
        LogUtils.i("[MainPresenter] writeJsonToOtherInfoFile end");
        presenter.uploadEegFile(context, dirPath, file, counter, latch);
    }
}
