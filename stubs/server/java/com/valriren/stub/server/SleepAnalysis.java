// Stand-in backend (test helper, not app code): computes a night's analysis (30-second epochs of
// sleep stage, heart rate, SpO2, temperature and posture; durations, rates, score and remarks) from
// the two JSON files the app uploads for a sleep record: {"eeg_1":[{frame,data:[{eeg_data_1,flag,
// order_num,time}]}]} and {"other_info":[{frame,data:[{heart,oxygen,tempera,position,
// breathing_rate,blood_pressure,order_num,time}]}]}.
package com.valriren.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Produces the analysis JSON from the uploaded sample files, with stages estimated from heart rate
 * and EEG amplitude against fixed cut-offs. This differs from AASM staging of 30-second epochs,
 * which scores them from EEG, EOG and EMG.
 */
final class SleepAnalysis {

    static final long EPOCH_MS = 30_000L;
    /** One day of 30-second epochs at most. */
    static final int MAX_EPOCHS = 2880;
    static final String[] STAGES = {"W", "REM", "N1", "N2", "N3"};
    static final int W = 0, REM = 1, N1 = 2, N2 = 3, N3 = 4;

    /** What a record keeps of its analysis. */
    static final class Result {
        JsonObject originalData;
        long start;
        long end;
        int score;
        int totalSleepMin;
        int recordMin;
        double efficiency;
        double maintenance;
        int awaken;
        int latencyMin;
        String fallAsleep;
        String getUp;
        int[] stageEpochs = new int[5];
        String efficiencyRemark;
        String awakenRemark;
        String totalSleepRemark;
        String n3Remark;
    }

    private static final class Sample {
        String time;
        int index;
        double heart, oxygen, temp, breath;
        int position = -1;
        double eegAmp = Double.NaN;
    }

    private SleepAnalysis() {
    }

