// Stand-in for AppTracker's module listener: what becomes of a module that AppTracker loads.
package com.alrano.android.listener;

public interface AppModuleListener {

    void onModuleLoaded();

    void onModuleFailed();

    void onModuleClosed();
}
