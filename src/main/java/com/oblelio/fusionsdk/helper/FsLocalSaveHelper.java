/*
 * One instance, made when the class loads, with plain fields and no locking. The game sets the
 * listener before starting the adapter, and BaseAdapter reads it at each result.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.listener.FsListener;

import java.util.HashMap;

/** Keeps, in memory, the game's listener and the channel's last login exts. */
public class FsLocalSaveHelper {

    private static final FsLocalSaveHelper INSTANCE = new FsLocalSaveHelper();

    private FsListener fsListener;
    private HashMap<String, String> fsLoginExts;

    public static FsLocalSaveHelper getInstance() {
        return INSTANCE;
    }

    public FsListener getFsListener() { return fsListener; }
    public void setFsListener(FsListener fsListener) { this.fsListener = fsListener; }
    public HashMap<String, String> getFsLoginExts() { return fsLoginExts; }
    /**
     * Stores the given map itself, and the getter returns that same object.
     */
    public void setFsLoginExts(HashMap<String, String> fsLoginExts) { this.fsLoginExts = fsLoginExts; }
}
