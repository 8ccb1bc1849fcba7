package lib.box.wifi.main;

/**
 * Posted on the event bus to ask the main screen to offer the wallpaper.
 */
public class WallpaperEvent {
}
