// Stand-in for the GDT (Tencent) ad SDK's multi-process switch (not the vendor's code): the stand-in runs in one process.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {

    public static void setMultiProcess(boolean multiProcess) {
    }
}
