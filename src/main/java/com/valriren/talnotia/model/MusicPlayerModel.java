/*
 * Reports music playback: updateMusicDuration and updateMusicFavorites each pass this model, the
 * token, the caller's request map and the callback to a task on the AppExecutors CPU pool. The two
 * endpoint URLs are public fields.
 */
package com.valriren.talnotia.model;

import androidx.media3.exoplayer.source.l_2;
import androidx.media3.exoplayer.source.m_2;

import java.util.Map;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.MusicDurationModel;

public final class MusicPlayerModel extends BaseModel implements MusicDurationModel {

    public String updateMusicDurationUrl = "https://api.vendor.example/gate-way/system/music/app/updateMusicDuration";

    public String updateMusicFavoritesUrl = "https://api.vendor.example/gate-way/system/userMusic/app/updateMusicFavorites";

    @Override
    public void updateMusicDuration(String token, Map<String, String> requestMap, UiCallback<String> uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new m_2(this, token, requestMap, uiCallback, 5));
    }

    /**
     * The raw Map and UiCallback types mean the compiler checks neither the map's entry types nor
     * the callback's result type.
     */
    @Override
    public void updateMusicFavorites(String token, Map requestMap, UiCallback uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new l_2(this, token, requestMap, uiCallback, 7));
    }
}
