/*
 * Turns cached EEG and sensor rows into upload beans grouped by time frame, then writes text into
 * a sleep_json folder under the app's private files directory. eeg2Bean and otherInfo2Bean run the
 * same grouping loop over different row types. The JSON strings made from those beans go to fixed
 * file names through writeFile, which overwrites the data files and appends to the log.
 */
package app.file;

import android.content.Context;

import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.bean.FileEEGFormatBean;
import com.valriren.talnotia.bean.FileOtherInfoEntityBean;
import com.valriren.talnotia.entity.EegEntity;
import com.valriren.talnotia.entity.OtherInfoEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠数据写文件：把本地缓存的数据行按帧（30秒一帧，从第一行起算，帧号从1开始）分组，
 * 转成上传用的JSON文件。帧内 order_num 从1递增，time 为毫秒时间戳。
 */
public final class FileDataWriter {

    /**
     * 30 000 ms per frame; changing it changes every frame number in the written files.
     */
    public static final long FRAME_MILLIS = 30 * 1000L;
    public static final String EEG_FILE_NAME = "eeg_data.json";
    public static final String OTHER_INFO_FILE_NAME = "other_info.json";
    public static final String LOG_FILE_NAME = "sleep_monitor_log.txt";

    public static FileEEGFormatBean eeg2Bean(List<EegEntity> entities) {
        FileEEGFormatBean bean = new FileEEGFormatBean();
        List<FileEEGFormatBean.EEGBean> frames = new ArrayList<>();
        bean.setEeg_1(frames);
        if (entities == null || entities.isEmpty()) {
            return bean;
        }
        // Frame numbers are relative to the first row, so the list is expected in ascending
        // timestamp order. A row earlier than the first gives a negative offset, and integer
        // division rounds toward zero, so rows up to 29 999 ms earlier still land in frame 1.
        long first = entities.get(0).getTimestamp();
        FileEEGFormatBean.EEGBean frame = null;
        long frameNo = 0;
        for (EegEntity entity : entities) {
            long no = (entity.getTimestamp() - first) / FRAME_MILLIS + 1;
            // A new frame starts whenever the number differs from the previous row's, e.g. offsets
            // 0, 29 999 and 30 000 ms give frames 1, 1 and 2. Rows that return to an earlier
            // number open a second frame with that number instead of joining the first, and a gap
            // over 30 s skips numbers, so frame 1 can be followed by frame 3.
            if (frame == null || no != frameNo) {
                frameNo = no;
                frame = new FileEEGFormatBean.EEGBean();
                frame.setFrame(String.valueOf(no));
                frame.setData(new ArrayList<>());
                frames.add(frame);
            }
            FileEEGFormatBean.EEGBean.FrameBean data = new FileEEGFormatBean.EEGBean.FrameBean();
            data.setEeg_data_1(entity.getEeg_data_1());
            // flag is written as the constant 0 for every row.
            data.setFlag("0");
            // order_num counts the rows already in this frame, so it restarts at 1 in each new
            // frame.
            data.setOrder_num(String.valueOf(frame.getData().size() + 1));
            data.setTime(String.valueOf(entity.getTimestamp()));
            frame.getData().add(data);
        }
        return bean;
    }

    public static FileOtherInfoEntityBean otherInfo2Bean(List<OtherInfoEntity> entities) {
        FileOtherInfoEntityBean bean = new FileOtherInfoEntityBean();
        List<FileOtherInfoEntityBean.OtherInfoBean> frames = new ArrayList<>();
        bean.setOther_info(frames);
        if (entities == null || entities.isEmpty()) {
            return bean;
        }
        long first = entities.get(0).getTimestamp();
        FileOtherInfoEntityBean.OtherInfoBean frame = null;
        long frameNo = 0;
        for (OtherInfoEntity entity : entities) {
            long no = (entity.getTimestamp() - first) / FRAME_MILLIS + 1;
            if (frame == null || no != frameNo) {
                frameNo = no;
                frame = new FileOtherInfoEntityBean.OtherInfoBean();
                frame.setFrame(String.valueOf(no));
                frame.setData(new ArrayList<>());
                frames.add(frame);
            }
            FileOtherInfoEntityBean.OtherInfoBean.FrameBean data = new FileOtherInfoEntityBean.OtherInfoBean.FrameBean();
            // Blood pressure and breathing rate are written as the constant 0 for every row;
            // tempera is passed through as the entity holds it.
            data.setBlood_pressure("0");
            data.setBreathing_rate("0");
            data.setHeart(String.valueOf(entity.getHeart()));
            data.setOxygen(String.valueOf(entity.getOxygen()));
            data.setPosition(String.valueOf(entity.getPosition()));
            data.setTempera(entity.getTempera());
            data.setOrder_num(String.valueOf(frame.getData().size() + 1));
            data.setTime(String.valueOf(entity.getTimestamp()));
            frame.getData().add(data);
        }
        return bean;
    }

    public static File writeJsonToEEGFile(Context context, String json) {
        // Overwrites any earlier EEG file instead of appending, so the file holds only the latest
        // JSON.
        return writeFile(context, EEG_FILE_NAME, json, false);
    }

    public static File writeJsonToOtherInfoFile(Context context, String json) {
        return writeFile(context, OTHER_INFO_FILE_NAME, json, false);
    }

    /**
     * 调试日志，追加写入
     */
    public static void writeTxtToFile(Context context, String text) {
        writeFile(context, LOG_FILE_NAME, text, true);
    }

    /**
     * 写入应用私有目录下的 sleep_json 目录，失败返回null
     */
    public static File writeFile(Context context, String name, String content, boolean append) {
        // A null context or content writes nothing and returns null, the same result as an I/O
        // failure, so callers cannot tell the cases apart by result.
        if (context == null || content == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "sleep_json");
        // mkdirs runs only when the folder is missing; if it fails, no file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.e("[FileDataWriter] mkdirs failed: " + dir);
            return null;
        }
        File file = new File(dir, name);
        // try-with-resources closes the stream on both success and failure; a write that fails
        // partway may leave a partial file while returning null.
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            LogUtils.e("[FileDataWriter] write " + name + " failed: " + e.getMessage());
            return null;
        }
    }
}
