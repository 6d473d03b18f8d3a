// Stand-in for Huawei HMS Core tasks (com.huawei.hmf.tasks), which no public registry serves.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
