// Stand-in for AndroidAutoSize's CancelAdapt (not served): marker for activities that keep the system density; no screen adaptation runs here.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