    /** Throws IllegalArgumentException with a message for the app when the input cannot be analysed. */
    static Result compute(long start, long end, List<JsonObject> files) {
        List<Sample> other = new ArrayList<>();
        List<Sample> eeg = new ArrayList<>();
        for (JsonObject f : files) {
            for (JsonObject row : rows(f, "other_info")) {
                Sample s = new Sample();
                s.time = str(row, "time");
                s.heart = num(str(row, "heart"));
                s.oxygen = num(str(row, "oxygen"));
                s.temp = num(str(row, "tempera"));
                s.breath = num(str(row, "breathing_rate"));
                double p = num(str(row, "position"));
                s.position = Double.isNaN(p) ? -1 : (int) p;
                s.index = other.size();
                other.add(s);
            }
            for (JsonObject row : rows(f, "eeg_1")) {
                Sample s = new Sample();
                s.time = str(row, "time");
                s.eegAmp = amplitude(str(row, "eeg_data_1"));
                s.index = eeg.size();
                eeg.add(s);
            }
        }
        if (other.isEmpty()) throw new IllegalArgumentException("睡眠数据文件中没有体征数据");
        if (start <= 0 || end <= 0) {
            // no times sent: take the span of the sample times
            long lo = Long.MAX_VALUE, hi = Long.MIN_VALUE;
            for (Sample s : other) {
                long t = parseTime(s.time, 0);
                if (t != Long.MIN_VALUE) {
                    lo = Math.min(lo, t);
                    hi = Math.max(hi, t);
                }
            }
            if (lo == Long.MAX_VALUE) throw new IllegalArgumentException("缺少记录开始和结束时间");
            start = lo;
            end = hi;
        }
        if (end <= start) throw new IllegalArgumentException("结束时间必须晚于开始时间");
        int n = (int) ((end - start + EPOCH_MS - 1) / EPOCH_MS);
        if (n > MAX_EPOCHS) throw new IllegalArgumentException("记录时长超过24小时");

        double[] hrSum = new double[n], oxSum = new double[n], tpSum = new double[n], brSum = new double[n], egSum = new double[n];
        int[] hrCnt = new int[n], oxCnt = new int[n], tpCnt = new int[n], brCnt = new int[n], egCnt = new int[n];
        int[][] posCnt = new int[n][8];
        for (Sample s : other) {
            int e = epochOf(s, other.size(), start, end, n);
            if (e < 0) continue;
            if (s.heart > 0) { hrSum[e] += s.heart; hrCnt[e]++; }
            if (s.oxygen > 0) { oxSum[e] += s.oxygen; oxCnt[e]++; }
            if (s.temp > 0) { tpSum[e] += s.temp; tpCnt[e]++; }
            if (s.breath > 0) { brSum[e] += s.breath; brCnt[e]++; }
            if (s.position >= 0 && s.position < 8) posCnt[e][s.position]++;
        }
        for (Sample s : eeg) {
            int e = epochOf(s, eeg.size(), start, end, n);
            if (e < 0 || Double.isNaN(s.eegAmp)) continue;
            egSum[e] += s.eegAmp;
            egCnt[e]++;
        }
        double[] heart = fill(hrSum, hrCnt), oxygen = fill(oxSum, oxCnt), temp = fill(tpSum, tpCnt);
        double[] breath = fill(brSum, brCnt), eegAmp = fill(egSum, egCnt);
        int[] position = positions(posCnt);
        int[] stage = stages(heart, eegAmp);

        Result r = new Result();
        r.start = start;
        r.end = end;
        for (int s : stage) r.stageEpochs[s]++;
        int first = -1, last = -1;
        for (int i = 0; i < n; i++) {
            if (stage[i] != W) {
                if (first < 0) first = i;
                last = i;
            }
        }
        int sleepEpochs = n - r.stageEpochs[W];
        r.totalSleepMin = sleepEpochs / 2;
        r.recordMin = (int) ((end - start) / 60000);
        r.efficiency = Math.min(100, sleepEpochs * EPOCH_MS * 100.0 / (end - start));
        if (first >= 0) {
            r.maintenance = sleepEpochs * 100.0 / (last - first + 1);
            r.latencyMin = first / 2;
            r.fallAsleep = clock(start + first * EPOCH_MS);
            r.getUp = clock(Math.min(end, start + (last + 1) * EPOCH_MS));
            for (int i = first + 1; i <= last; i++) {
                if (stage[i] == W && stage[i - 1] != W) r.awaken++;
            }
        } else {
            r.latencyMin = r.recordMin;
            r.fallAsleep = "--";
            r.getUp = "--";
        }
        double deep = sleepEpochs == 0 ? 0 : (r.stageEpochs[N3] + r.stageEpochs[REM]) / (double) sleepEpochs;
        double score = r.efficiency * 0.5
                + 20 * Math.min(1, r.totalSleepMin / 420.0)
                + 15 * Math.min(1, deep / 0.4)
                + (sleepEpochs == 0 ? 0 : 15 * Math.max(0, 1 - r.awaken / 10.0));
        r.score = (int) Math.round(Math.max(0, Math.min(100, score)));

        JsonObject basic = new JsonObject();
        basic.addProperty("start_time", dateTime(start));
        basic.addProperty("end_time", dateTime(end));
        basic.addProperty("fall_asleep_time", r.fallAsleep);
        basic.addProperty("fallAsleepTime_remark", first < 0 ? "0" : fallAsleepRemark(start + first * EPOCH_MS));
        basic.addProperty("get_up_sleep_time", r.getUp);
        basic.addProperty("getUpSleepTime_remark", first < 0 ? "0" : getUpRemark(Math.min(end, start + (last + 1) * EPOCH_MS)));
        basic.addProperty("sleep_scores", String.valueOf(r.score));
        basic.addProperty("sleepScores_remark", r.score < 60 ? "1" : r.score >= 85 ? "2" : "0");
        basic.addProperty("sleep_maintenance_rate", fmt1(r.maintenance));
        basic.addProperty("sleepMaintenanceRate_remark", r.maintenance < 85 ? "1" : "0");
        basic.addProperty("sleep_efficiency", fmt1(r.efficiency));
        r.efficiencyRemark = r.efficiency < 80 ? "1" : "0";
        basic.addProperty("sleepEfficiency_remark", r.efficiencyRemark);
        basic.addProperty("awaken_num", String.valueOf(r.awaken));
        r.awakenRemark = r.awaken > 3 ? "2" : "0";
        basic.addProperty("awakenNum_remark", r.awakenRemark);
        basic.addProperty("total_sleep_time", String.valueOf(r.totalSleepMin));
        basic.addProperty("total_sleep_time_format", duration(r.totalSleepMin));
        r.totalSleepRemark = r.totalSleepMin < 360 ? "1" : r.totalSleepMin > 540 ? "2" : "0";
        basic.addProperty("total_sleep_time_remark", r.totalSleepRemark);
        basic.addProperty("sleep_latentperiod_time", String.valueOf(r.latencyMin));
        basic.addProperty("total_record_time", String.valueOf(r.recordMin));
        basic.addProperty("w_period_time_format", duration(r.stageEpochs[W] / 2));
        basic.addProperty("w_period_time_remark", r.stageEpochs[W] > n * 0.2 ? "2" : "0");
        double[][] normal = {null, {0.18, 0.28}, {0.02, 0.10}, {0.40, 0.60}, {0.10, 0.25}};
        String[] prefix = {"w", "rem", "n1", "n2", "n3"};
        for (int s = REM; s <= N3; s++) {
            double share = sleepEpochs == 0 ? 0 : r.stageEpochs[s] / (double) sleepEpochs;
            String remark = share < normal[s][0] ? "1" : share > normal[s][1] ? "2" : "0";
            if (s == N3) r.n3Remark = remark;
            basic.addProperty(prefix[s] + "_period_time_format", duration(r.stageEpochs[s] / 2));
            basic.addProperty(prefix[s] + "_period_time_remark", remark);
        }

        JsonObject info = new JsonObject();
        StringBuilder st = new StringBuilder();
        for (int i = 0; i < n; i++) st.append(i == 0 ? "" : ",").append(STAGES[stage[i]]);
        info.addProperty("global_sleep_stage", st.toString());
        info.addProperty("global_heart_30s", join(heart, 0));
        info.addProperty("global_heart_max", fmt(max(heart), 0));
        info.addProperty("global_heart_min", fmt(min(heart), 0));
        info.addProperty("global_oxygen_30s", join(oxygen, 0));
        info.addProperty("global_oxygen_max", String.valueOf((int) Math.round(max(oxygen))));
        info.addProperty("global_oxygen_min", fmt(min(oxygen), 0));
        info.addProperty("global_temp_30s", join(temp, 1));
        info.addProperty("global_temp_max", fmt(max(temp), 1));
        info.addProperty("global_temp_min", fmt(min(temp), 1));
        StringBuilder ps = new StringBuilder();
        for (int i = 0; i < n; i++) ps.append(i == 0 ? "" : ",").append(position[i]);
        info.addProperty("global_position_30s", ps.toString());
        info.addProperty("global_breathe_30s", join(breath, 0));
        for (int s = W; s <= N3; s++) info.addProperty(prefix[s] + "_period_time", String.valueOf(r.stageEpochs[s] / 2));

        JsonObject heartRate = stageValues(heart, hrCnt, stage, "heartvalues", 0);
        JsonObject bloodOxygen = stageValues(oxygen, oxCnt, stage, "oxygenvalues", 0);
        JsonObject temperature = stageValues(temp, tpCnt, stage, "tempvalues", 1);

        int[] posEpochs = new int[8];
        for (int p : position) if (p >= 0) posEpochs[p]++;
        JsonObject pos = new JsonObject();
        posTime(pos, "supine", posEpochs[2]);
        posTime(pos, "left_recumbent", posEpochs[4]);
        posTime(pos, "right_recumbent", posEpochs[3]);
        posTime(pos, "prostrate", posEpochs[5]);
        posTime(pos, "straight", posEpochs[0] + posEpochs[1] + posEpochs[6] + posEpochs[7]);
        posTime(pos, "handstand", 0);

        JsonObject od = new JsonObject();
        od.add("basic_info", basic);
        od.add("sleep_stage_info", info);
        od.add("heart_rate", heartRate);
        od.add("blood_oxygen", bloodOxygen);
        od.add("frontal_temperature", temperature);
        od.add("position", pos);
        r.originalData = od;
        return r;
    }

