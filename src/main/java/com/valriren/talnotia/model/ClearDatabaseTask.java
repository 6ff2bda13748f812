/*
 * Runnable that deletes all stored EEG entities and then all other-info entities through their
 * shared managers.
 */
package com.valriren.talnotia.model;

import app.database.EegEntityManager;
import app.database.OtherInfoManager;

public final class ClearDatabaseTask implements Runnable {
  public final int mode;

  public ClearDatabaseTask(int mode) {
    this.mode = mode;
  }

  @Override
  public void run() {
    // Every mode value runs the same two deletes in the same order, EEG entities first.
    switch (mode) {
      case 0:
        EegEntityManager manager = EegEntityManager.getManager();
        manager.deleteAllEegEntity();
        OtherInfoManager otherManager = OtherInfoManager.getManager();
        otherManager.deleteAllOtherInfoEntity();
        break;
      default:
        manager = EegEntityManager.getManager();
        manager.deleteAllEegEntity();
        otherManager = OtherInfoManager.getManager();
        otherManager.deleteAllOtherInfoEntity();
        break;
    }
  }
}
