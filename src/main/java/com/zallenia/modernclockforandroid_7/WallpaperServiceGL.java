/*
 * Live wallpaper service whose engine, created on demand, is a ClockWallpaperEngine2 bound to this
 * service.
 */
package com.zallenia.modernclockforandroid_7;

import android.service.wallpaper.WallpaperService;

import app.clock.ClockWallpaperEngine2;

public class WallpaperServiceGL extends WallpaperService {
    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new ClockWallpaperEngine2(this);
    }
}
