/*
 * Callback for a tap on a Bluetooth device row, with its position.
 */
package listener;

import com.clj.fastble.data.BleDevice;

/**
 * 蓝牙设备列表的行点击
 */
public interface BleDeviceItemClickListener {
    void onItemClick(int position, BleDevice bleDevice);
}
