/*
 * Maps a helper id to a new UpgradeHelper on an emitter; every id, known or not, gets the BluFi
 * emitter.
 */
package com.norverio.connection.message.upgrade;

import android.content.Context;

import com.norverio.connection.message.core.EmitterEnum;

/**
 * Gives the upgrade helper for a link. Helper id 1 is the BluFi module (its own firmware and the
 * devices behind it); it is also used for ids not known here.
 */
public class UpgradeFactory {

    public static final int BLU_FI_UPGRADE = 1;

    /**
     * Each call builds a new helper with its own progress, so stopUpgrade must be called on the
     * same instance that started the run.
     */
    public static UpgradeHelper getUpgradeHelper(Context context, int upgradeHelperId) {
        switch (upgradeHelperId) {
            case BLU_FI_UPGRADE:
            default:
                return new UpgradeHelper(EmitterEnum.BLU_FI_EMITTER);
        }
    }
}
