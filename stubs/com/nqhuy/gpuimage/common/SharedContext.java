// Stand-in for the native/OpenGL ES renderer com.nqhuy.gpuimage (an off-screen GL context), which cannot run
// here: Robolectric has no OpenGL ES. There is no context to make current; the calls do nothing.
package com.nqhuy.gpuimage.common;

public class SharedContext {

    public static SharedContext create() {
        return new SharedContext();
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
