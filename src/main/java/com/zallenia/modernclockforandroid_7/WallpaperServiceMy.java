/*
 * Serves the live wallpaper; each engine the system requests is a new ClockWallpaperEngine.
 */
package com.zallenia.modernclockforandroid_7;

import android.service.wallpaper.WallpaperService;

import app.clock.ClockWallpaperEngine;

public class WallpaperServiceMy extends WallpaperService {
    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new ClockWallpaperEngine(this);
    }
}