    private static List<JsonObject> rows(JsonObject file, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement groups = file.get(key);
        if (groups == null || !groups.isJsonArray()) return out;
        for (JsonElement g : groups.getAsJsonArray()) {
            if (!g.isJsonObject()) continue;
            JsonElement data = g.getAsJsonObject().get("data");
            if (data == null || !data.isJsonArray()) continue;
            for (JsonElement row : data.getAsJsonArray()) if (row.isJsonObject()) out.add(row.getAsJsonObject());
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(String s) {
        if (s == null) return Double.NaN;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Mean absolute deviation of the numbers in one EEG chunk ("v1,v2,..."). */
    private static double amplitude(String chunk) {
        if (chunk == null) return Double.NaN;
        String[] parts = chunk.split("[^0-9eE.+-]+");
        double[] v = new double[parts.length];
        int k = 0;
        for (String p : parts) {
            double d = num(p);
            if (!Double.isNaN(d)) v[k++] = d;
        }
        if (k == 0) return Double.NaN;
        double mean = 0;
        for (int i = 0; i < k; i++) mean += v[i];
        mean /= k;
        double dev = 0;
        for (int i = 0; i < k; i++) dev += Math.abs(v[i] - mean);
        return dev / k;
    }

    /** Epoch of a sample by its time; samples whose time can't be read are spread evenly by order. */
    private static int epochOf(Sample s, int count, long start, long end, int n) {
        long t = parseTime(s.time, start);
        if (t == Long.MIN_VALUE) t = start + (long) ((end - start) * (s.index + 0.5) / count);
        if (t < start - EPOCH_MS || t > end + EPOCH_MS) return -1;
        return (int) Math.max(0, Math.min(n - 1, (t - start) / EPOCH_MS));
    }

    /** Millis from epoch millis, epoch seconds, "yyyy-MM-dd HH:mm:ss[.SSS]" or "HH:mm:ss" (on the start's day). */
    static long parseTime(String s, long start) {
        if (s == null || s.trim().isEmpty()) return Long.MIN_VALUE;
        String t = s.trim();
        if (t.matches("\\d{12,}")) return Long.parseLong(t);
        if (t.matches("\\d{9,11}")) return Long.parseLong(t) * 1000;
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.ROOT);
                f.setLenient(false);
                return f.parse(t).getTime();
            } catch (ParseException ignored) {
            }
        }
        if (start > 0 && t.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            String[] hms = t.split(":");
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(start);
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
            c.set(Calendar.SECOND, hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
            c.set(Calendar.MILLISECOND, 0);
            if (c.getTimeInMillis() < start - EPOCH_MS) c.add(Calendar.DAY_OF_MONTH, 1);
            return c.getTimeInMillis();
        }
        return Long.MIN_VALUE;
    }

    /** Per-epoch mean; empty epochs carry the last value forward (leading ones take the first). All NaN = no data. */
    private static double[] fill(double[] sum, int[] cnt) {
        int n = sum.length;
        double[] v = new double[n];
        double last = Double.NaN;
        for (int i = 0; i < n; i++) {
            if (cnt[i] > 0) last = sum[i] / cnt[i];
            v[i] = last;
        }
        double firstVal = Double.NaN;
        for (double d : v) if (!Double.isNaN(d)) { firstVal = d; break; }
        for (int i = 0; i < n && Double.isNaN(v[i]); i++) v[i] = firstVal;
        return v;
    }

    private static int[] positions(int[][] counts) {
        int n = counts.length;
        int[] p = new int[n];
        int last = -1;
        for (int i = 0; i < n; i++) {
            int best = -1, bestCount = 0;
            for (int c = 0; c < 8; c++) if (counts[i][c] > bestCount) { best = c; bestCount = counts[i][c]; }
            if (best >= 0) last = best;
            p[i] = last;
        }
        int first = -1;
        for (int v : p) if (v >= 0) { first = v; break; }
        for (int i = 0; i < n && p[i] < 0; i++) p[i] = first;
        return p;
    }

    /**
     * Stage per epoch from arousal = z(heart rate) - z(EEG amplitude), smoothed over five epochs:
     * high heart rate and low EEG amplitude read as awake, the reverse as deep sleep.
     */
    private static int[] stages(double[] heart, double[] eegAmp) {
        int n = heart.length;
        double[] zh = z(heart), ze = z(eegAmp);
        double[] a = new double[n];
        for (int i = 0; i < n; i++) a[i] = zh[i] - ze[i];
        int[] stage = new int[n];
        for (int i = 0; i < n; i++) {
            double s = 0;
            int k = 0;
            for (int j = Math.max(0, i - 2); j <= Math.min(n - 1, i + 2); j++) { s += a[j]; k++; }
            double v = s / k;
            stage[i] = v > 0.9 ? W : v > 0.35 ? REM : v > 0 ? N1 : v > -0.7 ? N2 : N3;
        }
        return stage;
    }

    private static double[] z(double[] v) {
        double[] out = new double[v.length];
        double mean = 0, sq = 0;
        int k = 0;
        for (double d : v) if (!Double.isNaN(d)) { mean += d; sq += d * d; k++; }
        if (k == 0) return out;
        mean /= k;
        double sd = Math.sqrt(Math.max(0, sq / k - mean * mean));
        if (sd < 1e-9) return out;
        for (int i = 0; i < v.length; i++) out[i] = Double.isNaN(v[i]) ? 0 : (v[i] - mean) / sd;
        return out;
    }

    private static JsonObject stageValues(double[] series, int[] cnt, int[] stage, String suffix, int decimals) {
        boolean any = Arrays.stream(cnt).anyMatch(c -> c > 0);
        JsonObject o = new JsonObject();
        String[] prefix = {"w", "rem", "n1", "n2", "n3"};
        for (int s = -1; s <= N3; s++) {
            double mx = Double.NEGATIVE_INFINITY, mn = Double.POSITIVE_INFINITY, sum = 0;
            int k = 0;
            for (int i = 0; i < series.length; i++) {
                if ((s < 0 || stage[i] == s) && !Double.isNaN(series[i])) {
                    mx = Math.max(mx, series[i]);
                    mn = Math.min(mn, series[i]);
                    sum += series[i];
                    k++;
                }
            }
            String value = !any || k == 0 ? "" : fmt(mx, decimals) + "," + fmt(mn, decimals) + "," + fmt(sum / k, decimals);
            o.addProperty((s < 0 ? "global" : prefix[s]) + "_" + suffix, value);
        }
        return o;
    }

    private static void posTime(JsonObject o, String name, int epochs) {
        o.addProperty(name + "_time", String.valueOf(epochs / 2));
        o.addProperty(name + "_time_format", duration(epochs / 2));
    }

    private static String join(double[] v, int decimals) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < v.length; i++) b.append(i == 0 ? "" : ",").append(fmt(Double.isNaN(v[i]) ? 0 : v[i], decimals));
        return b.toString();
    }

    private static double max(double[] v) {
        double m = Double.NEGATIVE_INFINITY;
        for (double d : v) if (!Double.isNaN(d)) m = Math.max(m, d);
        return m == Double.NEGATIVE_INFINITY ? 0 : m;
    }

    private static double min(double[] v) {
        double m = Double.POSITIVE_INFINITY;
        for (double d : v) if (!Double.isNaN(d)) m = Math.min(m, d);
        return m == Double.POSITIVE_INFINITY ? 0 : m;
    }

    static String fmt(double v, int decimals) {
        return decimals == 0 ? String.valueOf(Math.round(v)) : String.format(Locale.ROOT, "%." + decimals + "f", v);
    }

    static String fmt1(double v) {
        return fmt(v, 1);
    }

    /** "X小时Y分" or "Y分". */
    static String duration(int minutes) {
        return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分" : minutes + "分";
    }

    static String dateTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    static String clock(long ms) {
        return new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(ms));
    }

    /** 18:00-22:00 early, 22:00-24:00 usual, later late. */
    private static String fallAsleepRemark(long ms) {
        int m = minuteOfDay(ms);
        int fromSix = (m - 18 * 60 + 1440) % 1440;
        return fromSix < 240 ? "1" : fromSix < 360 ? "0" : "2";
    }

    /** Before 06:00 early, 06:00-08:00 usual, later late. */
    private static String getUpRemark(long ms) {
        int m = minuteOfDay(ms);
        return m < 360 ? "1" : m <= 480 ? "0" : "2";
    }

    private static int minuteOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }
}
