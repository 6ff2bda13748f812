/*
 * Turns sensor packets, given as hex text or byte arrays, into numbers. Body temperature runs
 * through a calibration chain that ends in getTBody; EEG samples are scaled by dataSend;
 * accelerometer and gyroscope words become motion or orientation codes; red and IR samples are
 * gathered across calls. Hex fields are decoded by tLYhexToDouble (signed 16 or 32 bit) or
 * eWenhexToDouble (low 32 bits of an unsigned value). Two static fields carry state between calls:
 * receivedBuffer collects SPO2 text until a full block arrives, and emissivity is set by
 * printStringErwen before the object-temperature step reads it.
 */
package app.ble;

import android.text.TextUtils;

import com.valriren.core.utils.DeviceUtils;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.entity.EEGData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SensorDataParser {
    /**
     * Shared by every caller; printStringSPO2 appends to it and resets it to empty once a
     * 6144-character block has been handled or rejected.
     */
    public static String receivedBuffer = "";

    /**
     * 辅助方法：16进制字符串转int
     */
    public static double tLYhexToDouble(String hex) {
        // Parses as unsigned, then treats 4 digits as signed 16-bit and 8 digits as signed 32-bit:
        // "FFFF" gives -1 and "8000" gives -32768, while other lengths stay unsigned.
        long value = Long.parseLong(hex, 16);
        if (hex.length() == 4) { // Handle short
            if ((value & 0x8000) != 0) {
                value -= 0x10000; // Convert to negative
            }
        } else if (hex.length() == 8) { // Handle int
            if ((value & 0x80000000L) != 0) {
                value -= 0x100000000L; // Convert to negative
            }
        }
        return (double) value;
    }

    /**
     * 体温传感器-数据解析
     */
    public static double printStringErwen(String input) {
        // The input needs at least 104 hex digits or substring throws. Through eWenhexToDouble the
        // 8-digit fields come out signed 32-bit, while the 4-digit fields stay unsigned 0..65535.
        double eHeatBackGroundK1 = eWenhexToDouble(input.substring(0, 8));
        double eHeatBackGroundK2 = eWenhexToDouble(input.substring(8, 16));
        double eHeatBackGroundK3 = eWenhexToDouble(input.substring(16, 24));
        double eHeatBackGroundK4 = eWenhexToDouble(input.substring(24, 32));
        double dRaTCoK1 = eWenhexToDouble(input.substring(32, 40));
        double dRaTCoK2 = eWenhexToDouble(input.substring(40, 48));
        double dRaTCoK3 = eWenhexToDouble(input.substring(48, 56));
        double dRaTCoK4 = eWenhexToDouble(input.substring(56, 64));
        double dRaTCoK5 = eWenhexToDouble(input.substring(64, 72));
        double dRaTCoK6 = eWenhexToDouble(input.substring(72, 76));
        double fK1 = eWenhexToDouble(input.substring(76, 80));
        double fK2 = eWenhexToDouble(input.substring(80, 84));
        double fK3 = eWenhexToDouble(input.substring(84, 88));
        double fK4 = eWenhexToDouble(input.substring(88, 92));
        double tAmbient = eWenhexToDouble(input.substring(92, 96));
        // Only these last two 4-digit fields are read as signed 16-bit values.
        double tPre = tLYhexToDouble(input.substring(96, 100));
        double tObjectPre = tLYhexToDouble(input.substring(100, 104));
        double TAmbient = bsp_Mlx90632PreprocessTempAmbient(fK4, tAmbient, dRaTCoK6);
        double TObject = bsp_Mlx90632PreprocessTempObject(tPre, tObjectPre, fK4, tAmbient, fK3);
        // Emissivity is static, so this value holds for every later bsp_Mlx90632CalcTempObject
        // call, including calls from other callers.
        bsp_Mlx90632SetEmissivity(1.0);
        double TAmbientResult = bsp_Mlx90632CalcTempAmbient(fK4, tAmbient, eHeatBackGroundK4, eHeatBackGroundK1, eHeatBackGroundK2, eHeatBackGroundK3, dRaTCoK6);
        // The int casts truncate both preprocessed values toward zero before the iterative object
        // calculation.
        double tBack = bsp_Mlx90632CalcTempObject((int) TObject, (int) TAmbient, dRaTCoK1, dRaTCoK2, dRaTCoK5, dRaTCoK3, dRaTCoK4, fK1, fK2);

        // The ambient result and the object result are mapped to a body temperature by the
        // two-argument getTBody.
        return getTBody(TAmbientResult, tBack);
    }

    public static double bsp_Mlx90632PreprocessTempAmbient(double temp, double paramK1, double paramL1) {
        double ambientTemp = 0;
        ambientTemp = temp / 12;
        double ambientTempPreprocessed = 0;
        // Computes (temp/12) / (paramK1 + (temp/12)*paramL1/1024) * 524288. A zero denominator
        // gives infinity or NaN rather than an exception, since double division never throws.
        ambientTempPreprocessed = ambientTemp / (paramK1 + ambientTemp * paramL1 / 1024) * 524288;
        return ambientTempPreprocessed;
    }

    public static double bsp_Mlx90632PreprocessTempObject(double temp1, double temp2, double paramK2, double paramK3, double paramL3) {
        double objectTemp = 0;
        // Averages the two readings before the divide-by-12 scaling, then applies the same ratio
        // form as the ambient step, with paramK2/12 weighted by paramL3/1024 plus paramK3.
        objectTemp = ((temp1 + temp2) / 2) / 12;
        double objectTempPreprocessed = 0;
        objectTempPreprocessed = objectTemp / (paramK2 / 12 * (paramL3 / 1024) + paramK3) * 524288;
        return objectTempPreprocessed;
    }

    public static double bsp_Mlx90632CalcTempAmbient(double ambient, double temp, double paramE0, double paramE1, double paramE2, double paramE3, double paramL4) {
        // Runs the ambient preprocessing again on the same inputs, so callers pass raw fields, not
        // a value already preprocessed. The result is a linear term over paramE2, plus a quadratic
        // term scaled by 2^44, plus an offset of paramE3/256.
        double tAmbientPre = bsp_Mlx90632PreprocessTempAmbient(ambient, temp, paramL4) - paramE1 / 256;
        double TAmbientTemp = tAmbientPre / paramE2 * 1048576 + tAmbientPre * tAmbientPre * (paramE0 / Math.pow(2, 44)) + paramE3 / 256;
        return TAmbientTemp;
    }

    public static double bsp_Mlx90632CalcTempObject(double TObject, double TAmbient, double paramA, double paramB, double paramL6, double paramKb, double paramKa, double paramF, double paramG) {
        double emissivity = bsp_mlx90632GetEmissivity();
        double ambientTemperature = 25;
        // Converts the ambient value to degrees around a base of 25, with paramB/256 as the offset
        // and paramA/65536 as the gain.
        double TAmbientTemp = (TAmbient - paramB / 256) / (paramA / 65536) + ambientTemperature;

        double lastTobjectTemp = ambientTemperature;
        double objectTemp = ambientTemperature;
        // Five fixed passes: the first starts from 25 and each later one from the previous
        // estimate. There is no convergence test, so the result is whatever the fifth pass
        // returns.
        int iterations = 5;
        for (byte icount = 0; icount < iterations; icount++) {
            lastTobjectTemp = objectTemp;
            // Arguments bind by position: the iteration's paramA, paramB, paramL6, paramKb and
            // paramKa receive this method's paramL6, paramKb, paramKa, paramF and paramG.
            objectTemp = bsp_Mlx90632CalcTempObjectIteration(lastTobjectTemp, TObject, TAmbientTemp, paramL6, paramKb, paramKa, paramF, paramG, emissivity);
        }
        return objectTemp;
    }

    public static double bsp_Mlx90632CalcTempObjectIteration(double previousObjectTemp, double TObject, double tAmbientTemp, double paramA, double paramB, double paramL6, double paramKb, double paramKa, double emissivity) {
        // The correction terms use both temperatures as offsets from 25.
        double tAmbient = (tAmbientTemp - 25);
        double tObject = previousObjectTemp - 25;
        double kTA = (paramA / 68719476736.00);
        double kTAKsTAtAmbient = (1 + kTA * tObject + tAmbient * (paramL6 / 68719476736.00));
        double minu = paramB * 1e10 * (paramKb / 16384);
        // calcedFTO scales linearly with emissivity; if it is zero, TObject/calcedFTO becomes
        // infinite.
        double calcedFTO = (kTAKsTAtAmbient * minu / 70368744177664.00 / 1e10 * emissivity);
        double TAmbientPow4 = ((tAmbientTemp + 273.15) * (tAmbientTemp + 273.15) * (tAmbientTemp + 273.15) * (tAmbientTemp + 273.15));
        // Two square roots take the fourth root of (ambient in kelvin)^4 plus TObject/calcedFTO,
        // and subtracting 273.15 converts back to Celsius. A negative sum gives NaN from
        // Math.sqrt.
        double tObjectCK = Math.sqrt(Math.sqrt(TAmbientPow4 + TObject / calcedFTO)) - 273.15;
        return tObjectCK - (paramKa / 1024);
    }

    /**
     * Zero means unset, and bsp_mlx90632GetEmissivity then reports 1.
     */
    public static double emissivity = 0.0;

    public static void bsp_Mlx90632SetEmissivity(double value) {
        emissivity = value;
    }

    public static double bsp_mlx90632GetEmissivity() {
        if (emissivity == 0) {
            return 1;
        }
        return emissivity;
    }

    public static double calculateTflow(double tambient) {
        // Piecewise line through (25, 32.66), with slope 0.186 at or below 25 and 0.086 above it.
        // For tambient 20: 0.186*(20-25)+32.66 = 31.73.
        return getTBody(tambient, 25, tambient <= 25 ? 0.186 : 0.086, 32.66);
    }

    // 计算 Tfhigh 温度
    public static double calculateTfhigh(double tambient) {
        // Same form through (25, 34.84) with slope 0.148 or 0.1. At 20 it gives 34.10, so the
        // middle band is 31.73..34.10.
        return getTBody(tambient, 25, tambient <= 25 ? 0.148 : 0.1, 34.84);
    }

    // 获取 Tbody 温度
    public static double getTBody(double tAmbient, double tObject) {
        double tflow = calculateTflow(tAmbient);
        double tfhigh = calculateTfhigh(tAmbient);

        double lineTemp;

        // The three linear pieces meet at the band edges. Below tflow the line ends at 36.3, above
        // tfhigh it starts at 36.8, and the middle maps tflow..tfhigh onto 36.3..36.8, so the
        // output has no jumps.
        if (tObject < tflow) {
            // The outer slopes grow with ambient temperature. A value exactly equal to tflow or
            // tfhigh falls into the middle branch.
            lineTemp = getTBody(tObject, tflow, (0.021525068 * tAmbient + 0.551658273), 36.3);
        } else if (tObject > tfhigh) {
            lineTemp = getTBody(tObject, tfhigh, (0.002364434 * tAmbient + 0.829320618), 36.8);
        } else {
            // tfhigh - tflow is at least 2.18 for any ambient value, so the width is never zero.
            // Ambient 20 with object 33: 0.5/2.37 ≈ 0.211, and 0.211*(33-31.73)+36.3 ≈ 36.57.
            double slotK = 0.5 / (tfhigh - tflow);//k
            double slotB = 36.3; // 设置适当的值
            lineTemp = getTBody(tObject, tflow, slotK, slotB);
        }

        return lineTemp;
    }

    // 辅助函数 getTBody
    private static double getTBody(double bodyTemp, double tfMid, double k, double b) {
        // Straight line k*(x - x0) + b, which returns exactly b at x0.
        return k * (bodyTemp - tfMid) + b;
    }

    public static int convertForeheadTemperature(byte[] data) {
        // Returns 0x63 only for a 60-byte packet whose byte 6 is 0xFC, otherwise -1. Null data
        // throws NullPointerException.
        return data.length == 60 && (data[6] & 0xFF) == 0xfc
                ? 0x63 : -1;
    }

    public static int convertHeartRateOxygen(byte[] data) {
        //心率血氧的数据不需要解析
        int result = 13;
        // Always the constant 13; data is never read, so even null is accepted.
        return result;
    }

    public static int convertBodyPosition(byte[] data) {
        // The 6 >= data.length test is false whenever the length is 32, so the result is 0x63
        // exactly when a 32-byte packet has 0xF4 at byte 6, and -1 otherwise.
        return data.length == 32 && (6 >= data.length || (data[6] & 0xFF) == 0xf4)
                ? 0x63 : -1;
    }

    public static int convertCEStrength(byte[] data) {
        if (data == null || data.length < 16) {
            return -1;
        }
        // Bytes 14 and 15 are used as character codes and joined as text: 0x31 and 0x32 give "12",
        // which returns 12. A pair that does not form a number makes Integer.valueOf throw
        // NumberFormatException.
        int highByte = data[14] & 0xff;
        int lowByte = data[15] & 0xff;
        LogUtils.i("high: " + highByte + " low: " + lowByte);

        char high = (char) highByte;
        char low = (char) lowByte;
        return Integer.valueOf("" + high + "" + low);
    }

    public static int convertCESBatteryLevel(byte[] data) {
        if (data == null || data.length < 16) {
            return -1;
        }
        int highByte = data[14] & 0xff;
        int lowByte = data[15] & 0xff;
        // The level is byte 15 read unsigned, 0..255; for example 0x64 gives 100.
        int batteryLevel = Integer.parseInt("" + lowByte);
        LogUtils.i("CES电池电量的值为: " + batteryLevel);
        return batteryLevel;
    }

    public static int convertEEGBatteryLevel(byte[] data) {
        if (data == null || data.length != 9) {
            return -1;
        }
        // Requires exactly 9 bytes; the level is byte 7 read unsigned, 0..255.
        int highByte = data[7] & 0xff;
        int batteryLevel = Integer.parseInt(highByte + "");
        LogUtils.i("EEG电池电量的值为: " + batteryLevel);
        return batteryLevel;
    }

    // 16进制频率数据转浮点型
    public static String dataSend(int inputInt) {
        String outputStr = "";
        double fre = 0;

        // The input is a 24-bit two's-complement sample. When bit 23 is set, 16777216 - inputInt
        // gives the magnitude and the factor -1.67 applies the sign.
        int maxValue = (1 << 23) - 1; // 2^23 - 1

        if ((inputInt & (1 << 23)) != 0) {
            // Full scale 8388607 maps to about 337*1.67 ≈ 562.79 and 0 maps to 0. For example,
            // 0x800000 gives about -562.79. The arithmetic is in float, so the last decimals carry
            // float rounding.
            fre = ((16777216f - inputInt) * 337 / (float) maxValue) * -1.6700f;
        } else {
            fre = inputInt * 337f * 1.6700f / (float) maxValue;
        }

        // Locale.US forces a dot as the decimal mark, which matters because printStringEEG joins
        // values with commas.
        outputStr = String.format(Locale.US, "%.4f", fre);
        return outputStr;
    }

    // 16进制转浮点型
    public static double eWenhexToDouble(String hex) {
        // Keeps the low 32 bits of the unsigned value, so 8-digit "FFFFFFFF" gives -1 while
        // 4-digit "FFFF" stays 65535, unlike tLYhexToDouble.
        return new BigInteger(hex, 16).intValue();
    }

    // 脑电数据解析
    public static String printStringEEG(String inputStr, int chunkLength) {
        int inputLength = inputStr.length();
        String result = "";
        // 遍历字符串按每段 chunkLength 个字符切割
        for (int i = 0; i < inputLength; i += chunkLength) {
            // The last chunk may be shorter than chunkLength, and empty input returns "". With
            // chunkLength 6, "7FFFFF000000" gives two values, near 562.79 and 0.0000.
            String segment = inputStr.substring(i, Math.min(i + chunkLength, inputLength));

            char[] charArray = segment.toCharArray();
            // 转换每段为整数
            int intVal = Integer.parseInt(new String(charArray), 16);
            result += dataSend(intVal) + ",";
        }

        // Drops the separator left after the last value.
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        LogUtils.i("（脑电数据）结果：" + result);

        return result;
    }

    public static int getGyroscope(double acc_x, double acc_y, double acc_z, double gyro_x, double gyro_y, double gyro_z) {
        LogUtils.i("(陀螺仪数据分析)：aacx：" + acc_x + "\taacy：" + acc_y + "\taacz：" + acc_z + "\tgyrox：" + gyro_x + "\tgyroy：" + gyro_y + "\tgyroz：" + gyro_z);
        boolean angleStatus = false;

        // Stays 0 when nothing matches. The orientation tests below run in order, so with small
        // gyro values, acc_z 15000 gives 5 even if acc_x is also large.
        int gyroscope = 0;

        // 陀螺仪部分检测：
        if (gyro_x > 300 || gyro_x < -300) {
            angleStatus = true;
        }
        if (gyro_y > 300 || gyro_y < -300) {
            angleStatus = true;
        }
        if (gyro_z > 300 || gyro_z < -300) {
            angleStatus = true;
        }

        // Motion (1) takes priority over the orientation codes below, except the last test: acc_y
        // > 12000 does not check angleStatus, so it can replace 1 with 3.
        if (angleStatus) {
            gyroscope = 1;
        }

        // 静止状态角度检测：
        if (acc_z > 11000 && !angleStatus) {
            gyroscope = 5;
        } else if (acc_z < -12000 && !angleStatus) {
            gyroscope = 2;
        } else if (acc_x > 14000 && !angleStatus) {
            gyroscope = 7;
        } else if (acc_x < -11000 && !angleStatus) {
            gyroscope = 6;
        } else if (acc_y < -12000 && !angleStatus) {
            gyroscope = 4;
        } else if (acc_y > 12000) {
            gyroscope = 3;
        }

        return gyroscope;
    }

    public static int printStringGyroscope(String inputStr, int chunkLength) {
        int length = inputStr.length();

        // Only the last chunk's code is returned, and empty input returns 0.
        int gyro = 0;
        // 遍历字符串按每段 chunkLength 个字符切割
        for (int start = 0; start < length; start += chunkLength) {
            // Each chunk needs at least 24 hex digits, or substring throws. They are read as six
            // signed 16-bit words: acceleration x, y, z, then gyro x, y, z.
            String segment = inputStr.substring(start, Math.min(start + chunkLength, length));
            String acc_x_str = segment.substring(0, 4);
            String acc_y_str = segment.substring(4, 8);
            String acc_z_str = segment.substring(8, 12);
            String gyro_x_str = segment.substring(12, 16);
            String gyro_y_str = segment.substring(16, 20);
            String gyro_z_str = segment.substring(20, 24);

            int acc_x = (int) tLYhexToDouble(acc_x_str);
            int acc_y = (int) tLYhexToDouble(acc_y_str);
            int acc_z = (int) tLYhexToDouble(acc_z_str);
            int gyro_x = (int) tLYhexToDouble(gyro_x_str);
            int gyro_y = (int) tLYhexToDouble(gyro_y_str);
            int gyro_z = (int) tLYhexToDouble(gyro_z_str);
            //获取陀螺仪情况
            gyro = getGyroscope(acc_x, acc_y, acc_z, gyro_x, gyro_y, gyro_z);
        }
        return gyro;
    }

    public static EEGData printStringSPO2(String newData) {
        //以下是血氧的解析
        receivedBuffer = receivedBuffer + newData;
        // Text builds up across calls, and null is returned until at least 6144 characters are
        // held.
        if (receivedBuffer.length() >= 6144) {
            // A block is the first 6144 characters, which makes 768 red/IR pairs of 4 hex digits
            // each. Anything past 6144 is lost when the buffer is cleared: 6000 held plus 200 new
            // uses 6144 and discards 56.
            String inputData = receivedBuffer.substring(0, 6144);
            int inputLength = inputData.length();

            ArrayList<Integer> redData = new ArrayList<>();
            ArrayList<Integer> irData = new ArrayList<>();

            if (inputLength % 8 == 0) {
                for (int i = 0; i < inputLength; i += 8) {
                    try {
                        int redValue = Integer.parseInt(inputData.substring(i, i + 4), 16);
                        int irValue = Integer.parseInt(inputData.substring(i + 4, i + 8), 16);
                        redData.add(redValue);
                        irData.add(irValue);
                    } catch (NumberFormatException e) {
                        // One bad hex group throws away the whole block and returns null.
                        LogUtils.e("(心率血氧)Error parsing input data");
                        receivedBuffer = "";
                        return null;
                    }
                }

                EEGData eegData = new EEGData();
                eegData.setUuid(DeviceUtils.getUniqueDeviceId(SApplication.getApplication()));
                // When at least half the red samples are below 10000, the red list is left off the
                // result; the IR list is always set.
                if (isMoreThanHalfLessThanTenThousand(redData)) {
                    redData.clear();
                } else {
                    eegData.setRedData(redData);
                }
                eegData.setIrData(irData);
                // Cleared before returning so the next call starts a fresh block.
                receivedBuffer = "";
                return eegData;
            } else {
                LogUtils.i("(心率血氧)Invalid input length");
            }
            receivedBuffer = "";
        }
        return null;
    }

    public static boolean isMoreThanHalfLessThanTenThousand(List<Integer> redArray) {
        if (redArray == null || redArray.isEmpty()) {
            return false;
        }

        long totalCount = redArray.size();
        long lessThanTenThousandCount = redArray.stream()
                .filter(el -> el < 10000)
                .count();

        // Counts values below 10000 and needs at least half, rounded up: 384 of 768, or 3 of 5. A
        // null or empty list returns false.
        return lessThanTenThousandCount >= (totalCount + 1) / 2;
    }

    /**
     * ASCII转String
     */
    public static String convertASCII2String(String inputStr) {
        // 检查输入字符串长度是否为偶数
        if (inputStr.length() % 2 != 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Each pair of hex digits becomes one char, so "4142" gives "AB". Odd-length input returns
        // "", and a non-hex pair throws NumberFormatException.
        for (int i = 0; i < inputStr.length() / 2; i++) {
            String hexPair = inputStr.substring(i * 2, i * 2 + 2);
            int decimalValue = Integer.parseInt(hexPair, 16);
            sb.append((char) decimalValue);
        }
        LogUtils.i("收到数据解析后数值为：" + sb);
        return sb.toString();
    }

    public static String convertString2ASCII(String inputStr) {
        // 检查 null 和 空字符串
        if (TextUtils.isEmpty(inputStr)) {
            return "";
        }

        // Writes each byte of the default-charset encoding as two uppercase hex digits, so "AB"
        // gives "4142" and characters outside ASCII produce several pairs.
        StringBuilder sb = new StringBuilder();
        // 遍历输入字符串的每个字符并转换为ASCII码的十六进制表示
        for (byte asciiCode : inputStr.getBytes()) {
            // 转换为两位十六进制字符串，大写
            sb.append(String.format("%02X", asciiCode));
        }

        return sb.toString(); // 返回转换后的ASCII码字符串
    }

    /**
     * crc16_ccitt
     */

    public static String crc_16_CCITT_False(String hexString) {
        // Each pair of hex digits becomes one byte, and a trailing odd digit is ignored. An empty
        // string leaves crc at 0xFFFF, so "FF" is returned.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0, j = 0; i < bytes.length; i++, j += 2) {
            bytes[i] = (byte) ((byte) (0xff & Character.digit(hexString.charAt(j), 16)) << 4);
            bytes[i] |= (byte) (0xff & Character.digit(hexString.charAt(j + 1), 16));
        }
        //初始值
        int polynomial = 0x1021;
        int crc = 0xFFFF;
        // Bitwise, most significant bit first, with polynomial 0x1021, initial value 0xFFFF and no
        // final XOR. Hex "313233343536373839" ("123456789") gives 0x29B1, returned as "B1".
        for (byte aByte : bytes) {
            for (int j = 0; j < 8; j++) {
                boolean bit = ((aByte >> (7 - j) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) {
                    crc ^= polynomial;
                }
            }
        }
        // Left shifts let bits above 15 build up in the int. They never affect the bit-15 test but
        // must be masked off before formatting.
        crc &= 0xffff;
        String crcStr = String.format("%04X", crc);
        String low = "00";
        if (!TextUtils.isEmpty(crcStr) && crcStr.length() == 4) {
            // Returns only the low byte as two hex digits.
            low = crcStr.substring(2, 4);
        }
        return low;
    }


}
