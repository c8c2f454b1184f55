// Stands in for MobLink (deep-link service): ids for scenes are made here; no link arrives from outside.
package com.mob.moblink;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class MobLink {

    private static RestoreSceneListener restoreSceneListener;

    public static void setRestoreSceneListener(RestoreSceneListener listener) {
        restoreSceneListener = listener;
    }

    public static void getMobID(Scene scene, final ActionListener<String> listener) {
        // The id is made on the device and the scene is ignored, where MobLink gets the id for the
        // scene from Mob's server.
        final String mobId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(mobId));
    }
}
